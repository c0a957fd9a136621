/*
 * Keeps the paged order list and the OTC coin choices for the all-orders screen. The constructor
 * subscribes to locally stored market lists, and each emission rebuilds the coin list from its OTC
 * coins. loadOrders fetches one page through DataUseCase.filter and appends the results as
 * OrderItem entries. It then compares the page size with the request's limit to decide whether
 * more pages remain, and that flag also steers the next request's offset. The view learns of new
 * data through onOrdersLoaded and reads the lists through their getters.
 */
package com.lornevo.android.presentation.order.fragments.all;

import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.google.common.base.Optional;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.data.model2.TransactionModel;
import com.lornevo.android.data.request.FilterRequest;
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.order.fragments.all.items.OrderItem;
import com.lornevo.android.usecase.DataUseCase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AllOrdersPresenter extends BasePresenter<AllOrdersView> {

    /**
     * Each list and the use case are built once on first access, and the same instance is returned
     * afterwards, so holders of a list see later in-place changes.
     */
    private final Lazy useCase = LazyKt.lazy((Function0) AllOrdersUseCaseFactory.INSTANCE);
    private final Lazy orders = LazyKt.lazy((Function0) ItemListFactory.INSTANCE);
    private final Lazy coins = LazyKt.lazy((Function0) AdItemListFactory.INSTANCE);

    static final KProperty[] PROPERTIES = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllOrdersPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseOTC;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllOrdersPresenter.class), "orders", "getOrders()Ljava/util/ArrayList;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AllOrdersPresenter.class), "coins", "getCoins()Ljava/util/ArrayList;"))
    };

    /**
     * Starts true, so the first loadOrders call takes its offset from the list size, which is 0
     * while the list is empty.
     */
    private boolean hasMore = true;

    public AllOrdersPresenter() {

        // Subscribed once at construction: an absent Optional leaves the coin list as it was,
        // while a present one replaces it.
        getUseCase().observeLocalSettings().subscribe(createObserver$default(this, (Consumer<Optional<MarketLists>>) new Consumer<Optional<MarketLists>>() {
            @Override
            public final void accept(Optional<MarketLists> listsOptional) {
                Intrinsics.checkExpressionValueIsNotNull(listsOptional, "it");
                if (listsOptional.isPresent()) {
                    updateCoins(listsOptional.orNull() != null ? listsOptional.orNull().getCoins() : null);
                }
            }
        }, "observeMasterData", null, 4, null));
    }

    /**
     * Replaces the coin list with one ChooseCoinItem per coin whose type equals "OTC", and a null
     * list leaves it empty. For example, coins typed OTC, other, OTC yield two items.
     */
    private final void updateCoins(List<Coin> list) {
        getCoins().clear();
        if (list != null) {
            for (Coin coin : list) {
                if (Intrinsics.areEqual((Object) coin.getType(), (Object) "OTC")) {
                    getCoins().add(new ChooseCoinItem(coin));
                }
            }
        }
    }

    private final DataUseCase getUseCase() {
        Lazy useCaseLazy = useCase;
        KProperty property = PROPERTIES[0];
        return (DataUseCase) useCaseLazy.getValue();
    }

    public final void loadOrders(FilterRequest filterR) {

        // While more pages are expected, the caller's offset is replaced by the number of orders
        // already held, e.g. 20 after one page of 20. Once hasMore is false the caller's offset is
        // kept, which is how a reset to 0 gets through.
        if (hasMore && filterR != null) {
            filterR.setOffset(getOrders().size());
        }

        getUseCase().filter(filterR).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer<List<TransactionModel>>) new Consumer<List<TransactionModel>>() {
            @Override
            public final void accept(List<TransactionModel> list) {
                Integer offset = null;
                if (filterR != null) {
                    offset = filterR.getOffset();
                }

                // Only a request with offset 0 clears the list first; a null filter or any other
                // offset appends to what is already there.
                if (Integer.valueOf(0).equals(offset)) {
                    getOrders().clear();
                }
                if (!list.isEmpty()) {
                    Iterator<TransactionModel> it = list.iterator();
                    while (it.hasNext()) {
                        getOrders().add(new OrderItem(it.next()));
                    }
                }

                Integer limit = null;
                if (filterR != null) {
                    limit = filterR.getLimit();
                }
                // A full page means more may follow: with limit 20, a page of 20 keeps hasMore
                // true and a page of 7 sets it false. A null limit always sets it false.
                AllOrdersPresenter.this.setHasMore(limit != null && list.size() == limit.intValue());

                // Called after the list is updated, so the view reads the new contents through
                // getOrders.
                AllOrdersPresenter.this.getView().onOrdersLoaded();
            }
        }, null, (Consumer<Throwable>) new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                AllOrdersView view = AllOrdersPresenter.this.getView();
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                view.showError(it);
            }
        }, 2, null));
    }
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final ArrayList<IFlexible<?>> getOrders() {
        Lazy ordersLazy = this.orders;
        KProperty property = PROPERTIES[1];
        return (ArrayList<IFlexible<?>>) ordersLazy.getValue();
    }

    public final ArrayList<ChooseCoinItem> getCoins() {
        Lazy coinsLazy = this.coins;
        KProperty property = PROPERTIES[2];
        return (ArrayList<ChooseCoinItem>) coinsLazy.getValue();
    }

    public final boolean getHasMore() {
        return hasMore;
    }

}
