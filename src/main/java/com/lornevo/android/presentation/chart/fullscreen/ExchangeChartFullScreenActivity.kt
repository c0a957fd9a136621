/*
 * Shows a full-screen candlestick chart for the selected coin pair, with interval choices, an
 * indicator popup and a read-out of the values under the touch point. A retained
 * ExchangeChartPresenter supplies the candle data and the coinPairs LiveData, and calls back
 * through ChartView (refreshChart). The chart calls back through KLineHandler (onShow,
 * clearHighlight, onKLineDown, onKLineDrag). Interval taps switch the renderer, update which label
 * is selected through updateIntervalSelection, and pass the chosen ChartInterval ordinal to the
 * presenter. Event-bus registration runs from onStart to onStop, and the first coinPairs emission
 * after initViews triggers one candle load.
 */
package com.lornevo.android.presentation.chart.fullscreen

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.pm.ActivityInfo
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.ViewUtils
import com.lornevo.android.common.resource.debounce
import com.lornevo.android.common.resource.getColorCompat
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.data.OrderBookCache
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.chart.ChartView
import com.lornevo.android.presentation.chart.ExchangeChartPresenter
import com.lornevo.android.presentation.chart.adapter.IntervalAdapter
import com.lornevo.android.presentation.chart.popup.ChartSettingPopup
import com.lornevo.android.presentation.chart.popup.ChartSettingPopup.MovingAverageType
import com.lornevo.android.widgets.chart.kline.InteractiveKLineBlankLabelView
import com.lornevo.android.widgets.chart.kline.KLineHandler
import com.lornevo.android.widgets.chart.kline.data.Candle
import com.lornevo.android.widgets.chart.kline.renderer.KlineRenderer
import kotlinx.android.synthetic.main.activity_exchange_chart_full_screen.*

class ExchangeChartFullScreenActivity : BaseActivity(), ChartView,
    KLineHandler {

    // ViewModelProviders keeps the same presenter across configuration changes, but this lazy
    // block runs once per activity instance, so a recreated activity attaches itself to the
    // retained presenter on first access.
    private val presenter by lazy {
        ViewModelProviders
                .of(this)
                .get(ExchangeChartPresenter::class.java)
                .apply {
                    attachView(this@ExchangeChartFullScreenActivity)
                }
    }

    // Built on the first settings tap; SMA and EMA both map to the marker layer, and any other
    // type changes no layer.
    private val settingPopup by lazy {
        ChartSettingPopup.factory
                .create(this)
                .setCallback { type: MovingAverageType ->
                    when (type) {
                        MovingAverageType.SMA,
                        MovingAverageType.EMA  -> vKlineChart.showMarkerLayer()
                        MovingAverageType.BOLL -> vKlineChart.showTertiaryLayer()
                        MovingAverageType.MACD -> vKlineChart.showIndexLayer()
                        MovingAverageType.KDJ  -> vKlineChart.showSecondaryLayer()
                        MovingAverageType.RSI  -> vKlineChart.showIndexTabLayer()
                        else                   -> Unit
                    }
                    // Runs for every type, including the no-op branch, so the chart always redraws
                    // with whatever layer is now shown.
                    vKlineChart.kLineView?.refresh()
                }
    }

    // Lets only the first coinPairs emission start a candle load; later emissions only redraw the
    // price header.
    private var refreshPending = true

    @OnClick
    fun onCloseClicked() {
        // Routes through onBackPressed so the portrait request made there also applies to the
        // close button.
        onBackPressed()
    }

    @OnClick
    fun onSettingClicked() {
        debounce {
            settingPopup.show(btnSetting, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @OnClick
    fun onOneDayClicked() {
        // Switches to the candle renderer before requesting the interval; the presenter receives
        // the enum's ordinal, so reordering ChartInterval constants changes which interval is
        // requested.
        debounce {
            (vKlineChart as InteractiveKLineBlankLabelView).useKLineRender()
            updateIntervalSelection(R.id.tvOneDay)
            presenter.setInterval(OrderBookCache.ChartInterval.ONE_D.ordinal)
        }
    }

    @OnClick
    fun onOneWeekClicked() {
        debounce {
            (vKlineChart as InteractiveKLineBlankLabelView).useKLineRender()
            updateIntervalSelection(R.id.tvOneWeek)
            presenter.setInterval(OrderBookCache.ChartInterval.ONE_W.ordinal)
        }
    }

    @OnClick
    fun onLineClicked() {
        debounce {
            (vKlineChart as InteractiveKLineBlankLabelView).useDefaultRender()
            updateIntervalSelection(R.id.tvLine)
        }
    }

    @OnClick
    fun onHoursClicked() {
        debounce {
            // Forwards the label tap to the spinner so its list opens; the choice is handled in
            // the item callback set up in setupHoursSpinner.
            spnHours.performClick()
        }
    }

    @OnClick
    fun onMinutesClicked() {
        debounce {
            spnMinutes.performClick()
        }
    }

    // Called by the presenter when new candles are ready; it hands the chart the presenter's
    // current entry set.
    override fun refreshChart() {
        vKlineChart.setEntrySet(presenter.klineData)
    }

    // This screen has neither a connection banner nor a depth chart, so the socket status and the
    // depth updates of the shared presenter are not shown here.
    override fun setSocketStatus(status: String) {
    }

    override fun refreshList() {
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the presenter gets bus events only while this
        // screen is started.
        presenter.registerEventBus()
    }

    override fun onStop() {
        super.onStop()
        presenter.unregisterEventBus()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time the window regains focus, because another window such as a dialog
        // can bring the system bars back.
        if (hasFocus)
            hideSystemUi()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exchange_chart_full_screen
    }

    // The chart and both spinners are prepared before observing, because LiveData delivers its
    // latest value as soon as the activity is started and the observer then draws into these
    // views.
    override fun initViews() {
        super.initViews()
        setupKLineChart()
        setupHoursSpinner()
        setupMinutesSpinner()

        presenter.coinPairs.observe(this, Observer {
            renderPriceInfo()

            if (refreshPending) {
                presenter.loadCandles(false)
                refreshPending = false
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Portrait is requested after the default back handling has run.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun hideSystemUi() {
        // Sticky immersive mode together with fullscreen and hidden navigation lets a swipe show
        // the bars briefly, after which they hide again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    private fun setupKLineChart() {
        (vKlineChart as InteractiveKLineBlankLabelView).apply {
            // Registers this activity as the handler, so highlight and touch callbacks arrive in
            // onShow, onKLineDown and onKLineDrag.
            setKLineHandler(this@ExchangeChartFullScreenActivity)
        }.kLineView?.apply {
            setEnableLeftRefresh(false)
            setEnableRightRefresh(false)
            setEntrySet(presenter.klineData)
            entrySet.reset()
            refresh()
        }

        // While the shared cache is still loading, the line renderer is used, which matches the
        // Line label being selected below.
        if (OrderBookCache.INSTANCE.isLoading) {
            (vKlineChart as InteractiveKLineBlankLabelView).useDefaultRender()
        }

        val currentInterval = presenter.coinPair?.interval
        // Only "1w" and "1d" are handled here; an hour or minute interval such as "4h" leaves Line
        // selected only while loading, and its label is set in the spinner setup.
        if (currentInterval == "1w") {
            tvOneWeek.isSelected = true
        }
        else if (currentInterval == "1d") {
            tvOneDay.isSelected = true
        }
        else {
            tvLine.isSelected = OrderBookCache.INSTANCE.isLoading
        }
    }

    private fun setupHoursSpinner() {
        val hours = ArrayList<String>()
        tvHour.isSelected = true
        // Example: interval "4h" gives "4 " plus the hour label, which must equal an entry in
        // trading_interval_hours for indexOf below to find it; any other interval gives the plain
        // label, an unselected tab and an index of -1.
        tvHour.text = when(presenter.coinPair?.interval) {
            "1h"  -> "1 " + getString(R.string.label_hour)
            "2h"  -> "2 " + getString(R.string.label_hour)
            "4h"  -> "4 " + getString(R.string.label_hour)
            "6h"  -> "6 " + getString(R.string.label_hour)
            "12h" -> "12 " + getString(R.string.label_hour)
            else  -> {
                tvHour.isSelected = false
                getString(R.string.label_hour)
            }
        }

        // map is used only for its side effect of copying the string array into the list.
        resources.getStringArray(R.array.trading_interval_hours).map { hours.add(it) }
        spnHours.apply {
            adapter = IntervalAdapter.factory.create(context)
                    .setItems(hours)
                    .setItemLayout(R.layout.item_spinner_title_coin)
                    .withSelectedPosition(hours.indexOf(tvHour.text.toString()))
                    .setOnItemClick {
                        tvHour.text = hours[it]
                        // Positions follow the order of trading_interval_hours; any position of 4
                        // or more maps to TWELVE_H.
                        when(it) {
                            0 -> presenter.setInterval(OrderBookCache.ChartInterval.ONE_H.ordinal)
                            1 -> presenter.setInterval(OrderBookCache.ChartInterval.TWO_H.ordinal)
                            2 -> presenter.setInterval(OrderBookCache.ChartInterval.FOUR_H.ordinal)
                            3 -> presenter.setInterval(OrderBookCache.ChartInterval.SIX_H.ordinal)
                            else -> presenter.setInterval(OrderBookCache.ChartInterval.TWELVE_H.ordinal)
                        }
                        ViewUtils.forceDetachFromWindow(spnHours)
                        (vKlineChart as InteractiveKLineBlankLabelView).useKLineRender()
                        // updateIntervalSelection resets only the labels of the other groups, so
                        // the text set just above on tvHour is kept.
                        updateIntervalSelection(R.id.tvHour)
                    }
        }
    }

    private fun setupMinutesSpinner() {
        val minutes = ArrayList<String>()
        tvMinute.isSelected = true
        // Same scheme as the hour label, with the minute strings matched against
        // trading_interval_minutes.
        tvMinute.text = when(presenter.coinPair?.interval) {
            "1m"  -> "1 " + getString(R.string.label_minute)
            "5m"  -> "5 " + getString(R.string.label_minute)
            "15m" -> "15 " + getString(R.string.label_minute)
            "30m" -> "30 " + getString(R.string.label_minute)
            else  -> {
                tvMinute.isSelected = false
                getString(R.string.label_minute)
            }
        }

        resources.getStringArray(R.array.trading_interval_minutes).map { minutes.add(it) }
        spnMinutes.apply {
            adapter = IntervalAdapter.factory.create(context)
                    .setItems(minutes)
                    .setItemLayout(R.layout.item_spinner_title_coin)
                    .withSelectedPosition(minutes.indexOf(tvMinute.text.toString()))
                    .setOnItemClick {
                        tvMinute.text = minutes[it]
                        // Positions follow trading_interval_minutes; any position of 3 or more
                        // maps to THIRTY_M.
                        when(it) {
                            0 -> presenter.setInterval(OrderBookCache.ChartInterval.ONE_M.ordinal)
                            1 -> presenter.setInterval(OrderBookCache.ChartInterval.FIVE_M.ordinal)
                            2 -> presenter.setInterval(OrderBookCache.ChartInterval.FIFTEEN_M.ordinal)
                            else -> presenter.setInterval(OrderBookCache.ChartInterval.THIRTY_M.ordinal)
                        }
                        ViewUtils.forceDetachFromWindow(spnMinutes)

                        (vKlineChart as InteractiveKLineBlankLabelView).useKLineRender()
                        updateIntervalSelection(R.id.tvMinute)
                    }
        }
    }

    // Colours the segments that follow each "●" marker; the text before the first marker stays uncoloured.
    private fun highlightSegments(
        content: String, ma7Color: Int, ma15Color: Int, ma30Color: Int): SpannableString {
        // At least one marker is required, because contents[1] is read unconditionally. Example
        // "A●b●c●d": pieces are "A","b","c","d"; ma7 spans 1..3 ("●b"), ma15 spans 3..5 ("●c") and
        // ma30 spans 5..7 ("●d").
        val contents = content.split("[●]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val maSpannableString = SpannableString(content)

        val ma7Start = contents[0].length
        // The +1 counts the marker character itself, which is coloured with its segment.
        val ma7End = ma7Start + contents[1].length + 1
        val end = content.length

        maSpannableString.setSpan(ForegroundColorSpan(ma7Color), ma7Start, ma7End, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // With exactly two markers the third span covers an empty range; with one marker only two
        // colours are used, so callers may pass 0 as the third colour.
        if (contents.size > 2) {
            val ma15End = ma7End + contents[2].length + 1
            maSpannableString.setSpan(ForegroundColorSpan(ma15Color), ma7End, ma15End, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            maSpannableString.setSpan(ForegroundColorSpan(ma30Color), ma15End, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return maSpannableString
        }
        maSpannableString.setSpan(ForegroundColorSpan(ma15Color), ma7End, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return maSpannableString
    }

    private fun updateIntervalSelection(resId: Int) {
        // Exactly one of the five labels ends up selected; the hour and minute labels fall back to
        // their generic text unless they are the chosen one, so an old value such as "4 hour" does
        // not stay shown.
        tvLine.isSelected = resId == R.id.tvLine
        tvOneDay.isSelected = resId == R.id.tvOneDay
        tvOneWeek.isSelected = resId == R.id.tvOneWeek

        tvHour.isSelected = resId == R.id.tvHour
        if (resId != R.id.tvHour) {
            tvHour.text = getString(R.string.label_hour)
        }

        tvMinute.isSelected = resId == R.id.tvMinute
        if (resId != R.id.tvMinute) {
            tvMinute.text = getString(R.string.label_minute)
        }
    }

    override fun onShow(kLineEntity: Candle?, position: Int, curX: Float, curY: Float) {
        // A null candle leaves the current read-out unchanged.
        if (kLineEntity == null) return

        val contents = resources.getString(R.string.ma_highlight)
        val ma7 = String.format(contents, kLineEntity.ma5, kLineEntity.ma10, kLineEntity.ma20)

        // Without a renderer style nothing is coloured, and both read-outs keep their previous
        // text.
        val style = vKlineChart.kLineView?.render?.style ?: return

        tvMaValue.text = highlightSegments(ma7, style.ma5Color, style.ma10Color, style.ma20Color)

        var indicatorTextSpan = SpannableString("")
        // The first shown layer in the order marker, index, secondary, index-tab, tertiary decides
        // the second line; if none is shown, the line is cleared to empty text.
        if (vKlineChart.isMarkerLayerShown) {
            val volumeContents = resources.getString(R.string.volume_highlight)
            val volume = String.format(volumeContents,
                    kLineEntity.volumeMa5, kLineEntity.volumeMa10)
            indicatorTextSpan = highlightSegments(volume, style.ma5Color, style.ma10Color, 0)
        }
        else if (vKlineChart.isIndexLayerShown) {
            val macdContents = resources.getString(R.string.macd_highlight)
            val macd = String.format(macdContents, kLineEntity.dif, kLineEntity.dea, kLineEntity.macd)
            indicatorTextSpan = highlightSegments(macd, style.difColor, style.deaColor, style.macdColor)
        }
        else if (vKlineChart.isSecondaryLayerShown) {
            val kdjContents = resources.getString(R.string.kdj_highlight)
            val kdj = String.format(kdjContents,
                    kLineEntity.kdjK, kLineEntity.kdjD, kLineEntity.kdjJ)
            indicatorTextSpan = highlightSegments(kdj, style.kdjKColor, style.kdjDColor, style.kdjJColor)
        }
        else if (vKlineChart.isIndexTabLayerShown) {
            val rsiContents = resources.getString(R.string.rsi_highlight)
            val rsi = String.format(rsiContents,
                    kLineEntity.plusDi, kLineEntity.minusDi, kLineEntity.adx)
            indicatorTextSpan = highlightSegments(rsi, style.plusDiColor, style.minusDiColor, style.adxColor)
        }
        else if (vKlineChart.isTertiaryLayerShown) {
            val bollContents = resources.getString(R.string.boll_highlight)
            val boll = String.format(bollContents,
                    kLineEntity.middleBand, kLineEntity.upperBand, kLineEntity.lowerBand)
            indicatorTextSpan = highlightSegments(boll, style.middleBandColor, style.upperBandColor, style.lowerBandColor)
        }

        tvVolumeValue.text = indicatorTextSpan
    }

    override fun onKLineDown(event: MotionEvent, x: Float, y: Float) {
        // Only touch points inside the renderer's content rectangle are forwarded: a press goes to
        // scrollLeft and a drag to scrollRight.
        val kLineRender = vKlineChart.kLineView?.render as KlineRenderer
        val rect = kLineRender.contentRect

        if (rect.contains(x, y)) {
            kLineRender.scrollLeft(x, y)
        }
    }

    override fun onKLineDrag(event: MotionEvent, x: Float, y: Float) {
        val kLineRender = vKlineChart.kLineView?.render as KlineRenderer
        val rect = kLineRender.contentRect

        if (rect.contains(x, y)) {
            kLineRender.scrollRight(x, y)
        }
    }

    // Empties both read-outs that onShow fills.
    override fun clearHighlight() {
        tvMaValue.text = ""
        tvVolumeValue.text = ""
    }

    fun renderPriceInfo() {
        // Does nothing while no pair is selected; recalculate runs before any derived text or
        // delta is read.
        presenter.selectedCoinPair?.run coinPair@{
            this.let { pair ->
                pair.recalculate()

                // Example: "AAA-BBB" is shown as "AAA/BBB".
                tvTitle.text = symbol.replace("-", "/")

                imvStock.visibility = View.VISIBLE
                // Shows "--" when there is no close price; each colour lookup falls back to 0 if
                // the view has no context.
                tvLastPrice.text = closePrice?.let { pair.closePriceText } ?: "--"
                tvLastPrice.setTextColor(
                        when {
                            // Example: a deltaPrice of -0.5 uses the decrease colour and a
                            // selected arrow; zero hides the arrow but keeps its space, and uses
                            // the theme's primary text colour.
                            deltaPrice < 0 -> {
                                imvStock.isSelected = true
                                tvLastPrice.context?.getColorCompat(R.color.colorDecreaseValue) ?: 0
                            }
                            deltaPrice > 0 -> {
                                imvStock.isSelected = false
                                tvLastPrice.context?.getColorCompat(R.color.colorIncreaseValue) ?: 0
                            }
                            else -> {
                                imvStock.visibility = View.INVISIBLE
                                tvLastPrice.context?.resolveThemeAttr(R.attr.primaryTextColor) ?: 0
                            }
                        }
                )

                tvDiffPercent.apply {
                    // A null ratio shows "--" in the primary text colour; otherwise the colour
                    // follows isRising rather than the sign of deltaPrice.
                    text = changeRatioText?.let { "$it%" } ?: "--"
                    setTextColor(
                        when {
                            changeRatioText == null -> {
                                context?.resolveThemeAttr(R.attr.primaryTextColor) ?: 0
                            }
                            pair.isRising -> {
                                context?.getColorCompat(R.color.colorIncreaseValue) ?: 0
                            }
                            else -> {
                                context?.getColorCompat(R.color.colorDecreaseValue) ?: 0
                            }
                        }
                    )
                }

                // Volume, low and high each show "--" when their value is null.
                tvVol.text = volume?.let { volumeText } ?: "--"
                tvLow.text = lowPrice?.let { lowPriceText } ?: "--"
                tvHigh.text = highPrice?.let { highPriceText } ?: "--"
            }
        }
    }


    override fun onChartUpdated() {
    }

    override fun onChartReset() {
    }
}
