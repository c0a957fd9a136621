/*
 * Shows the guest home screen: a rotating banner, a horizontal exchange list, a news list, and
 * buyer and seller top-trader tabs. onViewCreated builds the lists and tabs, wires the clicks and
 * asks HomePresenter to refresh. The presenter answers through HomeView, and showTrades fills
 * every section, restarts the banner rotation and pushes the current tab's trader list. Login and
 * see-all clicks go to a HomeCallback found on the parent fragment, the activity or the context.
 * Open hooks let a subclass change refresh, balance and trade-click behaviour, and the banner
 * Runnable is removed in onPause and posted again in onResume.
 */
package com.lornevo.android.presentation.main.fragments.home

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.data.model2.Advert
import com.lornevo.android.data.model2.Advertisement2
import com.lornevo.android.data.model2.ContentImage
import com.lornevo.android.data.response.UserRatingStats
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.presentation.main.fragments.home.adapter.ImagePagerAdapter
import com.lornevo.android.presentation.main.fragments.home.adapter.TradeListAdapter
import com.lornevo.android.presentation.main.fragments.home.items.NewsItem
import com.lornevo.android.presentation.main.fragments.home.items.TopTraderItem
import com.lornevo.android.presentation.main.fragments.home.toptrader.TopTraderFragment
import com.lornevo.android.presentation.news.NewsActivity
import com.lornevo.android.presentation.tabs.FragmentTabAdapter
import com.lornevo.android.usecase.HomeRepositoryImpl
import kotlinx.android.synthetic.main.fragment_home_guest.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

open class HomeFragment : BaseFragment2(), HomeView {

    interface HomeCallback {
        fun onLoginClicked()

        fun onSeeAllExchangeRequested()
    }

    companion object {

        /**
         * Shared by every instance; it formats only the date part of the top-traders update time,
         * in the device's default time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * On first access this gets the presenter through ViewModelProviders and attaches this
     * fragment to it; lazy makes that happen once per fragment instance.
     */
    protected val presenter: HomePresenter by lazy {
        val tempPresenter = ViewModelProviders.of(this).get(HomePresenter::class.java)
        tempPresenter.attachView(this)
        tempPresenter
    }

    private val adapterPagerTopTrader: FragmentTabAdapter by lazy { FragmentTabAdapter(childFragmentManager) }

    private var newsAdapter: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * Index of the page the next rotation step moves to. A manual swipe also sets it, so rotation
     * resumes from the page the user picked.
     */
    private var bannerPosition = 0
    private lateinit var bannerAdapter: ImagePagerAdapter
    private var handler: Handler? = null
    private lateinit var animateViewPager: Runnable

    /**
     * Runs on every data delivery: it replaces the pager adapter with the new banners and restarts
     * the rotation loop.
     */
    private fun setupBanner(banners: List<ContentImage>) {
        bannerAdapter = ImagePagerAdapter(
            context!!,
            banners,
            object : ImagePagerAdapter.OnImageClickListener {
                override fun onImageClick(position: Int) {
                    // Only a banner with a non-empty content code opens NewsActivity, in mode 1,
                    // the same mode a news-item click uses; see-all news uses 0.
                    banners[position].contentCode.let {
                        if (!TextUtils.isEmpty(it)) {
                            NewsActivity.companion.start(this@HomeFragment, 1, it)
                        }
                    }
                }
            }
        )
        viewPager?.adapter = bannerAdapter
        indicator.setViewPager(viewPager)

        viewPager?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    bannerPosition = position
                }

                override fun onPageScrollStateChanged(value: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            }
        )
        // Stop the rotation started by an earlier banner setup before starting a new one
        if (this::animateViewPager.isInitialized) {
            handler?.removeCallbacks(animateViewPager)
        }
        handler = Handler()
        animateViewPager = object : Runnable {
            override fun run() {
                // Wraps after the last page. With 3 banners the runs show pages 0, 1 and 2, then
                // bannerPosition reaches 3 and resets, so page 0 comes next.
                if (bannerPosition == banners.size) {
                    bannerPosition = 0
                }
                // The post-increment shows the current index and advances it for the next run,
                // which this run posts 6000 ms later, so the loop keeps itself alive.
                viewPager?.setCurrentItem(bannerPosition++)
                handler?.postDelayed(animateViewPager, 6000)
            }
        }

        // The first step runs at once rather than after a delay, so the page at bannerPosition
        // shows straight away.
        animateViewPager.run()
    }

    /**
     * Checks the parent fragment, then the activity, then the context, and returns the first one
     * that implements HomeCallback. It returns null when none does, so the callers' clicks then do
     * nothing.
     */
    private fun check(): HomeCallback? {
        var listener: HomeCallback? = null
        if (null == listener && parentFragment is HomeCallback) {
            listener = parentFragment as HomeCallback
        }
        if (null == listener && activity is HomeCallback) {
            listener = activity as HomeCallback
        }
        if (null == listener && context is HomeCallback) {
            listener = context as HomeCallback
        }
        return listener
    }

    private fun setupRecyclerViews() {
        newsAdapter = FlexibleAdapter<IFlexible<*>>(null, object : FlexibleAdapter.OnItemClickListener {
            override fun onItemClick(position: Int): Boolean {
                // Assumes every item in newsAdapter is a NewsItem, which holds while showTrades is
                // its only source of data.
                val item: NewsItem = newsAdapter?.getItem(position) as NewsItem
                NewsActivity.companion.start(this@HomeFragment, 1, item.news.code)
                return false
            }
        })
        rcvExchange.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rcvNew.layoutManager = LinearLayoutManager(rcvNew.context)
        // Nested scrolling is off so this list moves with the outer srcMain scroll view, whose
        // scroll position gates pull-to-refresh.
        rcvNew.isNestedScrollingEnabled = false
        rcvNew.adapter = newsAdapter

        setupTopTraders()

        // Runs last because the presenter's answer fills the adapters and the tabs set up above.
        refreshHome()
    }

    /**
     * The guest home loads without wallets; UserHomeFragment loads them as well.
     */
    protected open fun refreshHome() {
        presenter.refreshAllWallets()
    }

    protected open fun onViewBalanceClicked() {
        check()?.onLoginClicked()
    }

    protected open fun onTradeClicked(trade: Advertisement2) {
        showDialog(ErrorDialog.newInstance().setMessageResId(R.string.please_login_to_trade))
    }

    private fun setupTopTraders() {
        // The tab adapter is lazy and outlives the view, so when the view is rebuilt the two tabs
        // are not added again. Adding order fixes tab 0 as buyers and tab 1 as sellers.
        if (adapterPagerTopTrader.fragments.isEmpty()) {
            adapterPagerTopTrader.addFragment((TopTraderFragment.Companion).newInstance(), getString(R.string.label_buyer))
            adapterPagerTopTrader.addFragment((TopTraderFragment.Companion).newInstance(), getString(R.string.label_seller))
        }
        pagerTopTraders.adapter =
            adapterPagerTopTrader
        tabs.setupWithViewPager(pagerTopTraders)

        pagerTopTraders
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(value: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Each tab switch pushes the presenter's list for the newly selected tab.
                    updateTopTraderFragment()
                }
            })
    }

    private fun updateTopTraderFragment() {
        val selectedPosition = pagerTopTraders.currentItem
        val topTraderFragment: TopTraderFragment
        val subscribeList: ArrayList<TopTraderItem>
        // Tab 0 gets topBuyers; any other index gets topSellers.
        if (selectedPosition == 0) {
            topTraderFragment = adapterPagerTopTrader.fragments[selectedPosition] as TopTraderFragment
            subscribeList = presenter.topBuyers
        } else {
            topTraderFragment = adapterPagerTopTrader.fragments[selectedPosition] as TopTraderFragment
            subscribeList = presenter.topSellers
        }

        topTraderFragment.setTopTraders(subscribeList)
    }

    private fun bindClickListeners() {
        // A pull refreshes only while srcMain is scrolled to the very top.
        ViewHelper.setupConditionRefresh(vPullToRefresh, { srcMain.scrollY == 0 }, { refreshHome() })
        // Each click stream keeps the first tap and drops any more within 500 ms, so a double tap
        // cannot fire twice.
        com.jakewharton.rxbinding.view.RxView.clicks(tvLogin)
            .throttleFirst(
                500L,
                TimeUnit.MILLISECONDS
            )
            .subscribe(
                rx.functions.Action1<Void> {
                    check()?.onLoginClicked()
                }
            )

        com.jakewharton.rxbinding.view.RxView.clicks(
            tvLoginViewBalance
        ).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(rx.functions.Action1<Void> {
            onViewBalanceClicked()
        })

        com.jakewharton.rxbinding.view.RxView.clicks(
            tvSeeAllNews
        ).throttleFirst(
            500L,
            TimeUnit.MILLISECONDS
        ).subscribe(
            rx.functions.Action1<Void> {
                NewsActivity.companion.start(this, 0, null)
            }
        )
        com.jakewharton.rxbinding.view.RxView.clicks(
            tvSeeAllExchange
        )
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(rx.functions.Action1<Void> {
                check()?.onSeeAllExchangeRequested()
            })
    }

    override fun hideLoading() {
        super.hideLoading()
        // Ends the pull-to-refresh animation whenever loading stops, however the refresh was
        // started.
        vPullToRefresh.refreshComplete()
    }

    override fun showTradeInfo(order: Advert?, userStats: UserRatingStats?) {
    }

    override fun showTrades(news: ArrayList<NewsItem>, data: HomeRepositoryImpl.HomeData) {
        hideLoading()
        // A section's group is hidden when its list is empty. The exchange adapter is rebuilt
        // around this delivery's list, so a click's position indexes the same data that is shown.
        if (data.exchanges.isNotEmpty()) {
            rcvExchange.adapter =
                TradeListAdapter(
                    context!!,
                    data.exchanges,
                    object : TradeListAdapter.OnTradeClickListener {
                        override fun onTradeClick(position: Int) {
                            onTradeClicked(data.exchanges[position])
                        }
                    }
                )
            rcvExchange.adapter?.notifyDataSetChanged()
            groupExchange.visibility = View.VISIBLE
        } else {
            groupExchange.visibility = View.GONE
        }
        if (news.isNotEmpty()) {
            newsAdapter?.updateDataSet(news as List<IFlexible<*>>)
            groupNews.visibility = View.VISIBLE
        } else {
            groupNews.visibility = View.GONE
        }

        // A null lastTime falls back to 0 ms. Hour and minute come from local time and are
        // zero-padded, so 9:05 gives "09" and "05".
        val date = dateFormat.format(data.topTraders.lastTime ?: 0L)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = data.topTraders.lastTime ?: 0L
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        var hourStr = ""
        hourStr += if (hour <= 9) {
            "0$hour"
        } else {
            hour.toString()
        }
        var minuteStr = ""
        minuteStr += if (minute <= 9) {
            "0$minute"
        } else {
            minute.toString()
        }
        tvLastUpdate.text =
            getString(R.string.last_updated_top_trader, hourStr, minuteStr, date)
        // This order matters: banners are set up before the visible trader tab gets its fresh
        // list.
        setupBanner(data.banners)
        updateTopTraderFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_guest, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the rotation while the fragment is not visible.
        handler?.removeCallbacks(animateViewPager)
    }

    override fun onResume() {
        super.onResume()
        // handler stays null until the first setupBanner, so before any data arrives this posts
        // nothing and never reads the uninitialized Runnable.
        handler?.postDelayed(animateViewPager, 6000)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerViews()

        bindClickListeners()
    }
}
