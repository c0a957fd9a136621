/*
 * Shows one order's detail screen as a two-tab pager: an ad-info page and a trader page labelled
 * buyer or seller. Every Host request from the child pages is forwarded to an OrderDetailCallbacks
 * implementer, so the order, trader, trust and rating data live with that implementer and not in
 * this fragment. onViewCreated wires the back button, sets the title from the trader type and
 * coin, then attaches the pager. refreshCurrentPage lets outside code ask the visible trader page
 * to re-run its check.
 */
package com.lornevo.android.presentation.order.fragments.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.lornevo.android.data.model2.TraderProfile
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.data.model2.UserTypeParcel
import com.lornevo.android.data.response.UserRatingStats
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.tabs.FragmentTabAdapter
import kotlinx.android.synthetic.main.fragment_order_detail.*

class OrderDetailFragment : BaseFragment2(), UserTrustFragment.Host {
    companion object {

        /**
         * The bundle stays empty, because all data arrives through callbacks rather than
         * arguments.
         */
        fun newInstance(): OrderDetailFragment {
            val bundle = Bundle()

            val fragment = OrderDetailFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    // The adapter lives as long as the fragment instance, so it outlasts view recreation.
    private val pagerAdapter by lazy { FragmentTabAdapter(childFragmentManager) }

    // Each property may be null, and the forwarding methods below pass that null straight on to
    // the child pages.
    interface OrderDetailCallbacks {
        fun onTransactionClick()

        val order: TransactionModel?
        val tradeInfo: UserTypeParcel?
        val settings: UserRatingStats?
        val trader: TraderProfile?

        fun setRating(rate: Int?, trust: Int?)

        fun openDispute()
    }

    // The host is looked up on the parent fragment, then the activity, then the context.
    private val callbacks: OrderDetailCallbacks?
        get() {
            // The getter runs on every access. When nothing implements the interface it yields
            // null, and every forward becomes a no-op or returns null.
            return parentFragment as? OrderDetailCallbacks
                    ?: activity as? OrderDetailCallbacks
                    ?: context as? OrderDetailCallbacks
        }

    private fun setupViewPager() {
        // When the view is recreated the pages already exist, so they are not added twice and only
        // the adapter is re-attached. The tab label is therefore fixed when the pages are first
        // built.
        if (pagerAdapter.count == 0) {
            // A "BUYER" trader labels the second tab buyer, and any other type, including null,
            // labels it seller.
            val tradeType = getString(when (callbacks?.trader?.typeAccount?.toUpperCase()) {
                "BUYER" -> R.string.label_buyer
                else -> R.string.label_seller
            })

            pagerAdapter.addFragment(OrderTradeFragment.factory.newInstance(), getString(R.string.label_ad_info))
            pagerAdapter.addFragment(UserTrustFragment.factory.newInstance(), tradeType)
        }

        viewPager.adapter = pagerAdapter
        tabs.setupWithViewPager(viewPager)
    }

    override fun updateTrust(rate: Int?, trust: Int?) {
        callbacks?.setRating(rate, trust)
    }

    // check returns the host's trader profile.
    override fun check(): TraderProfile? {
        return callbacks?.trader
    }

    override fun getTrade(): TransactionModel? {
        return callbacks?.order
    }

    override fun getTrustStatus(): UserTypeParcel? {
        return callbacks?.tradeInfo
    }

    override fun getRating(): UserRatingStats? {
        return callbacks?.settings
    }

    // A trade-history click is forwarded as openDispute on the host.
    override fun onTradeHistoryClick() {
        callbacks?.openDispute()
    }

    override fun onTransactionClick() {
        callbacks?.onTransactionClick()
    }

    fun refreshCurrentPage() {
        // Only an UserTrustFragment on the current page is refreshed; other pages are left alone.
        pagerAdapter.fragments[viewPager.currentItem].let {
            if (it is UserTrustFragment) {
                pagerAdapter.fragments[viewPager.currentItem].let { fragment ->
                    (fragment as UserTrustFragment).check()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ivBack.setOnClickListener {
            activity?.onBackPressed()
        }

        // The mapping here is opposite to the tab label: a "BUYER" trader gives the sell title and
        // any other type gives buy, followed by the order's coin code.
        tvTitle.text = getString(R.string.text_value_with_code, getString(when (callbacks?.trader?.typeAccount?.toUpperCase()) {
            "BUYER" -> R.string.sell
            else -> R.string.buy
        }), callbacks?.order?.coin?.code)

        // The pager is set up last, after the synthetic views and callbacks have been used for the
        // header.
        setupViewPager()
    }

}
