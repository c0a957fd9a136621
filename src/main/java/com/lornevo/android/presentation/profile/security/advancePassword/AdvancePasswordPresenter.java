/*
 * Sends the three advance-password requests to a remote use case and reports each outcome to the
 * attached view. Each public action subscribes a single observer that the base presenter builds
 * from a success consumer and an error consumer; success calls the matching view method, and any
 * error goes to showError. The current user's record is read once from the profile cache when the
 * presenter is built.
 */
package com.lornevo.android.presentation.profile.security.advancePassword;

import io.reactivex.functions.Consumer;

import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.usecase.RemoteUseCase;
import com.lornevo.android.presentation.base.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AdvancePasswordPresenter extends BasePresenter<AdvancePasswordView> {
    static final KProperty[] properties;
    /**
     * Set only in the constructor, and stays null if the profile cache was empty at that moment.
     */
    private RecordTable currentUser;
    private final Lazy useCaseLazy;

    static {
        PropertyReference1Impl prop = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdvancePasswordPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseProfile;");
        properties = new KProperty[]{Reflection.property1(prop)};
    }

    public AdvancePasswordPresenter() {
        useCaseLazy = LazyKt.lazy(AdvancePasswordUseCaseFactory.INSTANCE);
        // Must come after the delegate is assigned on the line above, or getUseCase would read a
        // null field; it also creates the use case while the presenter is being built.
        RecordRootTable profileCache = getUseCase().getProfileCache();
        if (profileCache != null) {
            currentUser = profileCache.getRecordTable();
        }
    }

    // Accessor used by the callbacks below
    public static final AdvancePasswordView getView(AdvancePasswordPresenter presenter) {
        return presenter.getView();
    }

    private final RemoteUseCase getUseCase() {
        Lazy lazy = useCaseLazy;
        KProperty property = properties[0];
        return (RemoteUseCase) lazy.getValue();
    }

    /**
     * The three strings go to changeContact unchanged, and on success the view shows the
     * change-success dialog.
     */
    public final void changePassword(String str, String str2, String str3) {
        // Mask 2: the second observer argument takes its default value
        getUseCase().changeContact(str, str2, str3).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AdvancePasswordPresenter.getView(AdvancePasswordPresenter.this).showChangeSuccess();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // checkExpressionValueIsNotNull throws if the error is null, so showError is never
                // given null.
                AdvancePasswordView view = AdvancePasswordPresenter.getView(AdvancePasswordPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }

    public final RecordTable getEditDepositAddressRequest() {
        return currentUser;
    }

    /**
     * Setting a new password goes through verifyAccount; success leads to showSetSuccess, and the
     * activity closes once that dialog is dismissed.
     */
    public final void setPassword(String str, String str2, String str3) {
        getUseCase().verifyAccount(str, str2, str3).subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AdvancePasswordPresenter.getView(AdvancePasswordPresenter.this).showSetSuccess();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AdvancePasswordView view = AdvancePasswordPresenter.getView(AdvancePasswordPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }

    public final void requestToken() {
        // fetchToken asks for a one-time code; success leads to showOtpSent, which tells the user
        // and starts the OTP timer.
        getUseCase().fetchToken().subscribe(BasePresenter.createSingleObserver$default(this, new Consumer<String>() {
            @Override
            public final void accept(String result) {
                AdvancePasswordPresenter.getView(AdvancePasswordPresenter.this).showOtpSent();
            }
        }, null, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                AdvancePasswordView view = AdvancePasswordPresenter.getView(AdvancePasswordPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(error, "it");
                view.showError(error);
            }
        }, 2, null));
    }
}
