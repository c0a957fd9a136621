/*
 * Zero-argument function object whose shared INSTANCE returns a new WalletUseCase on each invoke;
 * WalletPresenter wraps it in LazyKt.lazy so the use case is built on first access.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.WalletUseCase;

final class UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final WalletUseCase create() {
        return new WalletUseCase();
    }
}
