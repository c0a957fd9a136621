/*
 * Answers MainActivity's state questions and registers the device. Login and lock settings are
 * read from ServiceLocator's local source on every call, so nothing is cached here. The use case
 * and the open order LiveData come from singleton factories through LazyKt.lazy, so each presenter
 * builds them once, on first use. Instances are retained ViewModels that MainActivity fetches and
 * attaches itself to as the view.
 */
package com.lornevo.android.presentation.main;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.android.usecase.HomeRepositoryImpl;
import com.lornevo.android.presentation.base.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MainPresenter extends BasePresenter<MainView> {

    // Property metadata of the lazily created use case and open order count.
    static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainPresenter.class), "useCase", "getUseCase()Lcom/lornevo/android/domain/UseCaseMain;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainPresenter.class), "openCountLiveData", "getOpenCountLiveData()Landroid/arch/lifecycle/LiveData;"))};
    private final Lazy useCase = LazyKt.lazy((Function0) UseCaseFactory.INSTANCE);
    private final Lazy openCountSource = LazyKt.lazy((Function0) OpenCountFactory.INSTANCE);

    private final HomeRepositoryImpl getUseCase() {
        Lazy useCase = this.useCase;
        KProperty delegate = delegates[0];
        return (HomeRepositoryImpl) useCase.getValue();
    }

    private final LiveData<Integer> getOpenCountLiveData() {
        Lazy openCountSource = this.openCountSource;
        KProperty delegate = delegates[1];
        return (LiveData<Integer>) openCountSource.getValue();
    }

    private final boolean isSettingEnabled() {
        // Comparing with areEqual against true makes a null setting count as off.
        return Intrinsics.areEqual(ServiceLocator.Companion.getLocalSource().getTouchIdEnabled(), (Object) true);
    }

    private final boolean hasStoredSession() {
        // Any stored pattern counts, whatever its value.
        return ServiceLocator.Companion.getLocalSource().getPattern() != null;
    }

    /**
     * Starts the logEvent request with an empty subscribe and does not wait for it. Caches are
     * cleared and the view is refreshed right away, whatever the request's outcome.
     */
    public final void registerDevice(String deviceID) {
        getUseCase().logEvent(deviceID).subscribe();
        getUseCase().clearAllCaches();
        getView().refreshContent();
    }

    /**
     * Logged in means an account is stored. This is separate from isAuthenticated, which also
     * accepts the fingerprint setting or a stored pattern.
     */
    public final boolean isLoggedIn() {
        return ServiceLocator.Companion.getLocalSource().getGson2() != null;
    }

    public final LiveData<Integer> getOpenCount() {
        return getOpenCountLiveData();
    }

    /**
     * Can be true with no logged-in account, when only the setting or a pattern exists.
     */
    public final boolean isAuthenticated() {
        return isSettingEnabled() || hasStoredSession();

    }
}
