/*
 * Zero-argument Kotlin function handed to the presenter's lazy delegate, so a DataUseCase is built
 * the first time that delegate's value is read.
 */
package com.lornevo.android.presentation.otc;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DataUseCase;

final class AdDetailPresenter$UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final AdDetailPresenter$UseCaseFactory INSTANCE = new AdDetailPresenter$UseCaseFactory();

    AdDetailPresenter$UseCaseFactory() {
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
