/*
 * Shows a tabbed pager of advert lists, one tab per coin code, and loads its pages through a
 * presenter kept as a fragment-scoped ViewModel. onViewCreated asks for the coin list, and
 * showCoins then builds the tabs in setupPager and loads the first page. The presenter holds
 * shared state: an accumulated items list and a paging object with type and coin code. Tab
 * changes, buy/sell taps, pull-to-refresh and results from the filter or detail screens reset or
 * replace that paging and load again. Each load ends in showItems, which passes the whole list to
 * the current tab's fragment.
 */
package com.lornevo.android.presentation.main.fragments.otc

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.jakewharton.rxbinding.view.RxView
import com.lornevo.android.data.model2.Advert
import com.lornevo.android.data.response.UserRatingStats
import com.lornevo.android.presentation.advertisement.list.AdvertisementListActivity
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.filterExchange.FilterExchangeActivity
import com.lornevo.android.presentation.main.fragments.otc.advertisements.AdListFragment
import com.lornevo.android.presentation.order.OrderActivity
import com.lornevo.android.presentation.otc.AdDetailActivity
import com.lornevo.android.presentation.tabs.FragmentTabAdapter
import com.lornevo.android.presentation.trusted.TrustedActivity
import com.lornevo.android.usecase.DataUseCase.AccountTrades
import com.lornevo.android.usecase.ServiceLocator
import com.lornevo.android.common.ViewHelper
import kotlinx.android.synthetic.main.fragment_otc_main.*
import java.util.concurrent.TimeUnit

class OtcFragment : BaseFragment2(), OTCView, OTCItemListener {


    /**
     * Set from presenter.hasMore() in showItems and returned by check().
     */
    private var refreshing = false
    /**
     * Holds the type last put on the paging. It is reapplied in setupPager and after a filter
     * result, because the filter screen returns a new paging object.
     */
    private var tradeType: String = "sell"

    /**
     * Created on first use, and it is the same ViewModel if one already exists for this fragment.
     * attachView runs once per fragment instance.
     */
    private val presenter: OTCPresenter by lazy {
        ViewModelProviders.of(this).get(OTCPresenter::class.java).also { presenter ->
            presenter.attachView(this)
        }
    }

    /**
     * Uses childFragmentManager so the pages are nested in this fragment. Its fragments and titles
     * lists line up by index with pager positions.
     */
    private val adapter: FragmentTabAdapter by lazy {
        FragmentTabAdapter(childFragmentManager)
    }


    companion object Factory {
        fun newInstance(): OtcFragment =
            OtcFragment().apply {
                val bundle = Bundle()
                arguments = bundle
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_otc_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val settings = ServiceLocator.Companion.getLocalSource()
        // btnAds is marked activated only when the stored theme is "dark".
        btnAds.isActivated = settings.getCurrentTheme() == "dark"
        tvTotalAds.text = getString(R.string.label_total_quantity, 0)

        tabs.setupWithViewPager(pagerExchange)
        pagerExchange.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // A page change empties the items and sets hasMore to false, so adverts from different
            // coins never mix. It then loads the first page for the new tab's coin. For example,
            // with titles [A, B], swiping to index 1 sets the coin code to B.
            override fun onPageSelected(position: Int) {
                presenter.setHasMore(false)
                presenter.getItems().clear()
                presenter.getPaging().setCoinCode(adapter.titles[position])
                showLoading()
                presenter.loadNextPage()
            }
        })


        // Login is checked once, when the view is created. Order, trusted and ads controls stay
        // hidden for guests.
        val loggedIn = presenter.isUserLoggedIn()
        if (loggedIn) {
            btnAds.visibility = View.VISIBLE
            btnUseTrusted.visibility = View.VISIBLE
            tvOrder.visibility = View.VISIBLE
        } else {
            btnAds.visibility = View.GONE
            btnUseTrusted.visibility = View.GONE
            tvOrder.visibility = View.GONE
        }

        // Buy starts selected, which matches tradeType's initial "sell".
        btnBuy.isSelected = true
        btnSell.isSelected = false

        bindClickListeners()
        presenter.loadCoinList()
    }

    private fun bindClickListeners() {
        // throttleFirst drops further taps within 500 ms, so a quick double tap starts only one
        // screen.
        RxView.clicks(tvOrder)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                OrderActivity.start(this)
            }

        RxView.clicks(btnUseTrusted)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                TrustedActivity.start(this)
            }
        RxView.clicks(tvFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Request code 1 is handled in onActivityResult. The current paging is passed so
                // the filter screen starts from the active parameters.
                FilterExchangeActivity.start(this, 1, presenter.getPaging())
            }


        // Tapping btnBuy sets the type to "sell" and tapping btnSell sets it to "buy". Both clear
        // the items first so the list restarts under the new type.
        RxView.clicks(btnBuy)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                tradeType = "sell"
                btnBuy.isSelected = true
                btnSell.isSelected = false
                presenter.getItems().clear()
                presenter.getPaging().setType("sell")
                presenter.loadNextPage()
            }
        RxView.clicks(btnSell)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                tradeType = "buy"
                btnBuy.isSelected = false
                btnSell.isSelected = true
                presenter.getItems().clear()
                presenter.getPaging().setType("buy")
                presenter.loadNextPage()
            }

        RxView.clicks(btnAds)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                (AdvertisementListActivity.Companion).start(this)
            }

        setupPullToRefresh()
    }

    private fun setupPullToRefresh() {
        // The first lambda asks the current page fragment whether a refresh may start. Every page
        // must implement ViewHelper.ScrollChecker or the cast throws. The second lambda runs the
        // refresh.
        ViewHelper.setupConditionRefresh(
            vPullToRefresh,
            {
                val item = adapter.getItem(pagerExchange.currentItem)
                (item as ViewHelper.ScrollChecker).check()
            },
            {
                showLoading()
                presenter.refresh()
            }
        )
    }

    private fun setupPager() {
        // Tabs are added only once, so a repeated coin load does not duplicate them. The call to
        // code!! throws for any coin whose code is null.
        if (adapter.fragments.isEmpty()) {
            presenter.getCoins().forEach { item ->
                val fragment = AdListFragment.companion.newInstance(item.code)
                adapter.addFragment(fragment, item.code!!)
            }
        }

        pagerExchange.adapter = adapter
        showLoading()
        presenter.getPaging().setType(tradeType)
        // This needs at least one coin. With none, titles has no entry for currentItem.
        presenter.getPaging().setCoinCode(adapter.titles[pagerExchange.currentItem])
        presenter.loadNextPage()
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also ends the pull-to-refresh animation. The ?. skips this when the view lookup returns
        // null.
        vPullToRefresh?.refreshComplete()
    }

    override fun showDetail(data: AccountTrades) {
        hideLoading()
        TrustedActivity.startWithAccount(context, data.account, data.transactions)
    }

    /**
     * Only logged-in users load the advert's items, with a null code if advert is null. Guests get
     * a login error dialog.
     */
    override fun onItemClick(advert: Advert?) {
        if (presenter.isUserLoggedIn()) {
            showLoading()
            presenter.loadItems(advert?.advsCode)
        } else {
            showDialog(ErrorDialog.newInstance().setMessageResId(R.string.please_login_to_trade))
        }

    }

    override fun showOrderDetail(advert: Advert?, ratingStats: UserRatingStats?) {
        hideLoading()
        // Request code 321 makes onActivityResult refresh the list when this screen returns
        // RESULT_OK.
        AdDetailActivity.startAdDetailForResult(this, advert, ratingStats, 321)
    }

    override fun onCloseClicked(s: String?) {
        showLoading()
        presenter.loadDetails(s)
    }

    fun setRefreshing(isRefreshing: Boolean) {
        refreshing = isRefreshing
    }

    /**
     * Reports the presenter's hasMore value as of the last showItems.
     */
    override fun check() =
        refreshing

    override fun onLoadMore() {
        showLoading()
        presenter.loadNextPage()
    }

    override fun showCoins() {
        setupPager()
    }

    override fun showItems() {
        hideLoading()
        // The count is the size of the presenter's accumulated list, not of the last page loaded.
        tvTotalAds.text =
            getString(R.string.label_total_quantity, presenter.getItems().size)
        setRefreshing(presenter.hasMore())


        // The full list is handed to the current page, which must be an AdListFragment.
        val item = adapter.fragments[pagerExchange.currentItem]
        (item as AdListFragment).showItems(presenter.getItems())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val params = FilterExchangeActivity.getFilterFromIntent(data)
                    params?.also {
                        // The type and coin code are overwritten with this screen's values, so a
                        // filter never changes the active tab or trade side. A null params result
                        // is ignored.
                        it.setType(tradeType)
                        it.setCoinCode(adapter.titles[pagerExchange.currentItem])
                        showLoading()
                        presenter.setPaging(it)
                        presenter.refresh()
                    }
                }
            }
            321 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                    presenter.refresh()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears any loading indicator still showing when the fragment leaves its activity.
        hideLoading()
    }


}
