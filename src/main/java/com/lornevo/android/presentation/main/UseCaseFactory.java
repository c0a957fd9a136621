/*
 * Singleton lambda that MainPresenter passes to LazyKt.lazy. invoke returns a new
 * HomeRepositoryImpl, so each presenter creates its use case only once, on the first getUseCase
 * call.
 */
package com.lornevo.android.presentation.main;

import com.lornevo.android.usecase.HomeRepositoryImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UseCaseFactory extends Lambda implements Function0 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createUseCase();
    }

    public final HomeRepositoryImpl createUseCase() {
        return new HomeRepositoryImpl();
    }
}
