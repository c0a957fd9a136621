/*
 * A filter screen for order history lets the user pick a quote coin, a base coin, an order side, a
 * date preset and a hide-cancelled switch. Each choose click records the field being edited in
 * currentTarget, swaps the shared items list to that field's options and opens a SelectDialog.
 * onItemSelected then uses the chosen index to write both the on-screen label and
 * presenter.filterData. The filter state lives in the presenter: the activity-scoped
 * FilterOrderHistoryModel seeds it when that model emits, and Apply pushes it back to the model.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter

import eu.davidea.flexibleadapter.items.IFlexible
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.DateTimeUtils
import com.lornevo.android.common.resource.debounce
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.openOrders.fragments.FilterOrderHistoryModel
import com.lornevo.android.presentation.openOrders.fragments.filter.item.CoinDummyItem
import com.lornevo.android.presentation.openOrders.fragments.filter.item.OpenOrderFilterDateItem
import com.lornevo.android.presentation.openOrders.fragments.filter.item.OpenOrderTypeItem
import kotlinx.android.synthetic.main.fragment_open_order_filter.*
import java.util.Calendar
import java.util.Date

class OpenOrderFilterFragment : BaseFragment2(),
    CompoundButton.OnCheckedChangeListener,
    SelectDialog.SelectCallbacks,
    OpenOrderFilterView {

    /**
     * Records which field the open dialog is editing, and onItemSelected branches on it; DATE is
     * handled by that method's else branch.
     */
    enum class FilterTarget { QUOTE_COIN, BASE_COIN, TYPE, DATE }

    /**
     * Holds the options of the picker that is currently open, and check() returns it. Every choose
     * click replaces it, as does the first baseCoinExchanges emission, so onItemSelected only
     * indexes the right list if no other replacement happened in between.
     */
    private var items: List<IFlexible<*>> = mutableListOf()

    /**
     * Scoped to the activity, so the same model instance is shared with the activity. Touching it
     * first while the fragment has no activity throws.
     */
    private val mainFilterLiveData by lazy {
        activity?.run {
            ViewModelProviders.of(this)[FilterOrderHistoryModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * This ViewModel is scoped to the fragment, and because it is lazy, attachView runs only on
     * first access.
     */
    private val presenter by lazy {
        ViewModelProviders.of(this)[OpenOrderFilterPresenter::class.java].apply {
            attachView(this@OpenOrderFilterFragment)
        }
    }

    /**
     * The order is significant: onItemSelected maps position 0 to BID, 1 to ASK and anything else
     * to null (buy and sell).
     */
    private val types: ArrayList<OpenOrderTypeItem> by lazy {
        return@lazy arrayListOf<OpenOrderTypeItem>().also {
            it.add(OpenOrderTypeItem(getString(R.string.buy)))
            it.add(OpenOrderTypeItem(getString(R.string.sell)))
            it.add(OpenOrderTypeItem(getString(R.string.buy_and_sell)))
        }
    }

    enum class DatePreset { ONE_DAY, ONE_WEEK, ONE_MONTH, THREE_MONTHS }

    /**
     * The position of each entry is stored as createDatePosition, and updateFilterViews maps it
     * back to a label through dates[pos].
     */
    private val dates: ArrayList<OpenOrderFilterDateItem> by lazy {
        return@lazy arrayListOf<OpenOrderFilterDateItem>().also { list ->
            val cal = Calendar.getInstance()
            // These millisecond values are fixed when the list is first built, for example
            // 86_400_000 ms is 24 hours. A selection recomputes its start through getTimeForPreset
            // instead.
            val todayData = cal.timeInMillis
            val oneDay = todayData - 86_400_000
            val oneMonth = todayData - 2_592_000_000 // 30 days
            val threeMonth = todayData - 7_776_000_000 // 90 days
            list.add(
                OpenOrderFilterDateItem(
                    getString(R.string.label_s_day, 1),
                    oneDay,
                    preset = DatePreset.ONE_DAY
                )
            )
            list.add(
                OpenOrderFilterDateItem(
                    getString(R.string.label_s_week, 1),
                    todayData - 604_800_000, // 7 days
                    preset = DatePreset.ONE_WEEK
                )
            )
            list.add(
                OpenOrderFilterDateItem(
                    getString(R.string.label_s_month, 1),
                    oneMonth,
                    preset = DatePreset.ONE_MONTH
                )
            )
            list.add(
                OpenOrderFilterDateItem(
                    getString(R.string.label_s_months, 3),
                    threeMonth,
                    preset = DatePreset.THREE_MONTHS
                )
            )
        }
    }

    /**
     * The default only matters until the first choose click sets a target.
     */
    private var currentTarget = FilterTarget.QUOTE_COIN

    fun setItems(list: List<IFlexible<*>>) {
        items = list
    }

    override fun check(): List<IFlexible<*>> {
        return items
    }

    companion object {
        fun newInstance(): OpenOrderFilterFragment {
            val args = Bundle()
            val fragment = OpenOrderFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @OnClick
    fun onBackClicked() {
        context?.debounce {
            activity?.onBackPressed()
        }
    }

    @OnClick
    fun onChooseCoinClicked() {
        context?.debounce {
            currentTarget = FilterTarget.QUOTE_COIN
            // Unlike the other pickers, no item is marked as selected before this list is handed
            // over.
            val coinList = presenter.filterItems
            setItems(coinList)
            val dialog = SelectDialog(MessageText(R.string.label_coin))
            dialog.show(childFragmentManager, "Coin")
        }
    }

    @OnClick
    fun onChoosePairClicked() {
        context?.debounce {
            currentTarget = FilterTarget.BASE_COIN
            val list = presenter.baseAssetCoins
            list.forEach { dummyItem ->
                dummyItem.setSelectedName(tvType.text.toString())
            }
            setItems(list)
            val dialog = SelectDialog(MessageText("Coin"))
            dialog.show(childFragmentManager, "Coin")
        }
    }

    @OnClick
    fun onChooseTypeClicked() {
        context?.debounce {
            currentTarget = FilterTarget.TYPE
            // Marks each option with the current label so the dialog can show which side is
            // active.
            types.forEach { orderTypeItem ->
                orderTypeItem.setSelectedName(tvType.text.toString())
            }
            setItems(types)
            val dialog = SelectDialog(MessageText(getString(R.string.label_type)))
            dialog.show(childFragmentManager, "Type")
        }
    }

    @OnClick
    fun onChooseDateClicked() {
        context?.debounce {
            currentTarget = FilterTarget.DATE
            presenter.baseAssetCoins
            dates.forEach { orderDateItem -> orderDateItem.setSelectedName(tvDate.text.toString()) }
            setItems(dates)
            val dialog = SelectDialog(MessageText(getString(R.string.label_type)))
            dialog.show(childFragmentManager, "Date")
        }
    }

    /**
     * Does nothing while filterData is null. A type of BID or ASK shows buy or sell, and any other
     * value, null included, shows buy and sell.
     */
    override fun updateFilterViews() {
        presenter.filterData?.let { filterData ->
            tvQuoteCoin.text = filterData.quoteCoin ?: getString(R.string.label_empty_divider)
            tvBaseCoin.text = filterData.baseCoin ?: getString(R.string.label_empty_divider)
            tvType.text = when (filterData.type) {
                "BID" -> getString(R.string.buy)
                "ASK" -> getString(R.string.sell)
                else -> getString(R.string.buy_and_sell)
            }
            tvDate.text = filterData.createDatePosition?.let { pos -> dates[pos].name }
                ?: getString(R.string.label_empty_divider)
            // The range runs from createDate to the current day, both formatted as yyyy-MM-dd.
            // With no createDate, the divider placeholder is shown.
            filterData.createDate?.let { date ->
                val fromDate = DateTimeUtils.formatDate(date, "yyyy-MM-dd")
                val toDate = DateTimeUtils.formatDate(Date().time, "yyyy-MM-dd")
                tvShowDate.text = getString(R.string.from_s_to_s, fromDate, toDate)
            } ?: kotlin.run { tvShowDate.text = getString(R.string.label_empty_divider) }
            // Setting isChecked fires onCheckedChanged when the state changes, which writes the
            // same value back into filterData.
            swHideCanceled.isChecked = filterData.isHideCancelOrders
        }
    }

    @OnClick
    fun onApplyClicked() {
        context?.debounce {
            // Publishes the presenter's filterData object to the shared activity model before
            // leaving the screen.
            mainFilterLiveData.data.value = presenter.filterData
            activity?.onBackPressed()
        }
    }

    @OnClick
    fun onResetClicked() {
        context?.debounce {
            presenter.reset()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_open_order_filter, container, false)

    /**
     * A negative position is ignored.
     */
    override fun onItemSelected(position: Int) {
        if (position >= 0)
            when (currentTarget) {
                FilterTarget.QUOTE_COIN -> {
                    // The cast assumes the items came from the coin pick; a non-coin list here
                    // would throw ClassCastException.
                    val selectedName = (check()[position] as CoinDummyItem).name
                    tvQuoteCoin.text = selectedName
                    presenter.filterData?.quoteCoin = selectedName
                }
                FilterTarget.BASE_COIN -> {
                    val selectedName = (check()[position] as CoinDummyItem).name
                    tvBaseCoin.text = selectedName
                    presenter.filterData?.baseCoin = selectedName
                }
                FilterTarget.TYPE -> {
                    presenter.filterData?.type = when (position) {
                        0 -> "BID"
                        1 -> "ASK"
                        else -> null
                    }
                    tvType.text = types[position].name
                }
                else -> {
                    // The date label, createDate and createDatePosition are all set from the same
                    // index so updateFilterViews can rebuild this view later.
                    tvDate.text = dates[position].name
                    val day = getTimeForPreset(dates[position].preset)
                    presenter.filterData?.apply {
                        createDate = day
                        createDatePosition = position
                    }
                    val fromDate = DateTimeUtils.formatDate(day, "yyyy-MM-dd")
                    val toDate = DateTimeUtils.formatDate(Date().time, "yyyy-MM-dd")
                    tvShowDate.text = getString(R.string.from_s_to_s, fromDate, toDate)
                }
            }
    }

    /**
     * Keeps the current time of day and moves only the date back. The default lenient Calendar
     * normalises out-of-range fields: on day 3 of the year, ONE_WEEK sets DAY_OF_YEAR to -4, which
     * rolls into the previous year.
     */
    private fun getTimeForPreset(preset: DatePreset): Long {
        val cal = Calendar.getInstance()
        var mon = cal.get(Calendar.MONTH)
        var day = cal.get(Calendar.DAY_OF_YEAR)
        val year = cal.get(Calendar.YEAR)
        when (preset) {
            DatePreset.ONE_DAY -> cal.set(Calendar.DAY_OF_YEAR, day - 1)
            DatePreset.ONE_WEEK -> cal.set(Calendar.DAY_OF_YEAR, day - 7)
            // For example, in January mon is 0, so the branch sets the previous year with month
            // 11.
            DatePreset.ONE_MONTH -> {
                // Calendar.MONTH is zero-based: January goes back to December of the previous year
                if (mon < 1) {
                    mon = 11
                    cal.set(Calendar.YEAR, year - 1)
                    cal.set(Calendar.MONTH, mon)
                } else
                    cal.set(Calendar.MONTH, mon - 1)
            }
            DatePreset.THREE_MONTHS -> {
                // Example: in April mon is 3, so 3 - 3 <= 0 gives mon 15 and the previous year.
                // Month 12 then normalises to January of the current year. In February, 1 becomes
                // 13, giving November of the previous year.
                if (mon - 3 <= 0) {
                    mon += 12
                    cal.set(Calendar.YEAR, year - 1)
                }
                cal.set(Calendar.MONTH, mon - 3)
            }
        }
        return cal.timeInMillis
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swHideCanceled.setOnCheckedChangeListener(this)
        // Each emission from the activity model replaces the presenter's filter data, including
        // the value that Apply publishes.
        mainFilterLiveData.data.observe(this, Observer { filterData ->
            presenter.setFilterData(filterData)
        })
        val allOpenOrdersLiveData = presenter.baseCoinExchanges
        // Handles only the first emission: a null result becomes an empty list, the base coins are
        // loaded into items, and the observer then removes itself.
        allOpenOrdersLiveData.observe(this, Observer { openOrders ->
            presenter.setBaseAssetCoins(openOrders ?: arrayListOf())
            setItems(presenter.baseAssetCoins)
            allOpenOrdersLiveData.removeObservers(this)
        })
        val allCoinPairsLiveData = presenter.coinPairs
        // This observer detaches itself on its first emission without reading the value.
        allCoinPairsLiveData.observe(this, Observer {
            allCoinPairsLiveData.removeObservers(this)
        })
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // When filterData is null, toggling the switch changes nothing in the filter.
        presenter.filterData?.isHideCancelOrders = isChecked
    }

}
