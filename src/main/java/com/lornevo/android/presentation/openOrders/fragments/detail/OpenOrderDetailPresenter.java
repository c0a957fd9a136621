/*
 * Loads one open order through RemoteRepository, keeps it, and turns its trades into
 * TradeDetailItem rows published through a MutableLiveData. fetchOrderDetail drives the flow: it
 * shows loading, stores the response, rebuilds the rows with populateTrades, hands the order to
 * the view and hides loading. The sort methods re-sort whatever list the LiveData holds at that
 * moment, so they act on the result of the last fetch or the last sort. The LiveData and the
 * repository come from lazy delegates, built on first use and then kept for this presenter.
 */
package com.lornevo.android.presentation.openOrders.fragments.detail;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model2.TradeOrderModel;
import com.lornevo.android.data.response.GetOpenOrderResponse;
import com.lornevo.android.usecase.RemoteRepository;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.openOrders.fragments.detail.item.TradeDetailItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class OpenOrderDetailPresenter extends BasePresenter<OpenOrderDetailView> {

    /**
     * The providers' invoke() returns a new object on every call, so the trades holder and the use case
     * are not shared through the providers themselves.
     */
    private final Lazy tradesDelegate = LazyKt.lazy(TradesLiveDataProvider.INSTANCE);
    private final Lazy useCaseDelegate = LazyKt.lazy(UseCaseProvider.INSTANCE);
    /**
     * Holds the last order loaded by fetchOrderDetail; it stays null until the first success, and
     * populateTrades throws if called before then.
     */
    private GetOpenOrderResponse order;

    private final MutableLiveData<List<TradeDetailItem>> getTrades() {
        Lazy delegate = this.tradesDelegate;
        MutableLiveData<List<TradeDetailItem>> mutableLiveData = (MutableLiveData) delegate.getValue();
        return mutableLiveData;
    }

    private final RemoteRepository getUseCase() {
        Lazy delegate = this.useCaseDelegate;
        RemoteRepository useCaseExchange = (RemoteRepository) delegate.getValue();
        return useCaseExchange;
    }

    private final void populateTrades() {
        List<TradeDetailItem> list = new ArrayList<>();
        GetOpenOrderResponse getOpenOrderResponse = this.order;
        // Acts as a lateinit check: with no order yet this throws
        // UninitializedPropertyAccessException instead of reaching the dereference below.
        if (getOpenOrderResponse == null) {
            Intrinsics.throwUninitializedPropertyAccessException("order");
        }
        List<TradeOrderModel> trades = getOpenOrderResponse.getTrades();
        // A null trades list is published as an empty list, so after a fetch observers get an
        // empty list rather than null.
        if (trades != null) {
            Iterator iterator = trades.iterator();
            while (iterator.hasNext()) {
                TradeOrderModel tradeOrderModel = (TradeOrderModel) iterator.next();
                list.add(new TradeDetailItem(tradeOrderModel));
            }
        }
        // LiveData.setValue must run on the main thread; each call replaces the list observers see
        // and drops any earlier sort order.
        getTrades().setValue(list);
    }

    public final void fetchOrderDetail(long orderId) {
        getView().showLoading();
        // Mask 2 makes BasePresenter use its own default for the null argument; the first consumer
        // handles success and the last handles errors.
        getUseCase().getOrder(orderId).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<GetOpenOrderResponse>() {
            @Override
            public final void accept(GetOpenOrderResponse getOpenOrderResponse) {
                OpenOrderDetailPresenter openOrderDetailPresenter = OpenOrderDetailPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) getOpenOrderResponse, "it");
                // The order is stored before populateTrades runs, because populateTrades reads it
                // back from this field.
                openOrderDetailPresenter.order = getOpenOrderResponse;
                populateTrades();
                getView().showOrder(order);
                // Loading is hidden last, after the rows and the order itself have been handed
                // over.
                getView().hideLoading();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                // On failure only loading is hidden; the previous order and rows stay as they
                // were.
                getView().hideLoading();
            }
        }, 2, (Object) null));
    }

    /**
     * Exposes the same holder read-only, so the view sees both fetched and re-sorted lists.
     */
    public final LiveData<List<TradeDetailItem>> getTradesLiveData() {
        return getTrades();
    }


    /**
     * sortedWith builds a new list and is stable, so trades with equal prices keep the order from
     * the previous sort or fetch. compareValues puts null prices first when ascending; the
     * descending branch swaps the arguments, so nulls go last. Example: prices 3, 1, 2 give 1, 2,
     * 3 ascending and 3, 2, 1 descending.
     */
    public final void sortByPrice(boolean sortedAsc) {
        List list;
        if (sortedAsc) {
            MutableLiveData tradesLiveData = getTrades();
            Iterable iterable = (List) getTrades().getValue();
            if (iterable != null) {
                list = CollectionsKt.sortedWith(iterable, new Comparator<TradeDetailItem>() {

                    public final int compare(TradeDetailItem t, TradeDetailItem t2) {
                        return kotlin.comparisons.ComparisonsKt.compareValues(((TradeDetailItem) t).getTrade().getPrice(), ((TradeDetailItem) t2).getTrade().getPrice());
                    }
                });
            } else {
                // Before any fetch the holder has no value, so null is set again and observers
                // receive null.
                list = null;
            }
            tradesLiveData.setValue(list);
            return;
        }
        MutableLiveData tradesLiveData = getTrades();
        Iterable iterable = (List) getTrades().getValue();
        if (iterable != null) {
            list = CollectionsKt.sortedWith(iterable, new Comparator<TradeDetailItem>() {

                public final int compare(TradeDetailItem t, TradeDetailItem t2) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((TradeDetailItem) t2).getTrade().getPrice(), ((TradeDetailItem) t).getTrade().getPrice());
                }
            });
        } else {
            list = null;
        }
        tradesLiveData.setValue(list);
    }

    /**
     * Same pattern as sortByPrice, keyed on getQty.
     */
    public final void sortByQuantity(boolean sortedAsc) {
        List list;
        if (sortedAsc) {
            MutableLiveData tradesLiveData = getTrades();
            Iterable iterable = (List) getTrades().getValue();
            if (iterable != null) {
                list = CollectionsKt.sortedWith(iterable, new Comparator<TradeDetailItem>() {

                    public final int compare(TradeDetailItem t, TradeDetailItem t2) {
                        return kotlin.comparisons.ComparisonsKt.compareValues(((TradeDetailItem) t).getTrade().getQty(), ((TradeDetailItem) t2).getTrade().getQty());
                    }
                });
            } else {
                list = null;
            }
            tradesLiveData.setValue(list);
            return;
        }
        MutableLiveData tradesLiveData = getTrades();
        Iterable iterable = (List) getTrades().getValue();
        if (iterable != null) {
            list = CollectionsKt.sortedWith(iterable, new Comparator<TradeDetailItem>() {

                public final int compare(TradeDetailItem t, TradeDetailItem t2) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((TradeDetailItem) t2).getTrade().getQty(), ((TradeDetailItem) t).getTrade().getQty());
                }
            });
        } else {
            list = null;
        }
        tradesLiveData.setValue(list);
    }

    /**
     * Same pattern keyed on getTime; ascending puts the smallest time value first.
     */
    public final void sortByTime(boolean sortedAsc) {
        List list;
        if (sortedAsc) {
            MutableLiveData tradesLiveData = getTrades();
            Iterable iterable = (List) getTrades().getValue();
            if (iterable != null) {
                list = CollectionsKt.sortedWith(iterable, new Comparator<TradeDetailItem>() {

                    public final int compare(TradeDetailItem t, TradeDetailItem t2) {
                        return kotlin.comparisons.ComparisonsKt.compareValues(((TradeDetailItem) t).getTrade().getTime(), ((TradeDetailItem) t2).getTrade().getTime());
                    }
                });
            } else {
                list = null;
            }
            tradesLiveData.setValue(list);
            return;
        }
        MutableLiveData tradesLiveData = getTrades();
        Iterable iterable = (List) getTrades().getValue();
        if (iterable != null) {
            list = CollectionsKt.sortedWith(iterable, new Comparator<TradeDetailItem>() {

                public final int compare(TradeDetailItem t, TradeDetailItem t2) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((TradeDetailItem) t2).getTrade().getTime(), ((TradeDetailItem) t).getTrade().getTime());
                }
            });
        } else {
            list = null;
        }
        tradesLiveData.setValue(list);
    }
}
