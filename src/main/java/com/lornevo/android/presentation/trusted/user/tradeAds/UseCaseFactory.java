package com.lornevo.android.presentation.trusted.user.tradeAds;

import c.d.b.j;

import com.lornevo.android.usecase.DataUseCase;

/**
 * Builds a new DataUseCase on every call to a(). The presenter reaches it through getUseCase.
 */
final class UseCaseFactory extends j implements c.d.a.a_2 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return createUseCase();
    }

    public final DataUseCase createUseCase() {
        return new DataUseCase();
    }
}
