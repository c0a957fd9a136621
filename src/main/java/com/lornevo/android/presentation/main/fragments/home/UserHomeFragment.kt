/*
 * Extends the guest home with the signed-in parts, driven by four LiveData streams from the
 * presenter. A change to either total-asset buffer redraws the whole balance line from both
 * current values. A change to either wallet list redraws the horizontal wallet strip from both
 * lists. A notification subscription, kept in disposables, reveals the dot, and opening the
 * notification list hides it again. refreshHome asks the presenter only for refreshWallets, and
 * the balance link is passed on to the SeeAllListener host.
 */
package com.lornevo.android.presentation.main.fragments.home

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.formatDecimal
import com.lornevo.android.data.model.ObjectBuffer
import com.lornevo.android.data.model2.Advert
import com.lornevo.android.data.model2.Advertisement2
import com.lornevo.android.data.response.TotalAssetResponse
import com.lornevo.android.data.response.UserRatingStats
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.WalletItem
import com.lornevo.android.presentation.notification.NotificationActivity
import com.lornevo.android.presentation.otc.AdDetailActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.android.synthetic.main.fragment_home_guest.*
import kotlinx.android.synthetic.main.fragment_home_user.*
import java.math.BigDecimal

/**
 * Home tab of a logged-in user: the guest home, loaded together with the user's wallets, asset
 * totals and open orders (stored for the other tabs). The balance line shows the two totals and
 * opens the wallet tab, the wallets are listed above, a tap on an ad opens its detail, and the
 * notifications link opens the notification list (its dot shows that a push arrived).
 */
class UserHomeFragment : HomeFragment() {

    interface SeeAllListener {
        fun onSeeAllWallet()
    }

    companion object {
        fun newInstance(): UserHomeFragment {
            val fragment = UserHomeFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    // Looked up in order: parent fragment, then activity, then context.
    private val seeAllListener: SeeAllListener?
        get() = parentFragment as? SeeAllListener ?: activity as? SeeAllListener
            ?: context as? SeeAllListener

    /**
     * Created with no items; showWallets replaces its whole data set on every change.
     */
    private val walletAdapter = FlexibleAdapter<WalletItem>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login prompt is for guests only.
        tvLogin.visibility = View.GONE
        // Cleared so that nothing shows until a total arrives.
        tvLoginViewBalance.text = null
        rcvWallets.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcvWallets.adapter = walletAdapter
        // Both observers call the same method, so whichever total arrives first is shown beside
        // "-" for the other.
        presenter.observeTotalOtcAsset().observe(this, Observer { showTotals() })
        presenter.observeTotalExchangeAsset().observe(this, Observer { showTotals() })
        presenter.observeWalletsOtc().observe(this, Observer { showWallets() })
        presenter.observeWalletsExchange().observe(this, Observer { showWallets() })
        disposables.add(presenter.notifications.subscribe {
            vNotificationDot?.visibility = View.VISIBLE
        })
        tvNotifications.setOnClickListener {
            vNotificationDot.visibility = View.GONE
            NotificationActivity.companion.start(this)
        }
    }

    private fun showTotals() {
        tvLoginViewBalance.text = getString(R.string.label_total_assets,
            total(presenter.observeTotalOtcAsset().value), total(presenter.observeTotalExchangeAsset().value))
    }

    // A total not stored yet shows as "-".
    private fun total(buffer: ObjectBuffer?): String {
        // The buffer's JSON is parsed on every call; a null buffer or a missing balance gives null
        // and so "-".
        val balance = buffer?.let { Gson().fromJson(it.jsonData, TotalAssetResponse::class.java) }?.balance
        // The total goes through its string form into a BigDecimal and is formatted with roundTo,
        // or with 0 when roundTo is absent.
        val amount = balance?.total?.toString()?.let { BigDecimal(it).formatDecimal(balance.roundTo ?: 0) }
        return if (amount == null) "-" else "$amount ${balance?.currency}"
    }

    private fun showWallets() {
        // OTC wallets come first, then exchange wallets; a null list counts as empty.
        val wallets = presenter.otcWallets.orEmpty() + presenter.exchangeWallets.orEmpty()
        walletAdapter.updateDataSet(wallets.map {
            // The label joins coin name and type with a space; a wallet with no balance passes
            // null instead of a formatted amount.
            WalletItem(it.coinSymbol, "${it.coinName} ${it.type}",
                it.balance?.let { balance -> BigDecimal(balance.toString()).formatDecimal() }, it.coinUrlIcon)
        })
    }

    override fun refreshHome() {
        presenter.refreshWallets()
    }

    override fun onViewBalanceClicked() {
        seeAllListener?.onSeeAllWallet()
    }

    /**
     * Loads the ad and then its advertiser's trading info; showTradeInfo opens the detail.
     */
    override fun onTradeClicked(trade: Advertisement2) {
        showLoading()
        presenter.loadUserProfile(trade.advsCode)
    }

    /**
     * Both values may be null and are passed on unchanged.
     */
    override fun showTradeInfo(order: Advert?, userStats: UserRatingStats?) {
        hideLoading()
        AdDetailActivity.startAdDetail(this, order, userStats)
    }
}
