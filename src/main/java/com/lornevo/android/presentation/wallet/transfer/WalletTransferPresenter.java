/*
 * Drives a screen that moves one coin's balance between its OTC and EXCHANGE wallets. Two lazily
 * created LiveData give the selected wallet and the same coin's wallet of the opposite type, and
 * transferType decides which of them getTransferWallet returns as the wallet to act on.
 * sendTransfer posts a TransferRequest for that wallet. requestTransfer fetches TRANSFER history
 * filtered by type and coin into transactions, which getTransactionItems turns into display rows.
 * The opposite-wallet query is fixed from the selected wallet's value at its first access, so the
 * selected wallet must have loaded before that.
 */
package com.lornevo.android.presentation.wallet.transfer;

import android.arch.lifecycle.LiveData;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lornevo.android.data.model.Wallet;
import com.lornevo.android.data.repository.WalletRepository;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.request.FilterWalletHistoryRequest;
import com.lornevo.android.data.request.TransferRequest;
import com.lornevo.android.data.response.TransactionRecord;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.usecase.WalletUseCase;

import java.util.ArrayList;
import java.util.List;

public final class WalletTransferPresenter extends BasePresenter<WalletTransferView> {

    // Property references backing the lazily created values below
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletTransferPresenter.class), "walletLiveData",
            "getWalletLiveData()Landroid/arch/lifecycle/LiveData;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletTransferPresenter.class), "walletOtherLiveData",
            "getWalletOtherLiveData()Landroid/arch/lifecycle/LiveData;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletTransferPresenter.class), "useCase",
            "getUseCase()Lcom/lornevo/android/domain/UseCaseWallet;"))};

    /**
     * Static so the anonymous Consumer callbacks below can reach the enclosing presenter's view
     * through one accessor.
     */
    public static final WalletTransferView viewOf(WalletTransferPresenter presenter) {
        return presenter.getView();
    }

    /**
     * LazyKt.lazy runs the provider only on the first getValue(), so every later read in this
     * presenter gets the same LiveData instance.
     */
    private final Lazy walletLiveDataHolder = LazyKt.lazy((Function0) TransferLiveDataProvider.INSTANCE);

    private LiveData<Wallet> lazyWalletLiveData() {
        Lazy holder = walletLiveDataHolder;
        KProperty property = delegatedProperties[0];
        // The cast holds because the provider's createLiveData returns LiveData<Wallet>.
        return (LiveData<Wallet>) holder.getValue();
    }

    /**
     * Runs once, on the first read of the opposite-wallet LiveData, and uses the selected wallet
     * as it is at that moment. Later changes to the selected wallet do not re-run this query.
     */
    private final Lazy walletOtherLiveDataHolder = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            return createLiveData();
        }

        // Loads the wallet of the same coin on the opposite side (OTC or EXCHANGE)
        public final LiveData<Wallet> createLiveData() {
            WalletRepository repository = new WalletRepository();
            Wallet selected = getSelectedWallet();
            String coinSymbol;
            // With no selected wallet, or one without a coin symbol, the query falls back to an
            // empty coin code rather than passing null.
            if (selected == null || (coinSymbol = selected.getCoinSymbol()) == null) {
                coinSymbol = "";
            }
            // The type is read again for the side: a selected wallet typed "OTC" asks for
            // "EXCHANGE". Any other type, a null type or no wallet at all asks for "OTC".
            Wallet current = getSelectedWallet();
            return repository.getWalletByCoinCodeAndType(coinSymbol,
                    Intrinsics.areEqual(current != null ? (Object) current.getType() : (Object) null, (Object) "OTC") ? "EXCHANGE" : "OTC");
        }
    });

    private LiveData<Wallet> lazyWalletOtherLiveData() {
        Lazy holder = walletOtherLiveDataHolder;
        KProperty property = delegatedProperties[1];
        return (LiveData<Wallet>) holder.getValue();
    }

    private final Lazy useCaseHolder = LazyKt.lazy((Function0) TransferUseCaseProvider.INSTANCE);

    private WalletUseCase getUseCase() {
        Lazy holder = useCaseHolder;
        KProperty property = delegatedProperties[2];
        return (WalletUseCase) holder.getValue();
    }

    /**
     * Names the wallet type getTransferWallet picks and requestTransfer filters by. It stays null
     * until setTransferType or toggleTransferType assigns it.
     */
    private String transferType;

    /**
     * Null until the first successful history fetch, and replaced whole by each later one.
     */
    private List<TransactionRecord> transactions;

    /**
     * The request carries the amount, the transfer wallet's coin symbol (null when no wallet has
     * loaded) and a flag that is true only when transferType equals "OTC". On success the view
     * shows the success state; on failure it shows the error. Either way loading is hidden
     * afterwards.
     */
    public final void sendTransfer(double amount) {
        Wallet transferWallet = getTransferWallet();
        TransferRequest request = new TransferRequest(
                amount,
                transferWallet != null ? transferWallet.getCoinSymbol() : null,
                Intrinsics.areEqual((Object) transferType, (Object) "OTC"));
        // Loading is shown before subscribing, and both callbacks below hide it, so the spinner
        // ends on either outcome.
        getView().showLoading();
        getUseCase().transferWallet(request).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String it) {
                viewOf(WalletTransferPresenter.this).showTransferSuccess();
                viewOf(WalletTransferPresenter.this).hideLoading();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                viewOf(WalletTransferPresenter.this).showError(it);
                viewOf(WalletTransferPresenter.this).hideLoading();
            }
        }, 2, null));
    }

    public final void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public final void setTransactions(List<TransactionRecord> transactions) {
        this.transactions = transactions;
    }

    public final String getTransferType() {
        return transferType;
    }

    public final List<TransactionRecord> getTransactions() {
        return transactions;
    }

    /**
     * Exposes the selected-wallet LiveData for observation; the first call from anywhere creates
     * it.
     */
    public final LiveData<Wallet> getWalletLiveData4() {
        return lazyWalletLiveData();
    }

    /**
     * The first call here or to getOtherWallet creates the query. Call it only after the selected
     * wallet has a value, or the query uses the empty-symbol and "OTC" fallbacks.
     */
    public final LiveData<Wallet> getWalletOtherLiveData2() {
        return lazyWalletOtherLiveData();
    }

    /**
     * Returns null until the LiveData has emitted a wallet.
     */
    public final Wallet getSelectedWallet() {
        return lazyWalletLiveData().getValue();
    }

    public final Wallet getOtherWallet() {
        return lazyWalletOtherLiveData().getValue();
    }

    /**
     * Example: the selected wallet is "EXCHANGE". If transferType is "EXCHANGE", the selected
     * wallet is returned; if it is "OTC", the opposite wallet is returned. With no selected
     * wallet, the type is null, which matches only a null transferType and then returns null.
     * Reaching getOtherWallet can trigger the lazy query.
     */
    public final Wallet getTransferWallet() {
        Wallet selected = getSelectedWallet();
        String type = selected != null ? selected.getType() : null;
        return Intrinsics.areEqual((Object) type, (Object) transferType) ? getSelectedWallet() : getOtherWallet();
    }

    public final void toggleTransferType() {
        // Switches between OTC and EXCHANGE; anything other than OTC becomes OTC
        transferType = (transferType != null && transferType.hashCode() == 78590 && transferType.equals("OTC")) ? "EXCHANGE" : "OTC";
        // The form is redrawn after the flip so it reflects the new transfer side.
        getView().showTransferForm();
    }

    /**
     * Builds the history filter from the transfer side and the coin of getTransferWallet. The coin
     * code is null when neither wallet has loaded.
     */
    public final void requestTransfer() {
        FilterWalletHistoryRequest request = new FilterWalletHistoryRequest();
        // These three setters override the defaults. Only these fields are narrowed.
        request.setWalletType(transferType);
        Wallet transferWallet = getTransferWallet();
        request.setCoinCode(transferWallet != null ? transferWallet.getCoinSymbol() : null);
        request.setType("TRANSFER");
        getView().showLoading();
        getUseCase().fetchHistories(request).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<List<TransactionRecord>>() {
            @Override
            public final void accept(List<TransactionRecord> it) {
                // The list is stored before showTransactions, so the view reads the fresh records
                // through getTransactionItems.
                setTransactions(it);
                viewOf(WalletTransferPresenter.this).showTransactions();
                viewOf(WalletTransferPresenter.this).hideLoading();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                viewOf(WalletTransferPresenter.this).showError(it);
                viewOf(WalletTransferPresenter.this).hideLoading();
            }
        }, 2, null));
    }

    /**
     * Makes a new list on every call, with one item per record in the same order. For example,
     * three records give three items. A record without a coin gets a null symbol.
     */
    public final List<RecentTransactionFullItem> getTransactionItems() {
        List<TransactionRecord> records = transactions;
        if (records != null) {
            List<RecentTransactionFullItem> items = new ArrayList<>();
            for (TransactionRecord record : records) {
                Coin coin = record.getCoin();
                items.add(new RecentTransactionFullItem(coin != null ? coin.getSymbol() : null, record.getCreatedAt(),
                        record.getAmount(), record.getTransactionType(), record.getStatus()));
            }
            return items;
        }
        // A null transactions field, meaning nothing fetched yet, yields an empty list instead of
        // null.
        return new ArrayList<RecentTransactionFullItem>();
    }
}
