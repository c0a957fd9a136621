/*
 * Supplies the initializer for the presenter's lazy RemoteRepository. It is a singleton Kotlin
 * function of zero arguments whose invoke builds a new repository on every call, and the
 * presenter's Lazy calls it only once.
 */
package com.lornevo.android.presentation.openOrders.fragments.history;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteRepository;

final class OrderHistoryPresenter$UseCaseFactory extends Lambda implements Function0 {
    public static final OrderHistoryPresenter$UseCaseFactory INSTANCE = new OrderHistoryPresenter$UseCaseFactory();

    OrderHistoryPresenter$UseCaseFactory() {
        super(0);
    }

    public final RemoteRepository createUseCase() {
        return new RemoteRepository();
    }

    @Override
    public Object invoke() {
        return this.createUseCase();
    }
}
