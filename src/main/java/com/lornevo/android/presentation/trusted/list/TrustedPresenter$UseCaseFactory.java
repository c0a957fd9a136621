package com.lornevo.android.presentation.trusted.list;

import c.d.b.j;

import com.lornevo.android.usecase.DataUseCase;

/**
 * Supplies the use case for TrustedPresenter. Every call to a() constructs a new DataUseCase.
 */
final class TrustedPresenter$UseCaseFactory extends j implements c.d.a.a_2 {
    public static final TrustedPresenter$UseCaseFactory INSTANCE;

    static {
        // This shared instance is what the presenter's field initializer refers to.
        TrustedPresenter$UseCaseFactory instance = new TrustedPresenter$UseCaseFactory();
        INSTANCE = instance;
    }

    TrustedPresenter$UseCaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return this.createUseCase();
    }

    public final DataUseCase createUseCase() {
        return new DataUseCase();
    }
}
