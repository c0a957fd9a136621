/*
 * Holds the withdrawal being confirmed and runs the screen's two network actions through a lazily
 * created WalletUseCase. The activity calls setWithdrawData first, then requestOtp and
 * confirmWithdraw as the user acts. Each of those two shows loading on the view, subscribes to a
 * use-case call and reports back through showOtpSent, showWithdrawSuccess or showError.
 * isGoogleAuthEnabled reads a flag from the locally stored record table.
 */
package com.lornevo.android.presentation.wallet.withdraw.confirm;

import io.reactivex.functions.Consumer;

import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.data.response.WalletWithdrawRes;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.WalletUseCase;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WithdrawConfirmPresenter extends BasePresenter<WithdrawConfirmView> {

    static final KProperty[] propertyDelegates =
            new KProperty[]{Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(WithdrawConfirmPresenter.class),
                    "useCase",
                    "getUseCase()Lcom/lornevo/android/domain/UseCaseWallet;"))};

    /**
     * Built by UseCaseFactory on the first getUseCase call.
     */
    private final Lazy useCaseLazy;
    /**
     * Set by the activity from its intent; confirmWithdraw writes the password and code into this
     * same object before sending it.
     */
    private WalletWithdrawRes withdrawData;

    static final class UseCaseFactory extends Lambda implements Function0 {
        public static final UseCaseFactory INSTANCE = new UseCaseFactory();

        @Override
        public Object invoke() {
            return (Object) this.createUseCase();
        }

        final WalletUseCase createUseCase() {
            return new WalletUseCase();
        }

        UseCaseFactory() {
            super(0);
        }
    }

    private final WalletUseCase getUseCase() {
        Lazy lazy = this.useCaseLazy;
        KProperty kPropertyD = propertyDelegates[0];
        return (WalletUseCase) lazy.getValue();
    }

    public WithdrawConfirmPresenter() {
        this.useCaseLazy = LazyKt.lazy((Function0) UseCaseFactory.INSTANCE);
    }

    public final void setWithdrawData(WalletWithdrawRes walletWithdrawRes) {
        this.withdrawData = walletWithdrawRes;
    }

    /**
     * Returns false when the local source has no stored root, the root has no record table, or
     * getBooleanSlot54 is false. It returns true only when all three are present and the flag is
     * true.
     */
    public final boolean isGoogleAuthEnabled() {
        RecordRootTable data = ServiceLocator.Companion.getLocalSource().getGson2();
        RecordTable record = data != null ? data.getRecordTable() : null;
        return record != null && record.getBooleanSlot54();
    }

    /**
     * Both inputs must be non-null. They are copied onto withdrawData, so a single object carries
     * the request and the credentials to confirmTransfer. On success the view shows the success
     * sheet and then hides loading; on error it gets showError.
     */
    public final void confirmWithdraw(String advancePassword, String authenticateCode) {
        Intrinsics.checkParameterIsNotNull(advancePassword, "advancePassword");
        Intrinsics.checkParameterIsNotNull(authenticateCode, "authenticateCode");
        getView().showLoading();

        WalletWithdrawRes withdraw = withdrawData;
        if (withdraw != null) {
            withdraw.setAuthenticateCode(authenticateCode);
        }

        WalletWithdrawRes withdraw1 = withdrawData;
        if (withdraw1 != null) {
            withdraw1.setAdvancePassword(advancePassword);
        }
        getUseCase().confirmTransfer(withdrawData).subscribe(BasePresenter.createSingleObserver$default(this, (Consumer) new Consumer() {
            @Override
            public final void accept(Object it) {
                accept((String) it);
            }

            public final void accept(String it) {
                getView().showWithdrawSuccess();
                getView().hideLoading();
            }
        }, null,  (Consumer) new Consumer() {
            @Override
            public final void accept(Object it) {
                accept((Throwable) it);
            }

            public final void accept(Throwable it) {
                getView().showError(it);
            }
        }, 2, null));
    }

    /**
     * Requests a fresh verification code through resetWallet. On success the view restarts its
     * countdown through showOtpSent and hides loading.
     */
    public final void requestOtp() {
        getView().showLoading();
        getUseCase().resetWallet().subscribe(BasePresenter.createSingleObserver$default((BasePresenter) this, new Consumer() {
            @Override
            public final void accept(Object it) {
                getView().showOtpSent();
                getView().hideLoading();
            }
        }, null, new Consumer() {
            @Override
            public final void accept(Object it) {
                accept((Throwable) it);
            }

            public final void accept(Throwable it) {
                getView().showError(it);
            }
        }, 2, null));
    }
}
