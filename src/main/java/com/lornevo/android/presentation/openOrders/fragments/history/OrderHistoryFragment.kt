/*
 * Shows a paged, pull-to-refresh list of past orders, driven by a filter shared through the
 * activity-scoped FilterOrderHistoryModel and by a presenter held as a fragment-scoped ViewModel.
 * Filter changes, whether from the hide-canceled switch or from another screen, are passed to the
 * presenter, which reloads. Its historyOrders LiveData then either replaces the list or appends a
 * page. Order clicks and filter requests go to the host activity, or else the context, if it
 * implements OrderHistoryListener.
 */
package com.lornevo.android.presentation.openOrders.fragments.history

import eu.davidea.flexibleadapter.items.IFlexible
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.data.model.Order
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.openOrders.fragments.FilterData
import com.lornevo.android.presentation.openOrders.fragments.FilterOrderHistoryModel
import com.lornevo.android.presentation.openOrders.fragments.history.adapter.OrderHistoryItem
import com.lornevo.android.presentation.openOrders.fragments.history.adapter.OrderHistoryProgressItem
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.debounce
import com.lornevo.android.widgets.pullRefresh.PtrClassicFrameLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.android.synthetic.main.fragment_order_history.*

internal class OrderHistoryFragment : BaseFragment2(), FlexibleAdapter.EndlessScrollListener,
        FlexibleAdapter.OnItemClickListener, OrderHistoryView {

    // Stores the requested page in the filter and reloads the orders.
    override fun onLoadMore(lastPosition: Int, page: Int) {
        // If the presenter has no filter, the page is not recorded, but the reload still runs.
        presenter.filter?.page = page
        presenter.loadOrders()
    }

    // Scoped to the activity, so every fragment of that activity sees the same filter; it throws
    // if first read while the fragment is detached.
    private val mainFilter: FilterOrderHistoryModel by lazy {
        activity?.let { ViewModelProviders.of(it).get(FilterOrderHistoryModel::class.java) }
                ?: throw Exception("Invalid Activity")
    }

    // ViewModelProviders returns the same presenter across configuration changes, so each new
    // fragment instance attaches itself as the view on first access.
    private val presenter: OrderHistoryPresenter by lazy {
        ViewModelProviders.of(this).get(OrderHistoryPresenter::class.java).apply {
            attachView(this@OrderHistoryFragment)
        }
    }

    // Loading more starts when the list is within 2 items of its end, and stops once the adapter
    // holds 999 items; a page is expected to hold 10 items.
    private val historyOrderAdapter: FlexibleAdapter<IFlexible<*>> by lazy {
        FlexibleAdapter<IFlexible<*>>(null, this).apply {
            setEndlessScrollListener(this@OrderHistoryFragment, OrderHistoryProgressItem())
            setEndlessScrollThreshold(2)
            setEndlessPageSize(10)
            setEndlessTargetCount(999)
        }
    }

    override fun noMoreLoad(position: Int) {}


    // Assumes every clickable row is an OrderHistoryItem.
    override fun onItemClick(position: Int): Boolean {
        val item = historyOrderAdapter.getItem(position) as OrderHistoryItem
        check()?.onOrderClicked(item.order)
        return true
    }

    private fun setupPullToRefresh() {
        val pullFrameLayout: PtrClassicFrameLayout = vPullToRefresh
        val recyclerView: RecyclerView = rcvOrders
        ViewHelper.setupRecyclerRefresh(pullFrameLayout, recyclerView) {
            presenter.loadOrders()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filterLiveData = mainFilter.data
        // The current filter is given to the presenter first, so it is set even before the
        // observer's first delivery.
        presenter.setFilter(filterLiveData.value)
        filterLiveData.observe(this, Observer {
            // setCheckedNoEvent avoids firing the switch listener, which would write the filter
            // back and trigger this observer again.
            swHideCanceled.setCheckedNoEvent(it?.isHideCancelOrders
                    ?: false)
            presenter.setFilter(it)
            presenter.loadOrders()
        })
        presenter.historyOrders.observe(this, Observer {
            // On page 0 or with ascending sort, the whole list is replaced; any later page is
            // appended, with the progress row removed after 2000 ms.
            if (mainFilter.data.value?.page == 0 || presenter.isSortAscending()) {
                historyOrderAdapter.updateDataSet(it as List<IFlexible<*>>?)
                if (presenter.isSortAscending()) {
                    // Clears the flag that onSortPair set before sorting.
                    presenter.setHideOtherPairs(false)
                } else {
                    // Re-adds the progress row after a full replace, so endless loading can
                    // continue from the new first page.
                    historyOrderAdapter.setEndlessProgressItem(OrderHistoryProgressItem())
                }
            } else {
                historyOrderAdapter.onLoadMoreComplete(it as List<IFlexible<*>>?, 2000)
            }
            // The empty message shows only for an empty first page, so an empty later page leaves
            // the loaded rows visible.
            tvNoData.visibility =
                    if ((it.isNullOrEmpty() && mainFilter.data.value?.page == 0)) View.VISIBLE else View.GONE
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_history, container, false)
    }

    @OnClick
    fun onBackClicked() {
        context?.debounce {
            activity?.onBackPressed()
        }
    }

    @OnClick
    fun onFilterClicked() {
        check()?.openFilter()
    }

    @OnClick
    fun onSortPair() {
        // Each tap flips the pair column between selected and unselected and sorts in that
        // direction.
        val sortPair = !tvPair.isSelected
        tvPair.isSelected = sortPair
        presenter.setHideOtherPairs(true)
        presenter.sortAscending(sortPair)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPullToRefresh()
        val recyclerView: RecyclerView = rcvOrders
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = historyOrderAdapter
        swHideCanceled
                .setOnCheckedChangeListener { _, isChecked ->
                    mainFilter.data.value = (mainFilter.data.value ?: FilterData()).apply { isHideCancelOrders = isChecked }
                }
        tvPair.isActivated = true
    }

    companion object Factory {
        fun newInstance(): OrderHistoryFragment {
            return OrderHistoryFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // Also ends the pull-to-refresh animation started by the refresh gesture.
        vPullToRefresh.refreshComplete()
    }

    private fun check(): OrderHistoryListener? {
        // The activity is tried first; the context is used only when the activity does not
        // implement the listener.
        return (activity as? OrderHistoryListener) ?: context as? OrderHistoryListener
    }

    interface OrderHistoryListener {
        fun onOrderClicked(order: Order)
        fun openFilter()
    }
}
