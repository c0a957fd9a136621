/*
 * Runs a screen for editing an order filter: a trade type (both, buy or sell), an optional date
 * range and a user name. onViewCreated reads a FilterRequest from the "FILTER_DATA" argument that
 * newInstance stores, and copies its values into the views and into the types list,
 * selectedTypeIndex, fromDate and toDate. Clicks, preset buttons, the select dialog and date
 * pickers change only that local state. onApplyClicked writes the state back into the same
 * FilterRequest and passes it to the first FilterListener found. Reset clears the state and the
 * filter object but notifies no one.
 */
package com.lornevo.android.presentation.order.fragments.filter

import eu.davidea.flexibleadapter.items.IFlexible
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.R.id as ViewIds
import com.lornevo.android.common.resource.DateTimeUtils
import com.lornevo.android.data.model2.SimpleDate
import com.lornevo.android.data.request.FilterRequest
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.order.fragments.all.items.SelectableTextItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FilterOrderFragment : BaseFragment2(), 
    SelectDialog.SelectCallbacks,
    DatePickerDialog.OnDateSetListener {
    
    interface FilterListener {
        fun onFilterApplied(filter: FilterRequest?)
    }

    /**
     * Holds one item per trade type, in a fixed order: position 0 is both, 1 is buy, 2 is sell.
     * onApplyClicked turns a position into a type string by this order.
     */
    private val types: ArrayList<SelectableTextItem> by lazy { ArrayList<SelectableTextItem>() }
    private var filter: FilterRequest? = null
    /**
     * Must always point at the one item whose isChecked is true, because onItemSelected and
     * onResetClicked uncheck the item at this index before checking another.
     */
    private var selectedTypeIndex: Int = 0
    
    enum class DateField { FROM, TO }
    /**
     * Records which date picker is open, so that onDateSet knows whether the picked date goes to
     * fromDate or to toDate.
     */
    private var pickingField: DateField = DateField.FROM

    /**
     * Epoch milliseconds; null means no bound was chosen.
     */
    private var fromDate: Long? = null
    private var toDate: Long? = null

    /**
     * Returns a zero-based month, as Calendar does, which is the form DatePickerDialog expects.
     */
    private fun toDateParts(millis: Long): SimpleDate {
        val cal = Calendar.getInstance()
        cal.timeInMillis = millis
        return SimpleDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
    }

    enum class DatePreset { ONE_DAY, ONE_WEEK, ONE_MONTH, THREE_MONTHS }

    /**
     * Called with no argument, it only clears all four highlights; onDateSet does this so that a
     * date picked by hand drops the preset highlight.
     */
    private fun selectPeriodView(selected: TextView? = null) {
        requireView().findViewById<TextView>(ViewIds.tv1Day)!!.isSelected = false
        requireView().findViewById<TextView>(ViewIds.tv1Week)!!.isSelected = false
        requireView().findViewById<TextView>(ViewIds.tv1Month)!!.isSelected = false
        requireView().findViewById<TextView>(ViewIds.tv3Months)!!.isSelected = false
        selected?.isSelected = true
    }

    /**
     * Sets fromDate to now moved back by the preset and sets toDate to now. Example for ONE_WEEK:
     * day of year 20 becomes 13.
     */
    private fun applyDatePreset(preset: DatePreset) {
        val cal = Calendar.getInstance()
        var year: Int
        var month = cal.get(Calendar.MONTH)
        
        var selectedDay = cal.get(Calendar.DAY_OF_YEAR)
        year = cal.get(Calendar.YEAR)
        
        when (preset) {
            DatePreset.ONE_DAY -> {
                selectedDay -= 1
                cal.set(Calendar.DAY_OF_YEAR, selectedDay)
            }
            DatePreset.ONE_WEEK -> {
                selectedDay -= 7
                cal.set(Calendar.DAY_OF_YEAR, selectedDay)
            }
            DatePreset.ONE_MONTH -> {
                // Calendar months are zero-based: January goes back to December of the previous year
                if (month <= 0) {
                    year -= 1
                    month = 11
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                } else {
                    month -= 1
                    cal.set(Calendar.MONTH, month)
                }
            }
            // Example: month 7 becomes 4 in the same year; month 1 becomes -2, then 10 in the
            // previous year.
            DatePreset.THREE_MONTHS -> {
                month -= 3
                if (month <= 0) {
                    year -= 1
                    month += 12
                    cal.set(Calendar.YEAR, year)
                    cal.set(Calendar.MONTH, month)
                } else {
                    cal.set(Calendar.MONTH, month)
                }
            }
        }
        
        fromDate = cal.timeInMillis
        toDate = Date().time

        // from date
        requireView().findViewById<TextView>(ViewIds.tvFromDate)!!.text =
            fromDate?.let { DateTimeUtils.formatDate(it, "yyyy-MM-dd") }
        // to date
        requireView().findViewById<TextView>(ViewIds.tvToDate)!!.text =
            toDate?.let { DateTimeUtils.formatDate(it, "yyyy-MM-dd") }
    }

    /**
     * Tries the parent fragment, then the activity, then the context; the first one that
     * implements FilterListener is used, and if none does, applying has no effect outside this
     * fragment.
     */
    private fun findListener(): FilterListener? {
        return (parentFragment as? FilterListener)
            ?: (activity as? FilterListener)
            ?: (context as? FilterListener)
    }

    /**
     * Opens the picker on the stored fromDate, or on today if none is set. The picker only calls
     * onDateSet later, so setting pickingField after show() is still in time.
     */
    private fun showFromPicker() {
        val initial = fromDate
        if (initial != null) {
            val d = toDateParts(initial)
            DatePickerDialog(context!!, this, d.year, d.month, d.day).show()
        } else {
            val cal = Calendar.getInstance()
            DatePickerDialog(context!!, this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        pickingField = DateField.FROM
    }

    private fun showToPicker() {
        val initial = toDate
        if (initial != null) {
            val d = toDateParts(initial)
            DatePickerDialog(context!!, this, d.year, d.month, d.day).show()
        } else {
            val cal = Calendar.getInstance()
            DatePickerDialog(context!!, this,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        pickingField = DateField.TO
    }

    /**
     * Returns the live types list, not a copy, so check changes made in onItemSelected show up in
     * it.
     */
    override fun check(): List<IFlexible<*>> = types

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_filter_order, container, false)
    }

    /**
     * Ignores a negative position and a repeat of the current choice. Otherwise it moves the
     * single check mark and shows the new label.
     */
    override fun onItemSelected(position: Int) {
        if (position < 0 || selectedTypeIndex == position) return
        types[selectedTypeIndex].isChecked = false
        types[position].isChecked = true
        requireView().findViewById<TextView>(ViewIds.tvChooseType)!!.text = types[position].text
        selectedTypeIndex = position
    }

    /**
     * Builds the picked day on today's time of day, stores it in the field named by pickingField
     * and shows it as yyyy-MM-dd.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month)
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        when (pickingField) {
            DateField.FROM -> {
                fromDate = cal.timeInMillis
                requireView().findViewById<TextView>(ViewIds.tvFromDate)!!.text =
                    fromDate?.let { DateTimeUtils.formatDate(it, "yyyy-MM-dd") }
            }
            DateField.TO -> {
                toDate = cal.timeInMillis
                requireView().findViewById<TextView>(ViewIds.tvToDate)!!.text =
                    toDate?.let { DateTimeUtils.formatDate(it, "yyyy-MM-dd") }
            }
        }
        selectPeriodView()
    }

    @OnClick
    fun onBackClicked() {
        activity?.onBackPressed()
    }

    @OnClick
    fun onChooseTypeClicked() {
        SelectDialog(MessageText(getString(R.string.label_type)))
            .show(childFragmentManager, "Type")
    }

    @OnClick
    fun onFromDateClicked() {
        showFromPicker()
    }

    @OnClick
    fun onToDateClicked() {
        showToPicker()
    }

    @OnClick
    fun on1DayClicked() {
        selectPeriodView(requireView().findViewById(ViewIds.tv1Day))
        applyDatePreset(DatePreset.ONE_DAY)
    }

    @OnClick
    fun on1WeekClicked() {
        selectPeriodView(requireView().findViewById(ViewIds.tv1Week))
        applyDatePreset(DatePreset.ONE_WEEK)
    }

    @OnClick
    fun on1MonthClicked() {
        selectPeriodView(requireView().findViewById(ViewIds.tv1Month))
        applyDatePreset(DatePreset.ONE_MONTH)
    }

    @OnClick
    fun on3MonthsClicked() {
        selectPeriodView(requireView().findViewById(ViewIds.tv3Months))
        applyDatePreset(DatePreset.THREE_MONTHS)
    }

    @OnClick
    fun onResetClicked() {
        // Reset to "Buy and sell" (index 0)
        types[selectedTypeIndex].isChecked = false
        selectedTypeIndex = 0
        types[0].isChecked = true

        // Clear date range
        fromDate = null
        toDate = null

        // Reset UI
        requireView().findViewById<TextView>(ViewIds.tvChooseType)!!.text = getString(R.string.buy_and_sell)

        requireView().findViewById<TextView>(ViewIds.tvFromDate)!!.text = ""
        requireView().findViewById<TextView>(ViewIds.tvToDate)!!.text = ""

        // Reset username
        requireView().findViewById<EditText>(ViewIds.edtUsername)!!.setText("")

        // Reset filter object to buy and sell (type = null)
        filter?.apply {
            type = null
            this.fromDate = null
            this.toDate = null
            userName = null
        }
    }

    @OnClick
    fun onApplyClicked() {
        // When filter is null, no fields are written and the listener still receives null.
        filter?.let { f ->
            f.type = when (selectedTypeIndex) {
                1 -> "buy"
                2 -> "sell"
                else -> null // Buy and sell
            }
            f.fromDate = fromDate
            f.toDate = toDate
            // An empty field leaves f.userName as it was, so only reset clears it. Input made only
            // of spaces is stored as an empty string after trim.
            if (requireView().findViewById<EditText>(ViewIds.edtUsername)!!.text.isNotEmpty()) {
                f.userName = requireView().findViewById<EditText>(ViewIds.edtUsername)!!.text.toString().trim()
            }
            // Paging goes back to the first page of 10, so results for the new filter start at the
            // beginning.
            f.offset = 0
            f.limit = 10
        }
        findListener()?.onFilterApplied(filter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        // Because newInstance always sets arguments, this normally reads the FilterRequest passed
        // to it, which may be null. A null filter leaves the dates and name empty and makes apply
        // send null.
        filter = if (arguments != null) arguments.getParcelable<FilterRequest>("FILTER_DATA") else FilterRequest()

        // Clearing first keeps the list at three items when the view is created again.
        types.clear()
        types.add(SelectableTextItem(getString(R.string.buy_and_sell), false))
        types.add(SelectableTextItem(getString(R.string.buy), false))
        types.add(SelectableTextItem(getString(R.string.sell), false))
        val defaultSelected = when (filter?.type) {
            "buy" -> types[1]
            "sell" -> types[2]
            else -> types[0] // Buy and sell
        }
        defaultSelected.isChecked = true
        // The type label is shown from the item that was just checked.
        types.find { it.isChecked }?.let {
            requireView().findViewById<TextView>(ViewIds.tvChooseType)!!.text = it.text
        }

        // The loop keeps selectedTypeIndex in step with the checked item, which the rest of the
        // fragment relies on.
        for (i in 0 until types.size) {
            if (types[i].isChecked) {
                selectedTypeIndex = i
            }
        }

        // SimpleDateFormat.format accepts a Number and reads it as epoch milliseconds, so the
        // stored Long is formatted directly.
        filter?.fromDate?.let { date ->
            requireView().findViewById<TextView>(ViewIds.tvFromDate)!!.text =
                DATE_FORMAT.format(date)
            fromDate = date
        }
        filter?.toDate?.let { date ->
            requireView().findViewById<TextView>(ViewIds.tvToDate)!!.text =
                DATE_FORMAT.format(date)
            toDate = date
        }
        // initialize username
        requireView().findViewById<EditText>(ViewIds.edtUsername)!!.setText(filter?.userName)
    }
    
    companion object {
        /**
         * Uses the same yyyy-MM-dd pattern as the DateTimeUtils calls, so dates look the same
         * whether they were restored here or picked later.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        /**
         * The "FILTER_DATA" key must match the one that onViewCreated reads.
         */
        fun newInstance(filter: FilterRequest?): FilterOrderFragment {
            val args = Bundle()
            val fragment = FilterOrderFragment()
            args.putParcelable("FILTER_DATA", filter)
            fragment.arguments = args
            return fragment
        }
    }
}
