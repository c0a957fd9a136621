package com.lornevo.android.presentation.main.fragments.home

import android.os.Bundle
import android.view.View
import com.lornevo.android.data.model2.Advert
import com.lornevo.android.data.model2.Advertisement2
import com.lornevo.android.data.response.UserRatingStats
import com.lornevo.android.presentation.otc.AdDetailActivity
import kotlinx.android.synthetic.main.fragment_home_guest.*

/**
 * Home tab of a logged-in user: the guest home, loaded together with the user's wallets, asset
 * totals and open orders (stored for the other tabs). A tap on an ad opens its detail, and the
 * balance link opens the wallet tab.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login prompt is for guests only.
        tvLogin.visibility = View.GONE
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

    override fun showTradeInfo(order: Advert?, userStats: UserRatingStats?) {
        hideLoading()
        AdDetailActivity.startAdDetail(this, order, userStats)
    }
}
