/*
 * A full-screen dialog that edits the wallet history filter kept in the activity-scoped
 * WalletHistoryPresenter: coin, transaction type, date range and statuses. Coin and type share one
 * SelectDialog, which reads the current list through check() and reports a position to
 * onItemSelected; selectMode decides which list and handler apply, so it is set before the dialog
 * opens. Date pickers report back through onDateSet, with fromDateSelected routing the result to
 * one end of the range. Coin, type and dates go into the filter as soon as they are picked, while
 * checked statuses are written only when Apply is pressed, which then reloads the history and
 * dismisses.
 */
package com.lornevo.android.presentation.wallet.fragments.filter

import eu.davidea.flexibleadapter.items.IFlexible
import android.app.DatePickerDialog
import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.DatePicker
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.DateRangeUtils
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter
import com.lornevo.android.presentation.otc.help.adapter.TextBoxCheckedAdapter.CheckedItem
import com.lornevo.android.presentation.wallet.history.WalletHistoryPresenter
import com.lornevo.android.presentation.wallet.item.CheckableTextItem
import com.lornevo.android.usecase.ServiceLocator
import kotlinx.android.synthetic.main.fragment_filter_transaction_wallet.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FilterWalletTransactionFragment : DialogFragment(), DatePickerDialog.OnDateSetListener, SelectDialog.SelectCallbacks {


    companion object {
        fun newInstance(): FilterWalletTransactionFragment {
            val args = Bundle()
            val fragment = FilterWalletTransactionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    
    /**
     * The presenter comes from the activity's ViewModelProviders, so this dialog and the history
     * screen share one filter. Its first access also marks the coin item whose code equals the
     * filter's coin code and fills walletSelectItems. It is null when the fragment has no
     * activity.
     */
    private val presenter: WalletHistoryPresenter? by lazy {
        activity?.let { activity ->
            val provider = ViewModelProviders.of(activity)
            provider.get(WalletHistoryPresenter::class.java).also { presenter ->
                presenter.coinItems.forEach {
                    it.data.isSelectable = it.data.code == presenter.filter.coinCode
                }
                walletSelectItems = presenter.coinItems
            }
        }
    }

    /**
     * Positions 0 to 5 here must match the position-to-value mapping in selectTransactionType and
     * transactionTypeLabel.
     */
    private val transactionTypeItems: ArrayList<CheckableTextItem> by lazy {
        arrayListOf(
            CheckableTextItem(getString(R.string.ad_fee), false),
            CheckableTextItem(getString(R.string.label_deposit), false),
            CheckableTextItem(getString(R.string.label_withdraw), false),
            CheckableTextItem(getString(R.string.label_transfer_in), false),
            CheckableTextItem(getString(R.string.label_transfer_out), false),
            CheckableTextItem(getString(R.string.label_reward), false)
        )
    }

    private var unbinder: Unbinder? = null

    /**
     * Assigned only as a side effect of the presenter's first access, which restoreFilterState
     * triggers in onViewCreated.
     */
    private lateinit var walletSelectItems: List<ChooseCoinItem>
    /**
     * Built in onViewCreated from a string array, and must exist before restoreFilterState, Apply
     * or reset run.
     */
    private lateinit var statusList: List<CheckedItem>

    private var fromDateSelected = false
    /**
     * 0 routes SelectDialog picks to the coin handler, and any other value routes them to the
     * transaction type handler.
     */
    private var selectMode: Int? = 0 

    /**
     * Locale.US keeps the date text's digits and pattern the same on any device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Runs at construction, before any view exists. A stored theme of "dark" picks the dark style,
     * and any other value picks the light one.
     */
    init {
        val themeId = when (ServiceLocator.Companion.localSource.getCurrentTheme()) {
            "dark" -> R.style.Theme_App_Dark
            else -> R.style.Theme_App_Light
        }
        setStyle(STYLE_NORMAL, themeId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar takes the theme's backgroundColor; the !! throws if the fragment has no
        // context yet.
        dialog.window?.statusBarColor = context?.resolveThemeAttr(R.attr.backgroundColor)!!
        dialog.window?.attributes?.windowAnimations = R.style.FullscreenDialogAnimation
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_filter_transaction_wallet, container, false)
    }

    @OnClick
    fun onBackClicked() {
        dismiss()
    }

    @OnClick
    fun onResetClicked() {
        resetFilters()
    }

    @OnClick
    fun onBtnApplyClicked() {
        val selectedStatuses = mutableListOf<String>()
        statusList.forEach { item ->
            if (item.isChecked) {
                item.text?.let { text ->
                    val status = when (text) {
                        getString(R.string.label_success) -> {
                            selectedStatuses.add("success")
                            "completed"
                        }
                        else -> {
                            when (text) {
                                getString(R.string.status_new) -> selectedStatuses.add("new")
                                getString(R.string.text_rejected) -> selectedStatuses.add("rejected")
                                getString(R.string.status_canceled) -> selectedStatuses.add("canceled")
                                getString(R.string.status_in_progress) -> selectedStatuses.add("in process")
                                getString(R.string.label_failed) -> selectedStatuses.add("fail")
                            }
                            text.toLowerCase()
                        }
                    }
                    selectedStatuses.add(status)
                }
            }
        }
        // When no status is checked, the filter's status is cleared.
        presenter?.filter?.setStatus(if (selectedStatuses.isNotEmpty()) selectedStatuses else null)

        // The history is reloaded with the updated filter before the dialog closes.
        presenter?.loadHistory()
        dismiss()
    }

    @OnClick
    fun onChooseCoinClicked() {
        // selectMode and items are set before the dialog opens, because SelectDialog reads them
        // back through check() and onItemSelected.
        selectMode = 0
        items = walletSelectItems
        showSelectDialog()
    }

    @OnClick
    fun onTransactionTypeClicked() {
        selectMode = 1
        items = transactionTypeItems
        showSelectDialog()
    }

    @OnClick
    fun onPickFromDateClicked() {
        fromDateSelected = true
        showDatePicker(presenter?.filter?.fromDate)
    }

    @OnClick
    fun onPickToDateClicked() {
        fromDateSelected = false
        showDatePicker(presenter?.filter?.toDate)
    }


    /**
     * month is zero-based, as Calendar.set expects. Calendar.set leaves the current time of day in
     * place, so the from date is moved to the start of its day and the to date to the end of its
     * day, which makes both chosen days fully inclusive.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        if (fromDateSelected) {
            tvFromDate.text = dateFormat.format(calendar.timeInMillis)
            presenter?.filter?.setFromDate(DateRangeUtils.getStartOfDayMillis(calendar.time))
        } else {
            tvToDate.text = dateFormat.format(calendar.timeInMillis)
            presenter?.filter?.setToDate(DateRangeUtils.getEndOfDayMillis(calendar.time))
        }
    }

    /**
     * The list SelectDialog shows; each chooser click replaces it.
     */
    private var items: List<IFlexible<*>> = arrayListOf()

    
    fun setItems(list: List<IFlexible<*>>) {
        items = list
    }

    override fun check(): List<IFlexible<*>> {
        return items
    }

    override fun onItemSelected(position: Int) {
        val list = check()
        // Positions outside the current list are ignored.
        if (position >= 0 && position < list.size) {
            if (selectMode == 0) {
                selectCoin(position)
            } else {
                selectTransactionType(position)
            }
        }
    }

    override fun onDestroy() {
        unbinder?.unbind()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)

        // The status chips are built and restored from the filter before the adapter is attached,
        // so the first draw already shows saved checks.
        statusList = resources.getStringArray(R.array.list_status_history_filter).map { CheckedItem(it, false) }
        restoreFilterState()

        // Chips are laid out in rows, aligned to the start.
        val layoutManager = com.google.android.flexbox.FlexboxLayoutManager(context)
        layoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW)
        layoutManager.setJustifyContent(com.google.android.flexbox.JustifyContent.FLEX_START)
        rvStatus.layoutManager = layoutManager

        rvStatus.adapter = TextBoxCheckedAdapter(rvStatus.context, statusList)
    }

    private fun showDatePicker(date: Long?) {
        val calendar = Calendar.getInstance()
        // With no stored date, the picker opens on today.
        if (date != null)
            calendar.timeInMillis = date
        DatePickerDialog(
            context!!,
            this@FilterWalletTransactionFragment,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
            .show()
    }

    /**
     * Unmarks the coin that matches the current filter code before marking the new one, so at most
     * one coin shows as chosen. A null coin code is stored as an empty string.
     */
    private fun selectCoin(position: Int) {
        check().firstOrNull { item ->
            (item as ChooseCoinItem).data.code == presenter?.filter?.coinCode
        }?.let { (it as ChooseCoinItem).data.isSelectable = false }

        val selected = check()[position] as ChooseCoinItem
        selected.data.isSelectable = true
        tvChooseCoin.text = selected.data.name
        presenter?.filter?.setCoinCode(selected.data.code ?: "")
    }

    /**
     * Unchecks the first checked type before checking the new one, so only one type stays checked.
     * Every position above 4 maps to "reward".
     */
    private fun selectTransactionType(position: Int) {
        check().firstOrNull { item ->
            (item as CheckableTextItem).isChecked
        }?.let { (it as CheckableTextItem).isChecked = false }

        val selected = check()[position] as CheckableTextItem
        selected.isChecked = true
        tvTransactionType.text = selected.label

        val mappedType = when (position) {
            0 -> "fee_adv"
            1 -> "deposit"
            2 -> "withdraw"
            3 -> "transfer_in"
            4 -> "transfer_out"
            else -> "reward"
        }
        presenter?.filter?.setType(mappedType)
    }

    // Checks the transaction type item for the given backend value and returns its label
    private fun transactionTypeLabel(backendValue: String): String {
        val items = transactionTypeItems
        // Matching ignores case, so "DEPOSIT" gives index 1; any unknown value falls to index 5,
        // the reward item.
        val index = when (backendValue.toLowerCase()) {
            "fee_adv" -> 0
            "deposit" -> 1
            "withdraw" -> 2
            "transfer_in" -> 3
            "transfer_out" -> 4
            else -> 5
        }
        items[index].isChecked = true
        return items[index].label
    }

    private fun showSelectDialog() {
        SelectDialog(MessageText(getString(if (selectMode == 0) R.string.label_coin else R.string.label_transaction_type))).show(
            childFragmentManager,
            "SelectItem"
        )
    }

    /**
     * The coin view shows the stored code rather than the coin name. Statuses match when a label's
     * lowercase text equals a stored value ignoring case; Apply stores each label's lowercase
     * form, which is what this match finds.
     */
    private fun restoreFilterState() {
        presenter?.filter?.run {
            coinCode?.let {
                tvChooseCoin.text = it
            }
            type?.let {
                tvTransactionType.text = transactionTypeLabel(it)
            }
            fromDate?.let {
                tvFromDate.text = dateFormat.format(it)
            }
            toDate?.let {
                tvToDate.text = dateFormat.format(it)
            }
            status?.forEach { selectedStatus ->
                statusList.firstOrNull {
                    it.text?.toLowerCase() == selectedStatus.toLowerCase()
                }?.isChecked = true
            }
        }
    }

    /**
     * Clears the filter and every selection without reloading history; the history only changes
     * when Apply is pressed.
     */
    private fun resetFilters() {
        presenter?.let { p ->
            val filter = p.filter
            
            statusList.forEach { it.isChecked = false }
            
            filter.clearAll()
            walletSelectItems.forEach { it.data.isSelectable = false }
            
            transactionTypeItems.forEach { it.isChecked = false }
        }
        // The adapter is told to redraw so the unchecked statuses show at once.
        rvStatus.adapter?.notifyDataSetChanged()

        // The texts are reset even when there is no presenter.
        tvChooseCoin.text = getString(R.string.label_choose_coin)
        tvTransactionType.text = getString(R.string.label_all)
        tvFromDate.text = ""
        tvToDate.text = ""
    }

}
