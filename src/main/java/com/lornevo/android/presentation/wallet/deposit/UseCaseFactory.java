package com.lornevo.android.presentation.wallet.deposit;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.usecase.WalletUseCase;

/**
 * Each call to invoke() builds a new UseCaseWallet. The presenter uses it for cached config and history
 * fetches.
 */
final class UseCaseFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final UseCaseFactory INSTANCE = new UseCaseFactory();

    public final WalletUseCase createUseCase() {
        return new WalletUseCase();
    }

    UseCaseFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createUseCase();
    }
}
