package com.lornevo.android.presentation.main.fragments.walletNew;

import c.d.b.j;

import com.lornevo.android.usecase.WalletUseCase;

/**
 * Each call builds a new WalletUseCase. Nothing is cached here, and the presenter asks for it
 * through useCase.
 */
final class UseCaseFactory extends j implements c.d.a.a_2 {
    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final WalletUseCase create() {
        return new WalletUseCase();
    }
}
