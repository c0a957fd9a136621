/*
 * Shows a paged, filterable list of orders in a RecyclerView. The filter state lives in a host
 * found by resolveListener, and a presenter obtained through ViewModelProviders does the loading.
 * The active switch, the coin choice, pull-to-refresh, scrolling to the end and tapping an order
 * each end in presenter.loadOrders, most of them after changing the host's FilterRequest. The
 * presenter answers through onOrdersLoaded, which replaces the adapter data with presenter.orders.
 * The loading flag is set only by scroll paging and cleared in hideLoading and onOrdersLoaded, so
 * scrolling can't start a second page load while one is pending.
 */
package com.lornevo.android.presentation.order.fragments.all

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import butterknife.OnClick
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.data.request.FilterRequest
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.select.SelectDialog
import com.lornevo.android.presentation.order.fragments.all.items.OrderItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.fragment_all_orders.*

class AllOrdersFragment : BaseFragment2(), FlexibleAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener,
        SelectDialog.SelectCallbacks, AllOrdersView {

    @OnClick(R.id.ivBack)
    fun onBackClicked(){
        activity?.onBackPressed()
    }

    companion object Factory {
        fun newInstance(): AllOrdersFragment {
            val args = Bundle()
            val fragment = AllOrdersFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // -1 means no coin has been picked yet, so the first pick at any position 0 or above counts as
    // a change and triggers a load.
    private var selectedCoinIndex = -1

    private var loading: Boolean = false

    // Passing this as the listener routes item taps to onItemClick; the adapter is first built
    // when onViewCreated attaches it.
    private val adapter by lazy { FlexibleAdapter<IFlexible<*>>(null, this) }

    // attachView runs once, when the lazy value is first read, on the presenter instance that
    // ViewModelProviders keeps for this fragment.
    private val presenter by lazy {
        ViewModelProviders.of(this)
                .get(AllOrdersPresenter::class.java)
                .apply { attachView(this@AllOrdersFragment) }
    }

    @OnClick(R.id.ivFilter)
    fun onFilterClicked() {
        // With no host implementing OrderFilterHost, the tap does nothing.
        val listener = resolveListener() ?: return
        listener.showFilter()
    }

    @OnClick(R.id.tvCoin)
    fun onCoinClicked() {
        SelectDialog(MessageText(getString(R.string.label_coin))).show(childFragmentManager, "Select Coin")
    }

    // Assigned in onViewCreated before the scroll listener is added, so the listener can read it.
    private lateinit var layoutManager: LinearLayoutManager
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        showLoading()
        val filter = resolveListener()?.filter
        // With no host filter, the switch still triggers a load, but with a null filter and
        // without resetting offset or hasMore.
        if (filter != null) {
            filter.setFlag(isChecked)
            filter.offset = 0
            presenter.hasMore = false
        }
        presenter.loadOrders(filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchActive.setOnCheckedChangeListener(this)
        setupPullToRefresh()
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcvOrders.layoutManager = layoutManager
        rcvOrders.adapter = adapter
        rcvOrders.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Loads the next page once the last item is visible
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val visibleItemCount = layoutManager.findLastVisibleItemPosition()
                // Example: with 20 items, a page load starts only when position 19 is the last
                // visible one, no scroll load is pending and the presenter reports more pages.
                if (visibleItemCount == adapter.itemCount - 1 && !loading && presenter.hasMore) {
                    loading = true
                    showLoading()
                    presenter.loadOrders(resolveListener()?.filter)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })
        reloadOrders()
    }

    private fun setupPullToRefresh() {
        ViewHelper.setupRecyclerRefresh(vPullToRefresh, rcvOrders) {
            // Offset is reset first so that reloadOrders sees 0 and also clears hasMore.
            resolveListener()?.filter?.offset = 0
            reloadOrders()
        }
    }

    // Also stops the pull-to-refresh indicator, including after scroll and filter loads. A load
    // that fails ends here through showError, so scroll paging is let through again.
    override fun hideLoading() {
        loading = false
        vPullToRefresh.refreshComplete()
        super.hideLoading()
    }

    override fun onItemClick(position: Int): Boolean {
        resolveListener()?.let {
            // The cast assumes every list entry is an OrderItem; the tapped order's model goes to
            // the host's applyFilter before the reload below.
            val orderItem = adapter.getItem(position) as OrderItem
            it.applyFilter(orderItem.model)
        }
        presenter.loadOrders(resolveListener()?.filter)

        return true
    }

    override fun onItemSelected(position: Int) {
        // A negative position or picking the same coin again is ignored.
        if (position >= 0 && selectedCoinIndex != position) {
            // The position indexes presenter.coins through check(), and those entries must be
            // ChooseCoinItem.
            val chooseCoinItem: ChooseCoinItem = check()[position] as ChooseCoinItem
            tvCoin.text = chooseCoinItem.data.code
            val filter = resolveListener()?.filter
            if (filter != null) {
                filter.setCoinCode(chooseCoinItem.data.code)
                filter.offset = 0
                presenter.hasMore = false
            }
            selectedCoinIndex = position
            showLoading()
            presenter.loadOrders(resolveListener()?.filter)
        }
    }


    fun reloadOrders() {
        // A filter set back to offset 0 (an applied filter) loads the first page again.
        if (resolveListener()?.filter?.offset == 0) presenter.hasMore = false
        showLoading()
        presenter.loadOrders(resolveListener()?.filter)
    }

    override fun onOrdersLoaded() {
        hideLoading()
        adapter.updateDataSet(presenter.orders)
        // An empty result hides the list and shows tvNoData instead.
        if (adapter.itemCount == 0) {
            rcvOrders.visibility = View.GONE
            tvNoData.visibility = View.VISIBLE
        } else {
            rcvOrders.visibility = View.VISIBLE
            tvNoData.visibility = View.GONE
        }
        loading = false
    }

    // onItemSelected looks up the chosen coin in this list by position.
    override fun check(): List<IFlexible<*>> {
        return presenter.coins
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_all_orders, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Looks in order at the parent fragment, then the activity, then the context; returns null if
    // none implements OrderFilterHost, in which case callers skip their filter changes.
    private fun resolveListener(): OrderFilterHost? {
        return parentFragment as? OrderFilterHost
                ?: activity as? OrderFilterHost
                ?: context as? OrderFilterHost
    }

    interface OrderFilterHost {
        fun showFilter()
        /**
         * Nullable; every loadOrders call in this fragment may pass null.
         */
        val filter: FilterRequest?
        fun applyFilter(order: TransactionModel?)
    }
}
