/*
 * Creates the RemoteUseCase that ProfilePresenter resolves lazily. The shared instance is handed
 * to LazyKt.lazy, so invoke runs at most once per presenter, and each invoke builds a fresh
 * RemoteUseCase.
 */
package com.lornevo.android.presentation.main.fragments.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.RemoteUseCase;

final class UseCaseProfileFactory extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        return createUseCase();
    }

    public final RemoteUseCase createUseCase() {
        return new RemoteUseCase();
    }

    UseCaseProfileFactory() {
        super(0);
    }
    public static final UseCaseProfileFactory instance = new UseCaseProfileFactory();
}
