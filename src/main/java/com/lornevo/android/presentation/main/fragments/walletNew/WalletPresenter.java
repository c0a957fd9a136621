/*
 * Drives the wallet screen for two account kinds, OTC and EXCHANGE, chosen by selectedType. Asset
 * totals and wallet lists are read from local storage as lazily opened LiveData, one of each per
 * kind. loadAssets fetches a fresh snapshot, stores the total as JSON in the object buffer and the
 * wallets in the wallet repository, then asks the view to redraw, while loadWalletItems refreshes
 * only the recent transactions. The read helpers (findItem, buildWalletItems, filterAds,
 * getSelectedTotalAsset) take the current value of the selected kind's LiveData, so they give null
 * or empty results while it holds no value.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import android.arch.lifecycle.LiveData;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;
import com.lornevo.android.common.resource.NumberUtils;
import com.lornevo.android.data.model.ObjectBuffer;
import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.ObjectBufferRepository;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.PriceTotal;
import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.market.WalletData;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.response.TotalAssetResponse;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionItem;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.WalletItem;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.WalletUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class WalletPresenter extends BasePresenter<WalletView> {
    /**
     * Repositories and the use case are built on first access through the factory singletons;
     * every private getter below resolves through these Lazy holders.
     */
    private final Lazy walletRepo = LazyKt.lazy((kotlin.jvm.functions.Function0) WalletRepoFactory.INSTANCE);
    private final Lazy objectBufferRepo = LazyKt.lazy((kotlin.jvm.functions.Function0) ObjectBufferRepoFactory.INSTANCE);
    /**
     * Holds "OTC", "EXCHANGE", or "" when selectType gets any index other than 0 or 1; every
     * two-way check in this class treats "" like EXCHANGE.
     */
    private String selectedType = "OTC";
    /**
     * One cached total and one wallet list per kind, opened lazily so each repository lookup runs
     * only when its getter is first called.
     */
    private final Lazy totalOTCAsset = LazyKt.lazy((kotlin.jvm.functions.Function0) new TotalOTCAssetLoader());
    private final Lazy totalExchangeAsset = LazyKt.lazy((kotlin.jvm.functions.Function0) new TotalExchangeAssetLoader());
    private final Lazy walletOTCItems = LazyKt.lazy((kotlin.jvm.functions.Function0) new WalletOTCItemsLoader());
    private final Lazy walletExchangeItems = LazyKt.lazy((kotlin.jvm.functions.Function0) new WalletExchangeItemsLoader());
    /**
     * Recent transactions from the last successful load; null until then, which toWalletItemModels
     * turns into an empty list.
     */
    private List<TransactionRecord> walletItems;
    private final Lazy useCase = LazyKt.lazy((kotlin.jvm.functions.Function0) UseCaseFactory.INSTANCE);

    /**
     * Serializes the total with Gson and stores it under the selected kind's key, the same key its
     * matching loader reads, so that LiveData can pick up the new value. The insert is subscribed
     * with no callbacks and is not added to the presenter's disposables.
     */
    private final void saveTotalAsset(TotalAssetResponse totalAssetResponse) {
        String str;
        ObjectBufferRepository objectBufferRepo = getObjectBufferRepo();
        if (Intrinsics.areEqual((Object) this.selectedType, (Object) "OTC")) {
            str = "DB_KEY_TOTAL_ASSET_OTC";
        } else {
            str = "DB_KEY_TOTAL_ASSET_EXCHANGE";
        }
        String b = new Gson().toJson(totalAssetResponse);
        Intrinsics.checkExpressionValueIsNotNull((Object) b, "Gson().toJson(totalAssetResponse)");
        objectBufferRepo.insertObjectBuffer(new ObjectBuffer(str, b)).subscribe();
    }

    /**
     * Linear search for the first wallet whose coin code equals str in the selected kind's cached
     * list; returns null when the LiveData holds no value or no code matches.
     */
    private final Wallet findItem(String str) {
        Object it;
        if (Intrinsics.areEqual((Object) this.selectedType, (Object) "OTC")) {
            List list = (List) getWalletOTCItems().getValue();
            if (list == null) {
                return null;
            }
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    it = null;
                    break;
                }
                it = it2.next();
                if (Intrinsics.areEqual((Object) ((Wallet) it).getCoinCode(), (Object) str)) {
                    break;
                }
            }
            return (Wallet) it;
        }
        List list2 = (List) getWalletExchangeItems().getValue();
        if (list2 == null) {
            return null;
        }
        Iterator it3 = list2.iterator();
        while (true) {
            if (!it3.hasNext()) {
                it = null;
                break;
            }
            it = it3.next();
            if (Intrinsics.areEqual((Object) ((Wallet) it).getCoinCode(), (Object) str)) {
                break;
            }
        }
        return (Wallet) it;
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set the caller omitted z, so it becomes
     * false; obj is ignored.
     */
    public static List buildWalletItems$default(WalletPresenter walletPresenter, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return walletPresenter.buildWalletItems(z);
    }

    /**
     * Same default bridge as buildWalletItems: mask bit 0 set means z defaults to false.
     */
    public static List filterAds$default(WalletPresenter walletPresenter, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return walletPresenter.filterAds(z);
    }

    /**
     * Wraps each API model in a Wallet tagged with the current selectedType and the currency of
     * the stored total. That currency comes from getSelectedTotalAsset, which reads the LiveData
     * value at this moment and gives null if none is present, and is re-parsed for every wallet in
     * the loop.
     */
    private final void persistWalletItems(List<WalletModel> list) {
        Iterable<WalletModel> iterable = list;
        Collection arrayList = new ArrayList();
        for (WalletModel walletModel : iterable) {
            String str = this.selectedType;
            TotalAssetResponse selectedTotalAsset = getSelectedTotalAsset();
            String str2 = null;
            if (selectedTotalAsset != null) {
                PriceTotal balance = selectedTotalAsset.getBalance();
                if (balance != null) {
                    str2 = balance.getCurrency();
                }
            }
            arrayList.add(new Wallet(walletModel, str, str2));
        }
        new WalletRepository().saveWallets((List) arrayList);
    }

    private final WalletRepository getWalletRepo() {
        return (WalletRepository) this.walletRepo.getValue();
    }

    private final ObjectBufferRepository getObjectBufferRepo() {
        return (ObjectBufferRepository) this.objectBufferRepo.getValue();
    }

    private final WalletUseCase getUseCase() {
        return (WalletUseCase) this.useCase.getValue();
    }

    public final LiveData<ObjectBuffer> getTotalOTCAsset() {
        return (LiveData) this.totalOTCAsset.getValue();
    }

    public final LiveData<ObjectBuffer> getTotalExchangeAsset() {
        return (LiveData) this.totalExchangeAsset.getValue();
    }

    /**
     * These getters return the lazily opened LiveData; the other methods only ever read its
     * current value and never observe it themselves.
     */
    public final LiveData<List<Wallet>> getWalletOTCItems() {
        return (LiveData) this.walletOTCItems.getValue();
    }

    public final LiveData<List<Wallet>> getWalletExchangeItems() {
        return (LiveData) this.walletExchangeItems.getValue();
    }

    /**
     * Maps the selected kind's cached wallets to display rows and sorts them by short name with
     * ItemComparator; an absent list yields an empty result.
     */
    public final List<WalletItem> buildWalletItems(boolean z) {
        List arrayList = new ArrayList();
        List<Wallet> list = (List) (Intrinsics.areEqual((Object) this.selectedType, (Object) "OTC") ? getWalletOTCItems() : getWalletExchangeItems()).getValue();
        if (list != null) {
            for (Wallet wallet : list) {
                String coinSymbol = wallet.getCoinSymbol();
                String coinName = wallet.getCoinName();
                Double balance = wallet.getBalance();
                // A null balance gives null text instead of a formatted zero.
                String formatDecimal$default = balance != null ? NumberUtils.formatDecimal$default(balance.doubleValue(), null, false, null, 7, null) : null;
                String coinUrlIcon = wallet.getCoinUrlIcon();
                if (z) {
                    // Small balances (below 0.001 in BTC) are hidden
                    Double fiatAmountBTC = wallet.getFiatAmountBTC();
                    // A missing BTC amount counts as 0.0, so that wallet is hidden; the test is
                    // >=, so 0.001 is kept while 0.0009 is dropped.
                    if ((fiatAmountBTC != null ? fiatAmountBTC.doubleValue() : 0.0d) >= 0.001) {
                        arrayList.add(new WalletItem(coinSymbol, coinName, formatDecimal$default, coinUrlIcon));
                    }
                } else {
                    arrayList.add(new WalletItem(coinSymbol, coinName, formatDecimal$default, coinUrlIcon));
                }
            }
        }
        return CollectionsKt.sortedWith((Iterable) arrayList, (Comparator) new ItemComparator());
    }

    /**
     * Index 0 maps to OTC, 1 to EXCHANGE, anything else or null to "". The view first redraws from
     * cache. If the selected list is known to be empty, loadAssets reloads total, wallets and
     * transactions; if it has items or no value yet, only loadWalletItems runs. For "" both type
     * checks fail, so loadWalletItems runs.
     */
    public final void selectType(Integer num) {
        this.selectedType = (num != null && num.intValue() == 0) ? "OTC" : (num != null && num.intValue() == 1) ? "EXCHANGE" : "";
        getView().showWalletItems();
        if (Intrinsics.areEqual((Object) this.selectedType, (Object) "OTC")) {
            List list = (List) getWalletOTCItems().getValue();
            if (list != null && list.isEmpty()) {
                loadAssets();
                return;
            }
        }
        if (!Intrinsics.areEqual((Object) this.selectedType, (Object) "EXCHANGE")) {
            loadWalletItems();
            return;
        }
        List list2 = (List) getWalletExchangeItems().getValue();
        if (list2 == null || !list2.isEmpty()) {
            loadWalletItems();
        } else {
            loadAssets();
        }
    }

    /**
     * Null codes do nothing. The previous selection is cleared first, then this coin is marked
     * selected for the type current when the clearing completes, and finally the view gets the
     * matching cached wallet, or null if findItem finds none. Only the outer subscription is added
     * to the disposables.
     */
    public final void selectWallet(String str) {
        if (str != null) {
            io.reactivex.disposables.Disposable f = getWalletRepo().unSelectLastWallet().subscribe((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public final void accept(Boolean unselected) {
                    new WalletRepository().selectWallet(str, getSelectedType())
                            .subscribe((io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<Boolean>() {
                        @Override
                        public final void accept(Boolean selected) {
                            getView().showWalletItem(findItem(str));
                        }
                    });
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(f, "walletRepo.unSelectLastW…          }\n            }");
            addDisposable(f);
        }
    }

    public final List<TransactionRecord> getWalletItems() {
        return this.walletItems;
    }

    public final void setWalletItems(List<TransactionRecord> list) {
        this.walletItems = list;
    }

    public final String getSelectedType() {
        return this.selectedType;
    }

    /**
     * Parses the selected kind's stored JSON back into a TotalAssetResponse on every call, so each
     * call returns a new object; null when the LiveData holds no record.
     */
    public final TotalAssetResponse getSelectedTotalAsset() {
        String str;
        if (Intrinsics.areEqual((Object) this.selectedType, (Object) "OTC")) {
            ObjectBuffer objectBuffer = (ObjectBuffer) getTotalOTCAsset().getValue();
            if (objectBuffer == null) {
                str = null;
            } else {
                str = objectBuffer.getJsonData();
            }
        } else {
            ObjectBuffer objectBuffer2 = (ObjectBuffer) getTotalExchangeAsset().getValue();
            if (objectBuffer2 == null) {
                str = null;
            } else {
                str = objectBuffer2.getJsonData();
            }
        }
        if (str != null) {
            return (TotalAssetResponse) new Gson().fromJson(str, TotalAssetResponse.class);
        }
        return null;
    }

    /**
     * True whenever the local source's getGson2() returns non-null; no other presenter state is
     * consulted.
     */
    public final boolean hasCurrentUser() {
        return ServiceLocator.Companion.getLocalSource().getGson2() != null;
    }

    /**
     * Turns each wallet of the selected kind into a coin choice. When z is true it keeps those
     * marked available, otherwise those both enabled and ready, then sorts by coin name with
     * AdComparator. A list with no value yet gives a new empty list.
     */
    public final List<ChooseCoinItem> filterAds(boolean z) {
        List arrayList;
        List list = (List) (Intrinsics.areEqual((Object) this.selectedType, (Object) "OTC") ? getWalletOTCItems() : getWalletExchangeItems()).getValue();
        if (list != null) {
            Iterable<Wallet> iterable = list;
            Collection arrayList2 = new ArrayList();
            for (Wallet wallet : iterable) {
                arrayList2.add(new ChooseCoinItem(new Coin(wallet)));
            }
            Iterable iterable2 = (List) arrayList2;
            Collection arrayList3 = new ArrayList();
            for (Object next : iterable2) {
                ChooseCoinItem chooseCoinItem = (ChooseCoinItem) next;
                if (z) {
                    if (chooseCoinItem.getData().isAvailable()) {
                        arrayList3.add(next);
                    }
                } else if (chooseCoinItem.getData().isEnabled() && chooseCoinItem.getData().isReady()) {
                    arrayList3.add(next);
                }
            }
            arrayList = CollectionsKt.sortedWith((Iterable) (List) arrayList3, (Comparator) new AdComparator());
            if (arrayList != null) {
                return arrayList;
            }
        }
        return new ArrayList();
    }

    public final void loadAssets() {
        // The type is captured when the call starts; the success handler discards a snapshot if
        // the type has changed since, so an OTC result is never stored under EXCHANGE keys.
        final String requestedType = this.selectedType;
        getView().showLoading();
        // The history filter carries the selected type as its last argument, built the same way as
        // the request in loadWalletItems.
        getUseCase().observeWalletSnapshot(null, this.selectedType, new FilterWalletHistoryRequest(null, null, 0, 5, null, null, null, this.selectedType)).subscribe(BasePresenter.createObserver$default(this, (io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<WalletData>() {
            @Override
            public final void accept(WalletData walletData) {
                if (!Intrinsics.areEqual((Object) requestedType, (Object) getSelectedType())) {
                    return;
                }
                // The total is saved before the wallets, and persistWalletItems takes each
                // wallet's currency from the stored total read through its LiveData.
                setWalletItems(walletData.getRecentTransactionItems());
                saveTotalAsset(walletData.getTotalAssetResponse());
                persistWalletItems(walletData.getWalletItems());
                getView().showTotalAsset();
                getView().showWalletItems();
                getView().hideLoading();
            }
        }, null, (io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e1) {
                // Nothing is written on failure, so cached totals and wallets stay as they were;
                // the view only shows the error and the spinner is cleared.
                WalletView view = getView();
                view.showError(e1);
                getView().hideLoading();
            }
        }, 2, null));
    }

    /**
     * Refreshes only the recent transactions through a single-value observer, leaving stored
     * totals and wallets untouched. Unlike loadAssets, it applies a result even if the type
     * changed while the request was in flight.
     */
    public final void loadWalletItems() {
        getView().showLoading();
        getUseCase().fetchHistories(new FilterWalletHistoryRequest(null, null, 0, 5, null, null, null, this.selectedType)).subscribe(BasePresenter.createSingleObserver$default(this, (io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<List<TransactionRecord>>() {
            @Override
            public final void accept(List<TransactionRecord> list) {
                setWalletItems(list);
                getView().showTotalAsset();
                getView().hideLoading();
            }
        }, null, (io.reactivex.functions.Consumer) new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e1) {
                WalletView view = getView();
                view.showError(e1);
                getView().hideLoading();
            }
        }, 2, null));
    }

    /**
     * Maps stored transactions to display rows, using the coin's code or null when a record has no
     * coin; returns a new empty list when nothing has been loaded.
     */
    public final List<RecentTransactionItem> toWalletItemModels() {
        List<TransactionRecord> list = this.walletItems;
        if (list != null) {
            Iterable<TransactionRecord> iterable = list;
            Collection arrayList = new ArrayList();
            for (TransactionRecord transactionRecord : iterable) {
                Coin coin = transactionRecord.getCoin();
                String str = null;
                if (coin != null) {
                    str = coin.getCode();
                }
                arrayList.add(new RecentTransactionItem(str, transactionRecord.getUpdatedAt(), transactionRecord.getAmount(), transactionRecord.getTransactionType()));
            }
            return (List) arrayList;
        }
        return new ArrayList();
    }

    /**
     * Lazy initializer for totalOTCAsset; it reads the key saveTotalAsset writes while OTC is
     * selected.
     */
    private final class TotalOTCAssetLoader extends Lambda implements kotlin.jvm.functions.Function0 {
        TotalOTCAssetLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return load();
        }

        public final LiveData<ObjectBuffer> load() {
            return getObjectBufferRepo().findObjectBufferById("DB_KEY_TOTAL_ASSET_OTC");
        }
    }

    /**
     * Lazy initializer for totalExchangeAsset; it reads the key saveTotalAsset writes for any type
     * other than OTC.
     */
    private final class TotalExchangeAssetLoader extends Lambda implements kotlin.jvm.functions.Function0 {
        TotalExchangeAssetLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return load();
        }

        public final LiveData<ObjectBuffer> load() {
            return getObjectBufferRepo().findObjectBufferById("DB_KEY_TOTAL_ASSET_EXCHANGE");
        }
    }

    /**
     * Lazy initializer for walletOTCItems, queried with the same "OTC" literal that selectedType
     * holds for index 0.
     */
    private final class WalletOTCItemsLoader extends Lambda implements kotlin.jvm.functions.Function0 {
        WalletOTCItemsLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return load();
        }

        public final LiveData<List<Wallet>> load() {
            return getWalletRepo().getWalletsByType("OTC");
        }
    }

    /**
     * Lazy initializer for walletExchangeItems, queried with the "EXCHANGE" literal that
     * selectedType holds for index 1.
     */
    private final class WalletExchangeItemsLoader extends Lambda implements kotlin.jvm.functions.Function0 {
        WalletExchangeItemsLoader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return load();
        }

        public final LiveData<List<Wallet>> load() {
            return getWalletRepo().getWalletsByType("EXCHANGE");
        }
    }
}
