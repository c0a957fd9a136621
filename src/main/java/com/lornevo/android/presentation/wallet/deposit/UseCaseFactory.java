package com.lornevo.android.presentation.wallet.deposit;

import c.d.b.j;

import com.lornevo.android.domain.UseCaseWallet;

/**
 * Each call to a() builds a new UseCaseWallet. The presenter uses it for cached config and history
 * fetches.
 */
final class UseCaseFactory extends j implements c.d.a.a_2 {

    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    public final UseCaseWallet createUseCase() {
        return new UseCaseWallet();
    }

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return this.createUseCase();
    }
}
