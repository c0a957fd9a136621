/*
 * Drives one step of an advertisement-creation flow. It shows a sell/buy choice, coin, country and
 * currency labels, and a list of payment methods, and writes the user's choices back to a host
 * found among its parent fragment, activity or context. Tapping a picker records which one was
 * opened in selectedPickerType and asks the host to show choices. The host's selection callback
 * then routes the chosen position to selectCoin or selectCountry, which index into the host's
 * fields list. Choosing a country rebuilds the payment-method list, and after each change
 * updateSubmitState tells the host either to clear errors or to hide the continue button.
 */
package com.lornevo.android.presentation.advertisement.create.fragments.information

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.data.model2.PaymentMethod
import com.lornevo.android.presentation.advertisement.create.AdvertisementCreateHost
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem
import com.lornevo.android.presentation.advertisement.create.items.PaymentMethodItem
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.widgets.list.item.TextItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.fragment_advertisemet_basic_information.*

class BasicInformationFragment : BaseFragment2(), FlexibleAdapter.OnItemClickListener, View.OnClickListener,
        SelectDialog.SelectCallbacks {

    // Built lazily on first use in initViews, so the host must be reachable by then. Its first
    // items are the host's payment-method list, and this fragment receives its item clicks.
    private val paymentMethodAdapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(findHost()?.getPaymentMethods() as List<IFlexible<*>>?, this)
    }

    // 0 means the coin picker and 1 the country picker. onClick sets it before the host shows
    // choices, and showSelectDialog and onItemSelected branch on it.
    private var selectedPickerType: Int? = 0
    // Positions of the current coin and country in the host's fields list, or -1 until one is
    // chosen, so the earlier item can be unmarked on the next choice.
    private var coinIndex = -1
    private var countryIndex = -1
    // Stays true when no arguments are given. False makes the screen read-only: no click
    // listeners, disabled radio buttons, and the theme text color instead of blue.
    private var isCreated: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advertisemet_basic_information, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Read before initViews because both initViews and the listener binding below branch
            // on it.
            isCreated = it.getBoolean("IS_CREATED")
        }
        initViews()
        if (isCreated) {
            bindListeners()
        } else {
            rdSell.isEnabled = false
            rdBuy.isEnabled = false
        }

    }

    private fun initViews() {
        with(rcvPaymentMethod) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = paymentMethodAdapter
        }
        if (isCreated) {
            tvChooseCoin.setTextColor(ContextCompat.getColor(context!!, R.color.dodger_blue))
            tvChooseCountry.setTextColor(ContextCompat.getColor(context!!, R.color.dodger_blue))
            tvChooseCurrency.setTextColor(ContextCompat.getColor(context!!, R.color.dodger_blue))
        } else {
            tvChooseCoin.setTextColor(context?.resolveThemeAttr(R.attr.primaryTextColor)!!)
            tvChooseCountry.setTextColor(context?.resolveThemeAttr(R.attr.primaryTextColor)!!)
            tvChooseCurrency.setTextColor(context?.resolveThemeAttr(R.attr.primaryTextColor)!!)
        }
        // Any message other than "sell", including null when there is no host, checks the buy
        // button.
        when (findHost()?.getMessage()) {
            "sell" -> rdSell.isChecked = true
            else -> rdBuy.isChecked = true
        }
        findHost()?.getAudience()?.let { tvChooseCoin.text = it.name }
        findHost()?.getBudget()?.let {
            tvChooseCountry.text = it.name
            tvChooseCurrency.text = it.currency?.code
        }
        updateSubmitState()
    }

    private fun bindListeners() {
        tvChooseCoin.setOnClickListener(this)
        tvChooseCountry.setOnClickListener(this)
        rdSell.setOnClickListener(this)
        rdBuy.setOnClickListener(this)
    }

    // The parent fragment is tried first, then the activity, then the context. When none
    // implements the host interface the result is null, and every host call below is skipped.
    private fun findHost(): AdvertisementCreateHost? {
        return when {
            parentFragment is AdvertisementCreateHost -> parentFragment as AdvertisementCreateHost
            activity is AdvertisementCreateHost -> activity as AdvertisementCreateHost
            context is AdvertisementCreateHost -> context as AdvertisementCreateHost
            else -> null
        }
    }

    private fun selectCoin(position: Int) {
        // Unmarks the earlier choice first, so selections made here leave only one coin item
        // flagged as selectable.
        if (coinIndex > -1) {
            (check()[coinIndex] as ChooseCoinItem).data.isSelectable = false
        }
        coinIndex = position
        val chooseCoinItem = (check()[position] as ChooseCoinItem)
        chooseCoinItem.data.isSelectable = true
        tvChooseCoin.text = chooseCoinItem.data.code
        findHost()?.setAudience(chooseCoinItem.data)
    }

    private fun selectCountry(position: Int) {
        if (countryIndex > -1) {
            (check()[countryIndex] as TextItem).data.isEnabled = false
        }
        countryIndex = position
        (check()[position] as TextItem).let {
            it.data.isEnabled = true
            tvChooseCountry.text = ViewHelper.getCountryName(context, it.data.code)
            findHost()?.setBudget(it.data)
            tvChooseCurrency.text = it.data.currency?.name
            // The payment-method list is rebuilt for the newly chosen country.
            refreshPaymentMethods()
        }
    }

    // Returns an empty list when there is no host, so the bounds check in onItemSelected then
    // rejects every position.
    override fun check(): List<IFlexible<*>> {
        return findHost()?.fields ?: ArrayList()
    }

    override fun onItemClick(position: Int): Boolean {
        if (position >= 0) {
            val paymentItem = paymentMethodAdapter.getItem(position) as PaymentMethodItem
            // The count is taken before toggling. With three methods already selected, tapping a
            // fourth leaves it unselected, while tapping a selected one always deselects it.
            val selectedCount = paymentMethodAdapter.currentItems.count { (it as PaymentMethodItem).isSelected }
            // At most three payment methods can be selected
            if (paymentItem.isSelected) {
                paymentItem.isSelected = false
                paymentMethodAdapter.notifyItemChanged(position)
            } else if (selectedCount < 3) {
                paymentItem.isSelected = true
                paymentMethodAdapter.notifyItemChanged(position)
            }
        }
        updateSubmitState()
        return false
    }

    fun showSelectDialog() {
        val titleRes = when (selectedPickerType) {
            0 -> R.string.label_coin
            1 -> R.string.label_country
            else -> R.string.label_currency
        }
        // Any picker type other than 0 or 1 falls through to the currency title.
        SelectDialog(MessageText(getString(titleRes))).show(childFragmentManager, "SelectItem")
    }

    override fun onItemSelected(position: Int) {
        val items = check()
        // Bounds are checked against the same host list that selectCoin and selectCountry index
        // into, so out-of-range positions change nothing.
        if (position >= 0 && position < items.size) {
            when (selectedPickerType) {
                0 -> selectCoin(position)
                1 -> selectCountry(position)
            }
            updateSubmitState()
        }
    }

    fun resetItems() {
        // Labels go back to their prompts only in editable mode, while the payment-method list is
        // reloaded from the host in both modes.
        if (isCreated) {
            tvChooseCoin.text = getString(R.string.label_choose_coin)
            tvChooseCountry.text = getString(R.string.label_choose_country)
            tvChooseCurrency.text = getString(R.string.label_choose_currency)
        }
        paymentMethodAdapter.updateDataSet(findHost()?.getPaymentMethods() as List<IFlexible<*>>)
        updateSubmitState()
    }

    override fun onClick(view: View?) {
        when (view) {
            tvChooseCoin -> {
                selectedPickerType = 0
                findHost()?.showCoinChoices()
            }
            tvChooseCountry -> {
                selectedPickerType = 1
                findHost()?.showCountryChoices()
            }
            rdBuy -> {
                // The two radio buttons are set by hand so that only one stays checked. The chosen
                // side is then passed to the host as "buy" or "sell".
                rdBuy.isChecked = true
                rdSell.isChecked = false
                findHost()?.setPaymentMethodId("buy") ?: return
            }
            rdSell -> {
                rdBuy.isChecked = false
                rdSell.isChecked = true
                findHost()?.setPaymentMethodId("sell") ?: return
            }
        }
    }

    private fun updateSubmitState() {
        with(findHost() ?: return) {
            // The screen counts as ready only when audience and budget are set and at least one
            // payment method is selected. For example, with a coin and a country chosen but no
            // method ticked, the continue button is hidden.
            val hasMethod = this.getAudience() != null && this.getBudget() != null && this.getPaymentMethods()?.any { it.isSelected } == true
            if (hasMethod) {
                this.clearErrors()
            } else {
                this.hideContinueButton()
            }
        }
    }

    private fun refreshPaymentMethods() {
        val countryItem = findHost()?.getBudget()
        // The host's own list is cleared and refilled in place, so the host and the adapter hold
        // the same items. A fresh empty list is used only when the host returns none.
        val paymentMethods = findHost()?.getPaymentMethods()?.apply { clear() } ?: ArrayList()
        countryItem?.paymentMethods?.mapTo(paymentMethods) { PaymentMethodItem(it) }
        // Schedule items are merged in by payment-method code. A matching country method gets the
        // schedule item's payment info; otherwise a new item is appended, so methods outside the
        // country's list still appear.
        findHost()?.getScheduleItems()?.forEach { scheduleItem ->
            val temp = paymentMethods.firstOrNull { it.paymentMethod.code == scheduleItem.paymentMethod?.code }
            if (temp != null) {
                temp.paymentInfo = scheduleItem.paymentInfo
            } else {
                paymentMethods.add(PaymentMethodItem(PaymentMethod(scheduleItem.paymentMethod), scheduleItem.paymentInfo))
            }
        }
        paymentMethodAdapter.updateDataSet(paymentMethods as List<IFlexible<*>>)
    }

    companion object Factory {
        /**
         * Stores the flag under "IS_CREATED", the key that onViewCreated reads.
         */
        fun newInstance(isCreated: Boolean): BasicInformationFragment {
            val args = Bundle()
            val fragment = BasicInformationFragment()
            args.putBoolean("IS_CREATED", isCreated)
            fragment.arguments = args
            return fragment
        }
    }
}
