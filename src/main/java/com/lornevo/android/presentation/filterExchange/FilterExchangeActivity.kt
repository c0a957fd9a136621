/*
 * Lets the user edit exchange filter criteria (country, price and limit ranges, account name,
 * online-only switch, payment methods) and returns them to the calling fragment as a new
 * FilterParams. start() packs the incoming FilterParams under "filter" inside a bundle stored as
 * "bd", and initViews reads it back and hands it to the presenter. onFilterLoaded then marks the
 * enabled country and fills the form through populateViews. Picking a country in SelectDialog goes
 * through check() and onItemSelected. Apply builds the result under "FILTER_EXCHANGE_DATA", which
 * callers read with getFilterFromIntent.
 */
package com.lornevo.android.presentation.filterExchange

import eu.davidea.flexibleadapter.items.IFlexible
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.intercoinx.android.cn.R
import com.jakewharton.rxbinding.view.RxView.clicks
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.data.request.FilterParams
import com.lornevo.android.presentation.advertisement.create.paymentmethod.adapter.PaymentMethodAdapter
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.widgets.list.item.TextItem
import com.lornevo.android.util.input.DecimalDigitsInputFilter
import kotlinx.android.synthetic.main.activity_filter_exchange.*
import org.apache.commons.lang3.math.NumberUtils
import java.util.concurrent.TimeUnit

class FilterExchangeActivity : BaseActivity(), SelectDialog.SelectCallbacks, FilterExchangeView {
    /**
     * Index into presenter.countries of the highlighted country; onItemSelected reads it with
     * getOrNull, so the -1 set by onFilterLoaded is harmless there.
     */
    private var selectedIndex: Int = 0
    /**
     * Incoming filter used only to prefill the form; once it is null, populateViews leaves the
     * typed fields untouched.
     */
    private var filter: FilterParams? = null

    companion object {
        /**
         * The result arrives in the fragment's onActivityResult under requestCode.
         */
        fun start(fragment: BaseFragment2, requestCode: Int, filterParams: FilterParams) {
            val bundle = Bundle()
            bundle.putParcelable("filter", filterParams)
            val it = Intent(fragment.activity, FilterExchangeActivity::class.java)
            it.putExtra("bd", bundle)
            fragment.startActivityForResult(it, requestCode)
        }

        /**
         * Returns null when the intent was not produced by submitFilter, for example on a
         * cancelled back press.
         */
        fun getFilterFromIntent(intent: Intent): FilterParams? {
            return intent.getParcelableExtra<FilterParams>("FILTER_EXCHANGE_DATA")
        }
    }

    override fun onFilterLoaded() {
        // index of the currently enabled country, -1 if none is enabled
        selectedIndex = presenter.countries.indexOfFirst { it -> it.data.isEnabled }
        populateViews()
    }

    /**
     * Lazy, so the first access (in initViews) both obtains the activity-scoped ViewModel and
     * attaches this activity as its view.
     */
    private val presenter: FilterExchangePresenter by lazy {
        ViewModelProviders.of(this).get(FilterExchangePresenter::class.java).apply { attachView(this@FilterExchangeActivity) }
    }

    private val adapter: PaymentMethodAdapter by lazy { PaymentMethodAdapter(this, null, null) }

    override fun getLayoutId() = R.layout.activity_filter_exchange

    override fun shouldColorStatusBar(): Boolean = true

    override fun getStatusBarColor(): Int = this.resolveThemeAttr(R.attr.backgroundColor)

    /**
     * The list the country dialog shows; onItemSelected indexes into this same list.
     */
    override fun check(): List<IFlexible<*>> = presenter.countries

    override fun onItemSelected(position: Int) {
        // Positions outside the list are ignored rather than throwing.
        if (position < 0 || position >= check().size) return
        (this.check().getOrNull(selectedIndex) as? TextItem)?.data?.isEnabled = false
        selectedIndex = position
        // Every entry in the country list is expected to be a TextItem for this cast to succeed.
        val item = check()[position] as TextItem
        item.data.isEnabled = true
        tvChooseCountry.text = item.data.name
        presenter.selectedCountry = item.data
        // Dropping the original filter keeps populateViews from overwriting whatever the user has
        // already typed when the country changes.
        filter = null
        populateViews()
    }

    override fun initViews() {
        edtMinPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        edtMaxPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        edtMinLimit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        edtMaxLimit.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Assigning a new array replaces any filters the fields already had.
        edtMinPrice.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(8))
        edtMaxPrice.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(8))
        edtMinLimit.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(8))
        edtMaxLimit.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(8))
        // Keeps payment methods on a single horizontal row without wrapping.
        with(FlexboxLayoutManager(this)) {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.NOWRAP
            rcvPaymentMethod.layoutManager = this
        }
        rcvPaymentMethod.adapter = adapter
        bindClickListeners()
        // Throws if the activity was launched without the "bd" bundle, so it must be opened
        // through start().
        filter = intent.getBundleExtra("bd")!!.getParcelable<FilterParams>("filter")
        // The form is filled later, when onFilterLoaded calls populateViews.
        presenter.applyFilter(filter)
    }

    private fun bindClickListeners() {
        // throttleFirst drops taps within 500 ms of the last accepted one, so a double tap on
        // Apply calls submitFilter only once.
        clicks(ivBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onBackPressed() }
        clicks(btnApply).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { submitFilter() }
        clicks(tvReset).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { resetFilters() }
        clicks(tvChooseCountry).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    SelectDialog(MessageText(getString(R.string.label_country))).show(supportFragmentManager, "SelectItem")
                }
    }

    private fun populateViews() {
        tvChooseCountry.text = ViewHelper.getCountryName(this, presenter.selectedCountry?.code)
        tvChooseCurrency.text = presenter.selectedCountry?.currency?.name
        // Only non-null values overwrite fields; a null accountStatus shows the switch off.
        filter?.run {
            minPrice?.run {
                edtMinPrice.setText(this.toString())
            }
            maxPrice?.run {
                edtMaxPrice.setText(this.toString())
            }
            minLimit?.run {
                edtMinLimit.setText(this.toString())
            }
            maxLimit?.run {
                edtMaxLimit.setText(this.toString())
            }
            edtUsername.setText(this.accountName)
            switchOnlineUser.isChecked = this.accountStatus ?: false
        }
        // Replaces the chips with the selected country's payment methods; with no country selected
        // the items become null.
        adapter.items = presenter.selectedCountry?.paymentMethods
        adapter.notifyDataSetChanged()
    }

    private fun submitFilter() {
        val paymentIds = mutableListOf<String>()
        // Collects codes of selected methods only; a selected method whose code is null is
        // skipped.
        adapter.items?.forEach {
            if (it.isSelected) {
                it.code?.let { it1 ->
                    paymentIds.add(it1)
                }
            }
        }

        // Text that NumberUtils does not accept as a number, such as an empty field, becomes null.
        // A blank min price therefore leaves that bound unset, while "12.5" becomes 12.5.
        val minPrice = if (NumberUtils.isCreatable(edtMinPrice.text.toString())) edtMinPrice.text.toString().toDouble() else null
        val maxPrice = if (NumberUtils.isCreatable(edtMaxPrice.text.toString())) edtMaxPrice.text.toString().toDouble() else null
        val minLimit = if (NumberUtils.isCreatable(edtMinLimit.text.toString())) edtMinLimit.text.toString().toDouble() else null
        val maxLimit = if (NumberUtils.isCreatable(edtMaxLimit.text.toString())) edtMaxLimit.text.toString().toDouble() else null
        // A name that is only spaces counts as empty and yields null.
        val username = if (!TextUtils.isEmpty(edtUsername.text.trim().toString())) edtUsername.text.trim().toString() else null

        val it = Intent()
        // A fresh object, so only the fields set here reach the caller. paymentMethods is an empty
        // list, not null, when nothing is selected.
        it.putExtra("FILTER_EXCHANGE_DATA", FilterParams().apply {
            countryCode = presenter.selectedCountry?.code
            this.minPrice = minPrice
            this.maxPrice = maxPrice
            this.minLimit = minLimit
            this.maxLimit = maxLimit
            this.accountName = username
            this.paymentMethods = paymentIds
            accountStatus = switchOnlineUser.isChecked
        })
        setResult(Activity.RESULT_OK, it)
        finish()
    }

    /**
     * Clears only the form and the payment selections; the chosen country and the screen itself
     * stay as they are.
     */
    private fun resetFilters() {
        edtMinPrice.text.clear()
        edtMaxPrice.text.clear()
        edtMinLimit.text.clear()
        edtMaxLimit.text.clear()
        edtUsername.text.clear()
        switchOnlineUser.isChecked = false
        adapter.items?.forEach { it.isSelected = false }
        adapter.notifyDataSetChanged()
    }
}
