/*
 * Loads orders page by page through a lazily created RemoteRepository, keeps a cached list of
 * Order objects, and publishes OrderHistoryItem lists on one lazily created MutableLiveData.
 * setFilter prepares the filter that loadOrders passes to getOpenOrders; a page-0 result replaces
 * the cache and any other page is appended to it. sortAscending re-sorts the cached list by symbol
 * name and republishes it, so a page-0 load must fill the cache first. Loading and error states
 * are reported through the attached OrderHistoryView.
 */
package com.lornevo.android.presentation.openOrders.fragments.history;

import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model.Order;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.openOrders.fragments.FilterData;
import com.lornevo.android.presentation.openOrders.fragments.history.adapter.OrderHistoryItem;
import com.lornevo.android.usecase.RemoteRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public final class OrderHistoryPresenter extends BasePresenter<OrderHistoryView> {
    /**
     * Metadata for the two lazily delegated properties: index 0 is useCase and index 1 is
     * historyOrders. The accessors below read an entry, but their values come only from the Lazy
     * objects.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(OrderHistoryPresenter.class), "useCase",
            "getUseCase()Lcom/lornevo/android/domain/UseCaseExchange;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(OrderHistoryPresenter.class), "historyOrders",
            "getHistoryOrders()Landroid/arch/lifecycle/MutableLiveData;"))};
    /**
     * Kotlin's lazy is synchronized by default, so one RemoteRepository is created on first use
     * and every later loadOrders call reuses it.
     */
    private final Lazy useCaseDelegate = LazyKt.lazy((Function0) OrderHistoryPresenter$UseCaseFactory.INSTANCE);
    /**
     * One live data instance is created and returned by every getHistoryOrders call, so observers
     * registered before the first load still receive later values.
     */
    private final Lazy historyOrdersDelegate = LazyKt.lazy((Function0) OrderHistoryPresenter$LiveDataFactory.INSTANCE);
    private boolean hideOtherPairs;
    /**
     * False by default. It only matters when sortAscending calls sortOrders, so loaded pages keep
     * the repository's order until that call.
     */
    private boolean sortAscending;
    /**
     * Null until the first page-0 result arrives; while it is null, sortOrders and ordersOf throw
     * UninitializedPropertyAccessException.
     */
    private List<Order> historyOrders;
    /**
     * Null until setFilter gives a value. loadOrders reads its page before the request and reads
     * it again when the result arrives, so changing the filter in between changes which branch the
     * result takes.
     */
    private FilterData filter;

    private final RemoteRepository useCase() {
        Lazy delegate = this.useCaseDelegate;
        KProperty property = OrderHistoryPresenter.properties[0];
        return (RemoteRepository) delegate.getValue();
    }

    private final MutableLiveData<List<OrderHistoryItem>> historyOrdersLive() {
        Lazy delegate = this.historyOrdersDelegate;
        KProperty property = OrderHistoryPresenter.properties[1];
        return (MutableLiveData) delegate.getValue();
    }

    public final boolean isSortAscending() {
        return this.sortAscending;
    }

    public final boolean isHideOtherPairs() {
        return this.hideOtherPairs;
    }

    public final void setHideOtherPairs(boolean hide) {
        this.hideOtherPairs = hide;
    }

    public final MutableLiveData<List<OrderHistoryItem>> getHistoryOrders() {
        return this.historyOrdersLive();
    }

    public final FilterData getFilter() {
        return this.filter;
    }

    /**
     * Any non-null filter is changed in place. It is reset to page 0 with a limit of 10, and the
     * end date is set to now; the start date stays the one the date filter chose (none by
     * default). For example, a filter at page 3 comes back at page 0. null clears the filter.
     */
    public final void setFilter(FilterData filterData) {
        FilterData value;
        if (filterData != null) {
            filterData.setEndDate(Long.valueOf((new Date()).getTime()));
            filterData.setPage(0);
            filterData.setLimit(10);
            value = filterData;
        } else {
            value = null;
        }

        this.filter = value;
    }

    /**
     * Sorts the cached list in place, then wraps each order in a new OrderHistoryItem and sets
     * that list on the live data. For example, symbols ETH, BTC, LTC become BTC, ETH, LTC
     * ascending and LTC, ETH, BTC descending.
     */
    private final void sortOrders() {
        List<Order> orders;
        Comparator comparator;
        if (this.sortAscending) {
            orders = this.historyOrders;
            if (orders == null) {
                // Raises Kotlin's uninitialized-property error; the name passed is only the text
                // of the exception message.
                Intrinsics.throwUninitializedPropertyAccessException("historyOrdersResponse");
            }

            comparator = (Comparator) (new OrderHistoryPresenter$OrderAscComparator());
            CollectionsKt.sortWith(orders, comparator);
        } else {
            orders = this.historyOrders;
            if (orders == null) {
                Intrinsics.throwUninitializedPropertyAccessException("historyOrdersResponse");
            }

            comparator = (Comparator) (new OrderHistoryPresenter$OrderDescComparator());
            CollectionsKt.sortWith(orders, comparator);
        }

        // LiveData.setValue must run on the main thread, so sortAscending has to be called there
        // too.
        MutableLiveData liveData = this.historyOrdersLive();
        List<Order> orderList = this.historyOrders;
        if (orderList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyOrdersResponse");
        }

        // The items are mapped in list order, so the published list keeps the sort just applied.
        Iterable<Order> iterable = orderList;
        Collection items = (Collection) (new ArrayList());
        for (Order order : iterable) {
            items.add(new OrderHistoryItem(order));
        }

        liveData.setValue((Object) ((List) items));
    }

    /**
     * Stores the direction and re-sorts at once, so it throws if no page-0 load has filled the
     * cache yet.
     */
    public final void sortAscending(boolean ascending) {
        this.sortAscending = ascending;
        this.sortOrders();
    }

    /**
     * Only a page-0 filter shows the loading indicator, while both handlers hide it; a null filter
     * shows none and is still passed to getOpenOrders.
     */
    public final void loadOrders() {
        FilterData currentFilter = this.filter;
        if (currentFilter != null && currentFilter.getPage() == 0) {
            this.getView().showLoading();
        }

        // The success consumer comes first, then null with flag value 2, which leaves
        // createSingleObserver's second parameter at its default, then the error consumer.
        this.useCase().getOpenOrders(this.filter).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer() {
            @Override
            public void accept(Object value) {
                // Untyped entry point that casts the emitted value and hands it to the typed
                // accept below.
                this.accept((List) value);
            }

            public final void accept(List<GetOpenOrderResponse> list) {
                // Each response is turned into a new Order twice, once here for the item and once
                // for the cache, so published items and cached orders hold separate Order
                // instances.
                MutableLiveData liveData = OrderHistoryPresenter.liveDataOf(OrderHistoryPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(list, "list");
                Iterable<GetOpenOrderResponse> responses = list;
                Collection items = (Collection) (new ArrayList());
                for (GetOpenOrderResponse response : responses) {
                    items.add(new OrderHistoryItem(new Order(response)));
                }

                liveData.setValue((Object) ((List) items));
                // The filter is read again at result time rather than captured when the request
                // was made.
                FilterData pageFilter = OrderHistoryPresenter.filterOf(OrderHistoryPresenter.this);
                // The first page replaces the cached orders, later pages are appended to them.
                Collection orders;
                if (pageFilter != null && pageFilter.getPage() == 0) {
                    orders = (Collection) (new ArrayList());
                    for (GetOpenOrderResponse response : responses) {
                        orders.add(new Order(response));
                    }

                    // Page 0 swaps in the new list, dropping any pages loaded earlier.
                    OrderHistoryPresenter.setHistoryOrders(OrderHistoryPresenter.this, (List) orders);
                } else {
                    // Appends in place to the cached list; ordersOf throws if no page-0 result has
                    // filled it yet.
                    orders = (Collection) OrderHistoryPresenter.ordersOf(OrderHistoryPresenter.this);
                    for (GetOpenOrderResponse response : responses) {
                        orders.add(new Order(response));
                    }
                }

                OrderHistoryPresenter.viewOf(OrderHistoryPresenter.this).hideLoading();
            }
        }, null, (Consumer) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                // The error is shown before loading is hidden, and the cache and live data are
                // left as they were.
                OrderHistoryView view = OrderHistoryPresenter.viewOf(OrderHistoryPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
                OrderHistoryPresenter.viewOf(OrderHistoryPresenter.this).hideLoading();
            }
        }, 2, null));
    }

    /**
     * These static accessors let the anonymous consumers reach the presenter's private state and
     * its view.
     */
    public static final MutableLiveData liveDataOf(OrderHistoryPresenter $this) {
        return $this.historyOrdersLive();
    }

    public static final void setHistoryOrders(OrderHistoryPresenter $this, List orders) {
        $this.historyOrders = orders;
    }

    public static final FilterData filterOf(OrderHistoryPresenter $this) {
        return $this.filter;
    }

    public static final List ordersOf(OrderHistoryPresenter $this) {
        List<Order> orders = $this.historyOrders;
        if (orders == null) {
            Intrinsics.throwUninitializedPropertyAccessException("historyOrdersResponse");
        }

        return orders;
    }

    public static final OrderHistoryView viewOf(OrderHistoryPresenter $this) {
        return $this.getView();
    }
}
