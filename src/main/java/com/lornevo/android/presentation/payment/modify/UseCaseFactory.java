/*
 * Supplies a new DataUseCase on each invoke, acting as the lazy initializer for
 * EditPaymentPresenter's use case.
 */
package com.lornevo.android.presentation.payment.modify;

import com.lornevo.android.usecase.DataUseCase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UseCaseFactory extends Lambda implements Function0 {
    /**
     * Shared stateless instance; the lazy caches what it returns.
     */
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final DataUseCase create() {
        return new DataUseCase();
    }
}
