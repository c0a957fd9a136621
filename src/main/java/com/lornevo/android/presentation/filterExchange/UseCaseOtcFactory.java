/*
 * Acts as the zero-argument initializer for a lazy delegate. Each invoke builds a new DataUseCase,
 * and the lazy wrapper keeps the first result.
 */
package com.lornevo.android.presentation.filterExchange;

import com.lornevo.android.usecase.DataUseCase;

import kotlin.jvm.functions.Function0;

final class UseCaseOtcFactory extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final UseCaseOtcFactory INSTANCE = new UseCaseOtcFactory();

    UseCaseOtcFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createUseCase();
    }

    public final DataUseCase createUseCase() {
        return new DataUseCase();
    }
}
