package com.lornevo.android.presentation.trusted.user.tradeAds;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DataUseCase;

/**
 * Builds a new DataUseCase on every call to invoke(). The presenter reaches it through getUseCase.
 */
final class UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createUseCase();
    }

    public final DataUseCase createUseCase() {
        return new DataUseCase();
    }
}
