package com.lornevo.android.presentation.otc;

import c.d.b.j;

import com.lornevo.android.domain.UseCaseOTC;

/**
 * Lazy initializer for the presenter's use case. Each call builds a new UseCaseOTC, and INSTANCE
 * itself holds no state.
 */
final class AdDetailPresenter$UseCaseFactory extends j implements c.d.a.a_2 {
    public static final AdDetailPresenter$UseCaseFactory INSTANCE = new AdDetailPresenter$UseCaseFactory();

    AdDetailPresenter$UseCaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return createUseCase();
    }

    public final UseCaseOTC createUseCase() {
        return new UseCaseOTC();
    }
}
