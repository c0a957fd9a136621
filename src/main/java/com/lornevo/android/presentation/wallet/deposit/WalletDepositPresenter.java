/*
 * Backs the wallet deposit screen. On construction it copies the transaction-id entries from the
 * use case's cached config into its own list, and it exposes the wallet LiveData to the view.
 * findSelectedTx picks the entry whose coin matches the current wallet's coin code. submitDeposit
 * requests the wallet's deposit history, stores the result in depositItems, then gives the view
 * the items that buildDepositItems builds from it. The use case, wallet LiveData and entry list
 * are created lazily on first use and then reused for the rest of this presenter's life.
 */
package com.lornevo.android.presentation.wallet.deposit;

import android.arch.lifecycle.LiveData;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.model2.CoinValue;
import com.lornevo.android.data.model2.ExchangeVerify;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.usecase.WalletUseCase;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class WalletDepositPresenter extends BasePresenter<WalletDepositView> {

    /**
     * Holds the last history list from a successful fetch; it stays null until then, and
     * buildDepositItems treats null as no deposits.
     */
    private List<TransactionRecord> depositItems;
    private final Lazy useCase;
    private final Lazy walletLiveData;
    private final Lazy txIdList;

    public WalletDepositPresenter() {
        // The three lazies must be assigned before the config read below, because getUseCase and
        // getTxIdList dereference these fields.
        this.useCase = LazyKt.lazy((kotlin.jvm.functions.Function0) UseCaseFactory.INSTANCE);

        this.walletLiveData = LazyKt.lazy((kotlin.jvm.functions.Function0) WalletLiveDataFactory.INSTANCE);

        this.txIdList = LazyKt.lazy((kotlin.jvm.functions.Function0) TxIdListFactory.INSTANCE);

        // If the cached config or its entry list is null, the list stays empty and findSelectedTx
        // returns null.
        ExchangeVerify verify = getUseCase().getCachedConfig();
        if (verify != null) {
            List<CoinValue> tx_ids = verify.getTxIds();
            if (tx_ids != null) {
                Iterable<CoinValue> iterator = tx_ids;
                Collection<CoinValue> destination;
                // This first access creates the list through TxIdListFactory, so the copied
                // entries live in the same instance that findSelectedTx later iterates.
                destination = (Collection) getTxIdList();
                Iterator txIterator = iterator.iterator();

                while (txIterator.hasNext()) {
                    Object element;
                    element = txIterator.next();
                    destination.add((CoinValue) element);
                }
            }
        }
    }

    public final void setDepositItems(List<TransactionRecord> depositItems){
        this.depositItems=depositItems;

    }

    public final List<TransactionRecord> getDepositItems(){
      return depositItems;
    }

    public final LiveData<Wallet> observeWallet() {
        return this.getWalletLiveData();
    }

    public final Wallet getWallet() {
        // Returns whatever the LiveData currently holds, which is null until a value has been set.
        return (Wallet) this.getWalletLiveData().getValue();
    }

    /**
     * Returns the first entry whose coin passes the Intrinsics.areEqual check against the wallet's coin code, or
     * null if none does or the list is empty. The wallet is read again for each entry, and a null
     * wallet is compared as a null code.
     */
    public final CoinValue findSelectedTx() {
        Iterator iterator = ((Iterable) this.getTxIdList()).iterator();

        Object element;
        String coin;
        String coinCode;
        // Example: entries for BTC then ETH with a wallet code of ETH; the first pass compares BTC
        // and loops, and the second matches and leaves the loop with the ETH entry.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            coin = ((CoinValue) element).getCoin();
            Wallet wallet = this.getWallet();
            coinCode = wallet != null ? wallet.getCoinCode() : null;
        } while (!Intrinsics.areEqual((Object) coin, (Object) coinCode));

        return (CoinValue) element;
    }

    /**
     * Asks for the DEPOSIT history of the current wallet's coin and wallet type. A null wallet sends
     * null for both.
     */
    public final void submitDeposit() {
        // The wallet is read once here, so both request fields come from the same snapshot.
        Wallet wallet = getWallet();
        // The third to seventh arguments are the defaults: offset 0, limit 10, no dates, no status.
        FilterWalletHistoryRequest request = new FilterWalletHistoryRequest(
                wallet != null ? wallet.getCoinCode() : null,
                "DEPOSIT",
                0,
                10,
                null,
                null,
                null,
                wallet != null ? wallet.getType() : null
        );
        // Loading is shown before subscribing; both the success and the error callback hide it.
        getView().showLoading();

        WalletUseCase walletUseCase = this.getUseCase();
        // The mask 2 tells the Kotlin default-argument helper to replace the null third argument
        // with its default value.
        walletUseCase.fetchHistories(request).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) (new Consumer<List<TransactionRecord>>() {
            @Override
            public final void accept(List<TransactionRecord> list) {
                // The field must be set before buildDepositItems runs, since that method reads the
                // field rather than taking the list as an argument.
                setDepositItems(list);
                viewOf(WalletDepositPresenter.this).renderDeposits(buildDepositItems());
                viewOf(WalletDepositPresenter.this).hideLoading();
            }
        }), null, (Consumer) (new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable e) {
                // On failure depositItems keeps its previous value.
                WalletDepositPresenter.viewOf(WalletDepositPresenter.this).showError(e);
                WalletDepositPresenter.viewOf(WalletDepositPresenter.this).hideLoading();
            }
        }), 2, null));
    }

    /**
     * Lets the anonymous consumers reach the view through the enclosing presenter.
     */
    public static final WalletDepositView viewOf(WalletDepositPresenter presenter) {
        return presenter.getView();
    }

    public final List<RecentTransactionFullItem> buildDepositItems() {

        // A new list is built on each call, with one item per record in the same order.
        List<RecentTransactionFullItem> result = new ArrayList<>();
        if (depositItems != null) {
            for (TransactionRecord tx : depositItems) {
                // A record with no coin yields a null code; the other fields are passed through
                // unchanged.
                result.add(new RecentTransactionFullItem(
                    tx.getCoin() != null ? tx.getCoin().getCode() : null,
                    tx.getUpdatedAt(),
                    tx.getAmount(),
                    tx.getTransactionType(),
                    tx.getStatus()
                ));
            }
        }
        return result;
    }
    /**
     * The first call runs UseCaseFactory; later calls return that same use case.
     */
    private final WalletUseCase getUseCase() {
        Lazy delegate = this.useCase;
        KProperty property = delegatedProperties[0];
        return (WalletUseCase) delegate.getValue();
    }

    private final LiveData<Wallet> getWalletLiveData() {
        Lazy delegate = this.walletLiveData;
        KProperty property = delegatedProperties[1];
        return (LiveData) delegate.getValue();
    }

    private final ArrayList<CoinValue> getTxIdList() {
        Lazy delegate = this.txIdList;
        KProperty property = delegatedProperties[2];
        return (ArrayList) delegate.getValue();
    }

    // Property references backing the lazily created fields
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletDepositPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseWallet;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletDepositPresenter.class), "walletLiveData", "getWalletLiveData()Landroid/arch/lifecycle/LiveData;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletDepositPresenter.class), "txIdList", "getTxIdList()Ljava/util/ArrayList;"))};
}
