/*
 * Shows one trading pair's ticker, a candle chart with switchable indicator layers, a depth chart
 * and three footer tabs (orders, market trades, info). Data comes from the presenter, a ViewModel.
 * Its coin-pair LiveData drives updateTicker, and the first emission also opens the order tab,
 * fills the depth chart and starts the candle load. The presenter calls back through the ChartView
 * methods (refreshChart, refreshList, setSocketStatus), and the chart widget calls back through
 * KLineHandler (showHighlight, clearHighlight, onChartDown/Move). Event-bus delivery is tied to
 * onStart/onStop, and every view is looked up again on each use with findViewById and !!.
 */
package com.lornevo.android.presentation.chart

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.constraint.Group
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.ViewIds
import com.lornevo.android.common.resource.debounce
import com.lornevo.android.common.resource.getColorCompat
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.data.OrderBookCache
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.chart.fragments.alarm.AlarmCoinPriceDialog
import com.lornevo.android.presentation.chart.fragments.info.InfoFragment
import com.lornevo.android.presentation.chart.fragments.market.OverviewMarketFragment
import com.lornevo.android.presentation.chart.fragments.orders.OverviewOrderFragment
import com.lornevo.android.presentation.chart.fullscreen.ExchangeChartFullScreenActivity
import com.lornevo.android.presentation.chart.popup.ChartSettingPopup
import com.lornevo.android.presentation.chart.popup.ChartSettingPopup.MovingAverageType
import com.lornevo.android.presentation.chart.popup.TimeFilterItem
import com.lornevo.android.presentation.chart.popup.TimeFilterPopup
import com.lornevo.android.widgets.chart.kline.InteractiveKLineBlankLabelView
import com.lornevo.android.widgets.chart.kline.InteractiveKLineView
import com.lornevo.android.widgets.chart.kline.KLineHandler
import com.lornevo.android.widgets.chart.kline.data.Candle
import com.lornevo.android.widgets.chart.kline.renderer.KlineRenderer

class ExchangeChartActivity : BaseActivity(), ChartView, KLineHandler {
    /**
     * Created on first access; attachView runs on every new activity instance, so a ViewModel kept
     * across a configuration change is re-pointed at the current view.
     */
    private val presenter: ExchangeChartPresenter by lazy {
        ViewModelProviders.of(this).get(ExchangeChartPresenter::class.java).apply {
            attachView(this@ExchangeChartActivity)
        }
    }

    /**
     * Each moving-average type maps to one chart layer: SMA/EMA to the marker layer, BOLL to the
     * tertiary layer, MACD to the index layer, KDJ to the secondary layer and RSI to the index-tab
     * layer. showHighlight reads those same layer flags to pick its second readout row, so the two
     * mappings must change together.
     */
    private val settingPopup: ChartSettingPopup by lazy {
        ChartSettingPopup.factory.create(this).setCallback { type ->
            when (type) {
                MovingAverageType.SMA, MovingAverageType.EMA -> findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.showMarkerLayer()
                MovingAverageType.BOLL -> findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.showTertiaryLayer()
                MovingAverageType.MACD -> findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.showIndexLayer()
                MovingAverageType.KDJ -> findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.showSecondaryLayer()
                MovingAverageType.RSI -> findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.showIndexTabLayer()
            }
            // Runs after any selection so the newly shown layer is redrawn at once.
            findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.kLineView?.refresh()
        }
    }

    /**
     * A single dialog instance is reused for every open; onAlarmCoinClicked checks isVisible so
     * the same fragment is not shown twice.
     */
    private val alarmDialog: AlarmCoinPriceDialog by lazy {
        AlarmCoinPriceDialog.factory.newInstance()
    }

    /**
     * True until the first coin-pair emission, so the order tab, depth list and first candle load
     * are set up once per activity instance rather than on every ticker update.
     */
    private var orderTabPending = true

    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_chart
    }

    override fun shouldColorStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarColor(): Int {
        return resolveThemeAttr(R.attr.backgroundColor)
    }

    /**
     * Tabs and chart are bound before observing, because the first emission selects a tab fragment
     * and reloads candles into the already-attached klineData.
     */
    override fun initViews() {
        initTabs()
        initKLineChart()

        presenter.getCoinPairs().observe(this, Observer {
            updateTicker()
            if (orderTabPending) {
                orderTabPending = false
                setMessage("order")
                refreshList()
                // The argument passed here is false.
                presenter.loadCandles(false)
            }
        })
    }

    /**
     * Colours the parts of s that follow each '●' marker, and each span includes its own marker.
     * For "M●a●b●c", ss = [M, a, b, c] and length is 7: color1 covers [1,3) "●a", color2 covers
     * [3,5) "●b" and color3 covers [5,7) "●c". With only two markers, color2 runs to the end. At
     * least one marker is required, or ss[1] throws.
     */
    private fun colorizeSegments(s: String, color1: Int, color2: Int, color3: Int): SpannableString {
        // Only trailing empty pieces are dropped, so a leading marker keeps an empty ss[0] and
        // length1 becomes 0.
        val ss = s.split("[●]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val string = SpannableString(s)
        var boundary = 0
        boundary += ss[0].length
        val length1 = boundary
        boundary += ss[1].length
        // Adds 1 for the marker in front of ss[1], which the split removed.
        boundary += 1
        val length2 = boundary
        val length = s.length

        string.setSpan(ForegroundColorSpan(color1),
                length1, length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        if (ss.size > 2) {
            boundary += ss[2].length
            boundary += 1
            val length3 = boundary

            string.setSpan(ForegroundColorSpan(color2),
                    length2, length3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            string.setSpan(ForegroundColorSpan(color3),
                    length3, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            string.setSpan(ForegroundColorSpan(color2),
                    length2, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return string
    }

    /**
     * Shows the tab fragment for tag, adding it to the rfTabs container on first use, then hides
     * the other two in separate transactions so only one is visible. A tag outside the three
     * creates an InfoFragment under that tag and hides nothing.
     */
    private fun setMessage(tag: String) {
        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag(tag)
        (fragment?.let {
            fm.beginTransaction().show(it)
        } ?: run {
            fm.beginTransaction().add(R.id.rfTabs, createTabFragment(tag), tag)
        }).commit()

        when (tag) {
            "order" -> {
                fm.findFragmentByTag("market")?.let {
                    fm.beginTransaction().hide(it).commit()
                }
                fm.findFragmentByTag("info")?.let {
                    fm.beginTransaction().hide(it).commit()
                }
            }
            "market" -> {
                fm.findFragmentByTag("order")?.let {
                    fm.beginTransaction().hide(it).commit()
                }
                fm.findFragmentByTag("info")?.let {
                    fm.beginTransaction().hide(it).commit()
                }
            }
            "info" -> {
                fm.findFragmentByTag("order")?.let {
                    fm.beginTransaction().hide(it).commit()
                }
                fm.findFragmentByTag("market")?.let {
                    fm.beginTransaction().hide(it).commit()
                }
            }
        }
    }

    /**
     * Any tag other than "order" or "market" gets an InfoFragment.
     */
    private fun createTabFragment(tag: String): Fragment {
        return when (tag) {
            "order" -> OverviewOrderFragment.Companion.newInstance()
            "market" -> OverviewMarketFragment.Companion.newInstance()
            else -> InfoFragment.newInstance()
        }
    }

    /**
     * Tab positions 0, 1 and 2 must stay in the same order as the three addTab calls, because the
     * listener maps position to tag.
     */
    private fun initTabs() {
        findViewById<TabLayout>(ViewIds.tabFooter)!!.apply {
            addTab(newTab().setText(getString(R.string.label_orders)))
            addTab(newTab().setText(getString(R.string.label_market_trades)))
            addTab(newTab().setText(getString(R.string.label_info)))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        0 -> setMessage("order")
                        1 -> setMessage("market")
                        2 -> setMessage("info")
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
        }
    }

    /**
     * Edge-refresh gestures are switched off, and the chart is bound to the presenter's klineData
     * list. Later refreshChart calls rebind that same list.
     */
    private fun initKLineChart() {
        findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.let {
            it.setKLineHandler(this)
            it.kLineView?.apply {
                enableLeftRefresh = false
                enableRightRefresh = false
            }
            it.setEntrySet(presenter.klineData)
        }

        // Marks the time-filter button as the active mode at start; onDepthClicked and
        // onTimeFilterClicked swap this flag with tvDepth.
        findViewById<TextView>(ViewIds.tvTimeFilter)!!.isSelected = true
    }

    /**
     * Does nothing while no pair is selected. recalculate() runs before any derived text field is
     * read.
     */
    private fun updateTicker() {
        presenter.selectedCoinPair?.apply {
            recalculate()

            findViewById<TextView>(ViewIds.tvTitle)!!.text = this.symbol.replace("-", "/")
            // Made visible first, so a flat update that hid the arrow is undone when the price
            // moves again.
            findViewById<ImageView>(ViewIds.imvStock)!!.visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvLastPrice)!!.apply {
                text = if (closePrice == null) "--" else closePriceText
                // The sign of deltaPrice chooses both the arrow state and the colour: negative
                // selects the arrow and uses the decrease colour, positive deselects it and uses
                // the increase colour, and zero hides it and uses the theme text colour. A null
                // context gives colour 0.
                when {
                    deltaPrice < 0 -> {
                        this@ExchangeChartActivity.findViewById<ImageView>(ViewIds.imvStock)!!.isSelected = true
                        setTextColor(context?.getColorCompat(R.color.colorDecreaseValue) ?: 0)
                    }
                    deltaPrice > 0 -> {
                        this@ExchangeChartActivity.findViewById<ImageView>(ViewIds.imvStock)!!.isSelected = false
                        setTextColor(context?.getColorCompat(R.color.colorIncreaseValue) ?: 0)
                    }
                    else -> {
                        this@ExchangeChartActivity.findViewById<ImageView>(ViewIds.imvStock)!!.visibility = View.INVISIBLE
                        setTextColor(context?.resolveThemeAttr(R.attr.primaryTextColor) ?: 0)
                    }
                }
            }
            findViewById<TextView>(ViewIds.tvMaCurrency)!!.text = formattedRate

            findViewById<TextView>(ViewIds.tvDiffPrice)!!.apply {
                text = if (changeText == null) "--" else changeText
                // Null text shows "--" in the theme colour; otherwise isRising picks the colour,
                // independently of the deltaPrice test used for the last price.
                setTextColor(if (changeText == null) context?.resolveThemeAttr(R.attr.primaryTextColor)
                        ?: 0 else if (isRising) context?.getColorCompat(R.color.colorIncreaseValue)
                        ?: 0 else context?.getColorCompat(R.color.colorDecreaseValue) ?: 0)
            }
            findViewById<TextView>(ViewIds.tvDiffPercent)!!.apply {
                text = if (changeRatioText == null) "--" else changeRatioText + "%"
                setTextColor(if (changeRatioText == null) context?.resolveThemeAttr(R.attr.primaryTextColor)
                        ?: 0 else if (isRising) context?.getColorCompat(R.color.colorIncreaseValue)
                        ?: 0 else context?.getColorCompat(R.color.colorDecreaseValue) ?: 0)
            }
            findViewById<TextView>(ViewIds.tvVol)!!.text = if (volume == null) "--" else volumeText
            findViewById<TextView>(ViewIds.tvLow)!!.text = if (lowPrice == null) "--" else lowPriceText
            findViewById<TextView>(ViewIds.tvHigh)!!.text = if (highPrice == null) "--" else highPriceText
        }
    }

    override fun refreshChart() {
        findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.setEntrySet(presenter.klineData)
    }

    /**
     * Only the exact string "connect" hides the status banner. Any other value replaces the title
     * with the reconnecting message.
     */
    override fun setSocketStatus(status: String) {
        when (status) {
            "connect" -> {
                findViewById<Group>(ViewIds.groupSocketStatus)!!.visibility = View.GONE
                findViewById<TextView>(ViewIds.tvTitle)!!.visibility = View.VISIBLE
            }
            else -> {
                findViewById<TextView>(ViewIds.tvTitle)!!.visibility = View.GONE
                findViewById<TextView>(ViewIds.tvSocketStatus)!!.text = getString(R.string.reconnecting_toast_message)
                findViewById<Group>(ViewIds.groupSocketStatus)!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onHighlightCleared() {

    }

    /**
     * The first row always shows MA5/10/20. The second row depends on the first layer flag that is
     * true, checked in this order: marker (volume MAs), index (MACD), secondary (KDJ), index-tab
     * (plusDi/minusDi/adx), tertiary (BOLL). If none is set, an empty string clears it. If the
     * renderer has no style, neither row changes.
     */
    override fun showHighlight(candle: Candle?, index: Int, x: Float, y: Float) {
        candle?.apply {
            val m = resources.getString(R.string.ma_highlight).format(ma5, ma10, ma20)
            val realColor = findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.kLineView?.render?.style

            realColor?.apply {
                findViewById<TextView>(ViewIds.tvMaValue)!!.text = colorizeSegments(m, ma5Color, ma10Color, ma20Color)

                var second = SpannableString("")

                val kLineChart = findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!
                when {
                    kLineChart.isMarkerLayerShown -> {
                        val vol = resources.getString(R.string.volume_highlight).format(volumeMa5, volumeMa10)
                        // The volume text has two values. color3 is transparent, so with two
                        // markers its span is empty, and any text after a third marker is hidden.
                        second = colorizeSegments(vol, ma5Color, ma10Color, Color.TRANSPARENT)
                    }
                    kLineChart.isIndexLayerShown -> {
                        val macdText = resources.getString(R.string.macd_highlight).format(dif, dea, macd)
                        second = colorizeSegments(macdText, difColor, deaColor, macdColor)
                    }
                    kLineChart.isSecondaryLayerShown -> {
                        val kdj = resources.getString(R.string.kdj_highlight).format(kdjK, kdjD, kdjJ)
                        second = colorizeSegments(kdj, kdjKColor, kdjDColor, kdjJColor)
                    }
                    kLineChart.isIndexTabLayerShown -> {
                        val rsi = resources.getString(R.string.rsi_highlight).format(plusDi, minusDi, adx)
                        second = colorizeSegments(rsi, plusDiColor, minusDiColor, adxColor)
                    }
                    kLineChart.isTertiaryLayerShown -> {
                        val boll = resources.getString(R.string.boll_highlight).format(middleBand, upperBand, lowerBand)
                        second = colorizeSegments(boll, middleBandColor, upperBandColor, lowerBandColor)
                    }
                }
                findViewById<TextView>(ViewIds.tvVolumeValue)!!.text = second
            }
        }
    }

    override fun clearHighlight() {
        findViewById<TextView>(ViewIds.tvMaValue)!!.text = ""
        findViewById<TextView>(ViewIds.tvVolumeValue)!!.text = ""
    }

    /**
     * Rebuilds the depth chart from a fresh presenter.createKlineData() list, then calls refresh
     * to redraw it.
     */
    override fun refreshList() {
        findViewById<InteractiveKLineView>(ViewIds.vDepthChart)!!.setEntrySet(presenter.createKlineData())
        findViewById<InteractiveKLineView>(ViewIds.vDepthChart)!!.refresh()
    }

    override fun onChartReady() {
    }

    /**
     * Acts only when the current renderer is a KlineRenderer and the touch lies inside its content
     * rectangle. Touches on axes or labels are ignored, as are touches on any other renderer.
     */
    override fun onChartDown(event: MotionEvent?, downX: Float, downY: Float) {
        findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.kLineView?.render?.let {
            if (it is KlineRenderer && it.contentRect.contains(downX, downY)) {
                it.scrollLeft(downX, downY)
            }
        }
    }

    override fun onChartMove(event: MotionEvent?, moveX: Float, moveY: Float) {
        findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.kLineView?.render?.let {
            if (it is KlineRenderer && it.contentRect.contains(moveX, moveY)) {
                it.scrollRight(moveX, moveY)
            }
        }
    }

    /**
     * Each popup item carries the button's current label alongside its own text. Position 0
     * switches to the default renderer with OrderBookCache loading set to true. Any other position
     * switches to the candle renderer with loading false and passes the position to
     * presenter.setInterval. Both paths hide the depth group and show the candle chart.
     */
    @OnClick
    fun onTimeFilterClicked() {
        debounce {
            val items: MutableList<TimeFilterItem> = mutableListOf()
            resources.getStringArray(R.array.trading_interval).forEach { it ->
                items.add(TimeFilterItem(it, findViewById<TextView>(ViewIds.tvTimeFilter)!!.text.toString()))
            }

            TimeFilterPopup.factory.create(this)
                    .setItems(items)
                    .setOnSelected { position, text ->
                        findViewById<TextView>(ViewIds.tvTimeFilter)!!.text = text
                        if (position == 0) {
                            OrderBookCache.INSTANCE.setLoading(true)
                            findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.useDefaultRender()
                        } else {
                            OrderBookCache.INSTANCE.setLoading(false)
                            findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.useKLineRender()
                            presenter.setInterval(position)
                        }
                        findViewById<Group>(ViewIds.vDepth)!!.visibility = View.GONE
                        findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.visibility = View.VISIBLE
                    }.showAt(findViewById(ViewIds.tvTimeFilter), ViewGroup.LayoutParams.MATCH_PARENT)

            // These selection flags flip when the popup opens, not when an item is picked, so
            // dismissing without a choice still leaves the time filter marked active.
            findViewById<TextView>(ViewIds.tvTimeFilter)!!.isSelected = true
            findViewById<TextView>(ViewIds.tvDepth)!!.isSelected = false
        }

    }

    /**
     * The reverse of the time-filter selection: the depth group is shown, the candle chart is
     * hidden with GONE, and the selection flags swap.
     */
    @OnClick
    fun onDepthClicked() {
        findViewById<Group>(ViewIds.vDepth)!!.visibility = View.VISIBLE
        findViewById<InteractiveKLineBlankLabelView>(ViewIds.vKlineChart)!!.visibility = View.GONE
        findViewById<TextView>(ViewIds.tvDepth)!!.isSelected = true
        findViewById<TextView>(ViewIds.tvTimeFilter)!!.isSelected = false
    }

    @OnClick
    fun onBuyClicked() {
        // The caller reads "EXTRA_KEY_DATA": 0 means buy and 1 means sell.
        setResult(RESULT_OK, Intent().putExtra("EXTRA_KEY_DATA", 0))
        finish()
    }

    @OnClick
    fun onSellClicked() {
        setResult(RESULT_OK, Intent().putExtra("EXTRA_KEY_DATA", 1))
        finish()
    }

    @OnClick
    fun onBackClicked() {
        finish()
    }

    fun onBackClicked(view: View) {
        alarmDialog.dismiss()
    }

    @OnClick
    fun onSettingClicked() {
        debounce { settingPopup.show(findViewById(ViewIds.btnSetting), ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    @OnClick
    fun onAlarmCoinClicked() {
        debounce {
            if (!alarmDialog.isVisible) {
                alarmDialog.show(supportFragmentManager, "Alarm")
            }
        }

    }

    @OnClick
    fun onFullScreenClicked() {
        debounce {
            startActivity(Intent(this, ExchangeChartFullScreenActivity::class.java))
        }
    }

    /**
     * Registration is paired with onStop, so presenter events arrive only while the screen is
     * started.
     */
    override fun onStart() {
        super.onStart()
        presenter.registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        presenter.unregisterEventBus()
    }

    companion object {
        /**
         * The intent carries no extras. The pair shown comes from the presenter's
         * selectedCoinPair.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ExchangeChartActivity::class.java)
            return intent
        }
    }
}
