/*
 * Drives the withdrawal screen through three network steps, each of which shows loading and then
 * routes the result to the view. loadWithdrawConfig fetches limits for the selected wallet's type
 * and stores them for getWithdrawLimit. requestWithdraw sends a WITHDRAW TransferRequest2 and
 * stores the PromotionsResponse for getPromotions. submitWithdrawal hands the request and its
 * response to the confirmation view. The selected wallet and WalletUseCase come from lazy holders,
 * each created once per presenter, and getAccountInfo reads locally stored data through
 * ServiceLocator.
 */
package com.lornevo.android.presentation.wallet.withdraw;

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
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.request.TransferRequest2;
import com.lornevo.android.data.request.WithdrawalRequest;
import com.lornevo.android.data.response.PromotionsResponse;
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.data.response.WithdrawLimit;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.WalletUseCase;

public final class WalletWithdrawPresenter extends BasePresenter<WalletWithdrawView> {

    // Property references backing the lazily created values below
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletWithdrawPresenter.class), "_wallet",
            "get_wallet()Landroid/arch/lifecycle/LiveData;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WalletWithdrawPresenter.class), "useCase",
            "getUseCase()Lcom/lornevo/android/domain/UseCaseWallet;"))};

    /**
     * Static accessor that lets the anonymous callbacks reach the enclosing presenter's view.
     */
    public static final WalletWithdrawView viewOf(WalletWithdrawPresenter presenter) {
        return presenter.getView();
    }

    /**
     * The provider runs on the first read only, so every method here sees the same wallet
     * LiveData.
     */
    private final Lazy walletLiveDataHolder = LazyKt.lazy((Function0) WithdrawWalletLiveDataProvider.INSTANCE);

    private LiveData<Wallet> lazyWalletLiveData() {
        Lazy holder = walletLiveDataHolder;
        KProperty property = delegatedProperties[0];
        return (LiveData<Wallet>) holder.getValue();
    }

    private final Lazy useCaseHolder = LazyKt.lazy((Function0) WithdrawUseCaseProvider.INSTANCE);

    private WalletUseCase getUseCase() {
        Lazy holder = this.useCaseHolder;
        KProperty property = delegatedProperties[1];
        return (WalletUseCase) holder.getValue();
    }

    /**
     * The request is final so the success callback can hand the view the exact object that was
     * submitted, along with the server response.
     */
    public final void submitWithdrawal(final WithdrawalRequest request) {
        getView().showLoading();
        getUseCase().withdrawWallet(request).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<WalletWithdrawRes>() {
            @Override
            public final void accept(WalletWithdrawRes it) {
                WalletWithdrawView view = viewOf(WalletWithdrawPresenter.this);
                WithdrawalRequest withdrawal = request;
                // The request and response go to the view together, so the confirmation can show
                // both without asking the presenter again.
                view.showWithdrawConfirmation(withdrawal, it);
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                WalletWithdrawView view = viewOf(WalletWithdrawPresenter.this);
                view.showError(it);
            }
        }, 2, null));
    }

    /**
     * Null until loadWithdrawConfig succeeds, and replaced on each later success.
     */
    private WithdrawLimit withdrawConfig;

    /**
     * Null until requestWithdraw succeeds; each later success overwrites it.
     */
    private PromotionsResponse withdrawResult;

    public final void setWithdrawConfig(WithdrawLimit config) {
        this.withdrawConfig = config;
    }

    public final void setWithdrawResult(PromotionsResponse result) {
        this.withdrawResult = result;
    }

    /**
     * The coin code and memo rule both come from the wallet selected at call time, and the code is
     * null if none has loaded.
     */
    public final void requestWithdraw(String walletAddress, String memo, Boolean useOptionalAddress) {
        TransferRequest2 request = new TransferRequest2();
        request.setTransactionType("WITHDRAW");
        request.setWalletAddressTo(walletAddress);
        Wallet wallet = getSelectedWallet();
        request.setCoinCode(wallet != null ? wallet.getCoinSymbol() : null);
        Wallet selectedWallet = getSelectedWallet();
        // The memo is only sent when the coin supports it and the user enabled the optional address
        boolean extended = Intrinsics.areEqual(selectedWallet != null ? selectedWallet.getCoinAddressExtended() : null, Boolean.valueOf(true))
                && Intrinsics.areEqual(useOptionalAddress, Boolean.valueOf(true));
        if(extended) {
            request.setMemoTo(memo);
        }
        // Loading is shown after the request is fully built, just before the call is made.
        getView().showLoading();
        getUseCase().getWalletRecords(request).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<PromotionsResponse>() {
            @Override
            public final void accept(PromotionsResponse it) {
                // The result is stored before showDiscount, so the view can read it through
                // getPromotions.
                setWithdrawResult(it);
                viewOf(WalletWithdrawPresenter.this).showDiscount();
                viewOf(WalletWithdrawPresenter.this).hideLoading();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                viewOf(WalletWithdrawPresenter.this).showError(it);
            }
        }, 2, null));
    }

    public final WithdrawLimit getWithdrawLimit() {
        return withdrawConfig;
    }

    public final PromotionsResponse getPromotions() {
        return withdrawResult;
    }

    public final LiveData<Wallet> getWalletLiveData() {
        return lazyWalletLiveData();
    }

    /**
     * Returns null until the LiveData has emitted, and requestWithdraw and loadWithdrawConfig read
     * it afresh on each call.
     */
    public final Wallet getSelectedWallet() {
        return lazyWalletLiveData().getValue();
    }

    /**
     * Returns null when the local source holds no root table, so callers must handle a missing
     * record table.
     */
    public final RecordTable getAccountInfo() {
        RecordRootTable rootTable = ServiceLocator.Companion.getLocalSource().getGson2();
        return rootTable != null ? rootTable.getRecordTable() : null;
    }

    public final void loadWithdrawConfig() {
        getView().showLoading();
        WalletUseCase useCase = getUseCase();
        Wallet wallet = getSelectedWallet();
        String type;
        // A missing wallet or wallet type falls back to an empty type string rather than passing
        // null to fetchWalletInfo.
        if (wallet == null || (type = wallet.getType()) == null) {
            type = "";
        }
        useCase.fetchWalletInfo(type).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<WithdrawLimit>() {
            @Override
            public final void accept(WithdrawLimit it) {
                // The limits are stored before showWithdrawConfig, so the view can read them
                // through getWithdrawLimit.
                setWithdrawConfig(it);
                viewOf(WalletWithdrawPresenter.this).showWithdrawConfig();
                viewOf(WalletWithdrawPresenter.this).hideLoading();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                viewOf(WalletWithdrawPresenter.this).showError(it);
            }
        }, 2, null));
    }
}
