/*
 * Hosts the order screens in frmContainer and serves as the host that each fragment calls back
 * into. It forwards the fragments' requests to an OrderPresenter and turns the presenter's
 * OrderView callbacks into fragment changes or new activities. initViews places AllOrdersFragment
 * first, and the filter and detail fragments are added on top of it with the back stack, so Back
 * returns to the list. The host properties read the presenter's state on each access, and filter
 * is the only state the activity keeps itself.
 */
package com.lornevo.android.presentation.order

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.common.resource.shortAddress
import com.lornevo.android.data.model2.TraderProfile
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.data.response.UserRatingStats
import com.lornevo.android.data.request.FilterRequest
import com.lornevo.android.data.model2.UserTypeParcel
import com.lornevo.android.presentation.base.BaseActivity
import com.lornevo.android.presentation.order.fragments.all.AllOrdersFragment
import com.lornevo.android.presentation.order.fragments.detail.OrderDetailFragment
import com.lornevo.android.presentation.order.fragments.detail.OrderTradeFragment
import com.lornevo.android.presentation.order.fragments.filter.FilterOrderFragment
import com.lornevo.android.presentation.transaction.TransactionExchangeActivity
import com.lornevo.android.presentation.trusted.TrustedActivity

class OrderActivity : BaseActivity(), OrderView, AllOrdersFragment.OrderFilterHost,
        OrderTradeFragment.TradeHost, OrderDetailFragment.OrderDetailCallbacks, FilterOrderFragment.FilterListener {

    override fun shouldColorStatusBar(): Boolean = true

    /**
     * Created on first read in each activity instance; ViewModelProviders hands back the same
     * presenter across configuration changes, and attachView then points it at the current
     * activity.
     */
    private val presenter: OrderPresenter by lazy {
        ViewModelProviders.of(this).get(OrderPresenter::class.java).apply { attachView(this@OrderActivity) }
    }

    /**
     * Default filter read by AllOrdersFragment and FilterOrderFragment. The page size of 10 holds
     * until onFilterApplied replaces the filter.
     */
    override var filter: FilterRequest? = FilterRequest().apply {
        limit = 10
    }

    override val trader: TraderProfile?
        get() = presenter.currency

    override fun getLayoutId() = R.layout.activity_order

    override val order: TransactionModel?
        get() = presenter.transaction

    override val tradeInfo: UserTypeParcel?
        get() = presenter.coinInfo

    override fun getTrade(): TransactionModel? {
        return presenter.transaction
    }
    override fun getStatusBarColor() = resolveThemeAttr(R.attr.backgroundColor)

    override val settings: UserRatingStats?
        get() = presenter.coinSelection

    override fun applyFilter(order: TransactionModel?) {
        // Loading is shown here and hidden in the OrderView callbacks below, each of which starts
        // with hideLoading.
        showLoading()
        presenter.loadTransactionDetails(order)
    }

    override fun setRating(rating: Int?, limit: Int?) {
        showLoading()
        // The search is scoped to the userCode from trader; a null profile sends a null
        // code.
        presenter.filterOrders(rating, trader?.userCode, limit)
      }

    override fun showTransactions(tradeHistories: MutableList<TransactionModel>) {
        hideLoading()

        val displayName = getTrade()?.account?.displayName
        val userCode = getTrade()?.account?.userCode
        // TextUtils.isEmpty is true for both null and "", so a missing or blank display name falls
        // back to the shortened userCode; if userCode is also null, the username is null.
        val username = if (!TextUtils.isEmpty(displayName)) displayName else userCode?.shortAddress()

        TrustedActivity.startWithUsername(this, username, tradeHistories)
    }

    override fun onFilterApplied(filter: FilterRequest?) {
        // popBackStackImmediate removes the top fragment synchronously, so the lookup below finds
        // the fragment underneath rather than the one being closed.
        supportFragmentManager
                ?.popBackStackImmediate()

        supportFragmentManager?.findFragmentById(R.id.frmContainer)?.also {
            // The new filter is stored and the list reloaded only when AllOrdersFragment is on
            // top; otherwise the previous filter is kept.
            if (it !is AllOrdersFragment) return

            this.filter = filter
            it.reloadOrders()
        }
    }

    override fun onTransactionClick() = TransactionExchangeActivity.launcher.start(this, getTrade()?.tradeId)

    override fun openDispute() {
        showLoading()
        presenter.loadTransactions(getTrade()?.account?.userCode)
    }

    override fun showTransactionDetails() {
        hideLoading()
        // The detail fragment is added over the current fragment, not replacing it, and goes on
        // the back stack, so Back returns to the fragment beneath.
        supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.frmContainer, OrderDetailFragment.newInstance())
                ?.addToBackStack("BACK_STACK")
                ?.commit()

    }

    override fun showCurrency() {
          hideLoading()
        // The fragment on top is treated as the OrderDetailFragment that showTransactionDetails
        // added.
        supportFragmentManager.findFragmentById(R.id.frmContainer)?.apply {
             (this as OrderDetailFragment).refreshCurrentPage()
        }

    }

    override fun showFilter() {
        supportFragmentManager
                ?.beginTransaction()
                ?.add(R.id.frmContainer, FilterOrderFragment.newInstance(filter))
                ?.addToBackStack("BACK_STACK")
                ?.commit()
    }

    override fun initViews() {
        val fm = supportFragmentManager ?: return

        // Only an empty container gets the list fragment: after recreation the FragmentManager has
        // already restored the earlier fragments, and adding again would stack a second copy.
        if (fm.findFragmentById(R.id.frmContainer) == null) {
            fm.beginTransaction()
                    .add(R.id.frmContainer, AllOrdersFragment.newInstance())
                    .commit()
        }

    }

    companion object {

        fun start(fragment: Fragment) {
            with(fragment) {
                // The Intent is built from the fragment's context.
                startActivity(Intent(context, OrderActivity::class.java))
            }

        }

    }

}
