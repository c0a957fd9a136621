/*
 * Supplies a new DashboardRepository through Kotlin's Function0 interface, serving as a lazy
 * initializer so each presenter builds its repository only when it first uses it.
 */
package com.lornevo.android.presentation.advertisement.list;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DashboardRepository;

final class AdvertisementMainPresenter$UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AdvertisementMainPresenter$UseCaseFactory INSTANCE = new AdvertisementMainPresenter$UseCaseFactory();

    public final DashboardRepository create() {
        return new DashboardRepository();
    }

    AdvertisementMainPresenter$UseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.create();
    }
}
