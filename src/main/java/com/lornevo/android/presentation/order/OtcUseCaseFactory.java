/*
 * Zero-argument function whose invoke builds a new DataUseCase. OrderPresenter hands INSTANCE to a
 * lazy delegate, so each presenter builds one use case.
 */
package com.lornevo.android.presentation.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.DataUseCase;

final class OtcUseCaseFactory extends Lambda implements Function0 {

    public static final OtcUseCaseFactory INSTANCE = new OtcUseCaseFactory();

    OtcUseCaseFactory() {
        super(0);
    }

    public final DataUseCase create() {
        return new DataUseCase();
    }

    @Override
    public Object invoke() {
        return create();
    }

}
