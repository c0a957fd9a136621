/*
 * Backs the open-order filter screen: it holds an editable FilterData and builds the coin choices
 * shown in pickers. Coin pairs and base-coin exchanges come from repository LiveData made lazily
 * on first access, which the screen observes through getCoinPairs and getBaseCoinExchanges.
 * setBaseAssetCoins must run before getBaseAssetCoins, and getFilterItems reads the pair list's
 * current value, so it yields nothing until pairs have loaded. Each change to the filter data, by
 * setFilterData or reset, ends with updateFilterViews so the screen redraws.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter;

import android.arch.lifecycle.LiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.data.model.CoinBaseExchange;
import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.openOrders.fragments.FilterData;
import com.lornevo.android.presentation.openOrders.fragments.filter.item.CoinDummyItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class OpenOrderFilterPresenter extends BasePresenter<OpenOrderFilterView> {

    private final Lazy coinPairSymbolDelegate = LazyKt.lazy(CoinPairsProvider.INSTANCE);
    private final Lazy baseCoinSymbolDelegate = LazyKt.lazy(CoinBaseExchangesProvider.INSTANCE);
    /**
     * Set only by setBaseAssetCoins; reading it before that throws.
     */
    private List<CoinDummyItem> baseAssetCoins;

    private FilterData filterData;

    private final LiveData<List<CoinPair>> getCoinPairSymbolLiveData() {
        Lazy delegate = this.coinPairSymbolDelegate;
        LiveData<List<CoinPair>> liveData = (LiveData) delegate.getValue();
        return liveData;
    }

    private final LiveData<List<CoinBaseExchange>> getBaseCoinSymbolLiveData() {
        Lazy delegate = this.baseCoinSymbolDelegate;
        LiveData<List<CoinBaseExchange>> liveData = (LiveData) delegate.getValue();
        return liveData;
    }

    public final FilterData getFilterData() {
        return this.filterData;
    }

    public final void setFilterData(FilterData filterData) {
        // Stores a copy, so later edits here leave the caller's FilterData unchanged; passing null
        // clears the filter.
        this.filterData = filterData != null ? filterData.copy() : null;
        getView().updateFilterViews();
    }

    public final List<CoinDummyItem> getBaseAssetCoins() {
        List list = this.baseAssetCoins;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("baseAssetCoins");
        }
        return list;
    }

    /**
     * Makes one item per exchange in input order, named by its base symbol; duplicate symbols give
     * duplicate items.
     */
    public final void setBaseAssetCoins(List<CoinBaseExchange> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        Iterable iterable = (Iterable) list;
        Collection arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(new CoinDummyItem(((CoinBaseExchange) it.next()).getBaseSymbol(), null));
        }
        this.baseAssetCoins = (List) arrayList;
    }

    /**
     * Picks quote symbols for the picker. Example with pairs ETH/USDT, BTC/USDT, ETH/BTC: with
     * base coin ETH chosen it gives USDT, BTC; with no base coin it gives the distinct USDT, BTC
     * in first-seen order.
     */
    public final List<CoinDummyItem> getFilterItems() {
        List arrayList = new ArrayList();
        // set when the filter already has a base coin chosen
        Object obj = null;
        if (this.filterData != null) {
            FilterData filterData = this.filterData;
            if ((filterData != null ? filterData.getBaseCoin() : null) != null) {
                obj = 1;
            }
        }
        if (obj != null) {
            // quote symbols of the pairs with the chosen base coin
            Iterable<CoinPair> iterable = (List) getCoinPairSymbolLiveData().getValue();
            if (iterable != null) {
                for (CoinPair coinPair2 : iterable) {
                    String baseSymbol = coinPair2.getBaseSymbol();
                    FilterData filterData2 = this.filterData;
                    if (Intrinsics.areEqual((Object) baseSymbol, filterData2 != null ? filterData2.getBaseCoin() : null)) {
                        String name = coinPair2.getQuoteSymbol();
                        // A null quote symbol becomes an empty name.
                        arrayList.add(new CoinDummyItem((name == null ? "" : name), null));
                    }
                }
            }
        } else {
            // distinct quote symbols of all pairs
            Iterable<CoinPair> iterable = (List) getCoinPairSymbolLiveData().getValue();
            if (iterable != null) {
                for (CoinPair coinPair2 : iterable) {
                    // Linear search over items added so far; a quote already present is skipped,
                    // keeping first-seen order.
                    Iterable iterable2 = (Iterable) arrayList;
                    Iterator it2 = iterable2.iterator();
                    Object found;
                    while (true) {
                        if (!it2.hasNext()) {
                            found = null;
                            break;
                        }
                        Object next = it2.next();
                        if (Intrinsics.areEqual(((CoinDummyItem) next).getName(), (Object) coinPair2.getQuoteSymbol())) {
                            found = next;
                            break;
                        }
                    }
                    if (((CoinDummyItem) found) == null) {
                        String name = coinPair2.getQuoteSymbol();
                        arrayList.add(new CoinDummyItem((name == null ? "" : name), null));
                    }
                }
            }
        }
        return arrayList;
    }

    public final LiveData<List<CoinBaseExchange>> getBaseCoinExchanges() {
        return getBaseCoinSymbolLiveData();
    }

    public final LiveData<List<CoinPair>> getCoinPairs() {
        return getCoinPairSymbolLiveData();
    }

    public final void reset() {
        // Mask 1023 sets the low ten bits, one per listed argument, so every FilterData field
        // takes its declared default; unlike setFilterData, reset never leaves the filter null.
        FilterData filterData = new FilterData(null, null, null, null, null, null, null, false, 0, 0, 1023, null);
        this.filterData = filterData;
        getView().updateFilterViews();
    }
}
