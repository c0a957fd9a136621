/*
 * Zero-argument function object whose shared INSTANCE returns a new WalletRepository on each
 * invoke; WalletPresenter hands it to LazyKt.lazy so its walletRepo is created on first use.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.WalletRepository;

final class WalletRepoFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final WalletRepoFactory INSTANCE = new WalletRepoFactory();

    WalletRepoFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final WalletRepository create() {
        return new WalletRepository();
    }
}
