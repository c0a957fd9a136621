package com.lornevo.android.presentation.profile.logindevice;

import com.lornevo.android.data.response.DeviceRes;
import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.usecase.AccountRepository;

import io.reactivex.functions.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a lazy use case and a lazy device list. Each one is created on first access and reused
 * after that. The list holds the account's sessions as last loaded; ending the other sessions
 * loads it again.
 */
public final class LoginDevicePresenter extends BasePresenter<LoginDeviceView> {
    // Metadata of the lazily delegated "useCase" and "devices" properties
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginDevicePresenter.class), "useCase",
            "getUseCase()Lcom/lornevo/android/domain/UseCaseLogin;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginDevicePresenter.class), "devices", "getDevices()Ljava/util/ArrayList;"))};
    private final Lazy useCase = LazyKt.lazy((Function0) UseCaseFactory.INSTANCE);
    private final Lazy devices = LazyKt.lazy((Function0) DevicesFactory.INSTANCE);
    private io.reactivex.subjects.PublishSubject<Boolean> resultSubject = io.reactivex.subjects.PublishSubject.create();

    private AccountRepository getUseCase() {
        return (AccountRepository) useCase.getValue();
    }

    private ArrayList<DeviceRes> getDevices() {
        return (ArrayList<DeviceRes>) devices.getValue();
    }

    public final void loadDevices() {
        getView().showLoading();
        getUseCase().fetchTerms().subscribe(createObserver$default(this, (Consumer<List<DeviceRes>>) list -> {
            getDevices().clear();
            getDevices().addAll(list);
            getView().showDevices(getDevices());
            getView().hideLoading();
        }, null, (Consumer<Throwable>) this::showFailure, 2, null));
    }

    /**
     * Ends every session of the account but the one in use, then loads the list again.
     */
    public final void terminateOthers() {
        getView().showLoading();
        getUseCase().fetchTermination().subscribe(createObserver$default(this, (Consumer<Object>) message -> loadDevices(),
                null, (Consumer<Throwable>) this::showFailure, 2, null));
    }

    private void showFailure(Throwable error) {
        getView().showError(error);
        getView().hideLoading();
    }
}
