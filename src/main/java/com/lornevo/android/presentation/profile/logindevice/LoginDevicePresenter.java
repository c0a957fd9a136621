package com.lornevo.android.presentation.profile.logindevice;

import com.lornevo.android.presentation.base.BasePresenter;
import com.lornevo.android.presentation.base.BaseView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Holds a lazy use case and a lazy device list. Each one is created on first access and reused
 * after that.
 */
public final class LoginDevicePresenter extends BasePresenter<BaseView> {
    // Metadata of the lazily delegated "useCase" and "devices" properties
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginDevicePresenter.class), "useCase",
            "getUseCase()Lcom/lornevo/android/domain/UseCaseLogin;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginDevicePresenter.class), "devices", "getDevices()Ljava/util/ArrayList;"))};
    private final Lazy useCase = LazyKt.lazy((Function0) UseCaseFactory.INSTANCE);
    private final Lazy devices = LazyKt.lazy((Function0) DevicesFactory.INSTANCE);
    private io.reactivex.subjects.PublishSubject<Boolean> resultSubject = io.reactivex.subjects.PublishSubject.create();
}
