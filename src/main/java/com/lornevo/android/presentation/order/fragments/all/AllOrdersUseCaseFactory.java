/*
 * Zero-argument function that creates a new DataUseCase on each invoke. AllOrdersPresenter passes
 * INSTANCE to a lazy delegate, so each presenter builds its own use case once.
 */
package com.lornevo.android.presentation.order.fragments.all;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DataUseCase;

final class AllOrdersUseCaseFactory extends Lambda implements Function0 {
        public static final AllOrdersUseCaseFactory INSTANCE = new AllOrdersUseCaseFactory();

        AllOrdersUseCaseFactory() {
        super(0);
    }

    public final DataUseCase create() {
        return new DataUseCase();
    }

    @Override
    public Object invoke() {
        return this.create();
    }
}
