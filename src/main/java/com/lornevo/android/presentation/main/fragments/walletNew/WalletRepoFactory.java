package com.lornevo.android.presentation.main.fragments.walletNew;

import c.d.b.j;

import com.lornevo.android.data.repository.WalletRepository;

/**
 * Each call builds a new WalletRepository. Nothing is cached here, and the presenter asks for it
 * through walletRepo.
 */
final class WalletRepoFactory extends j implements c.d.a.a_2 {
    public static final WalletRepoFactory INSTANCE = new WalletRepoFactory();

    WalletRepoFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final WalletRepository create() {
        return new WalletRepository();
    }
}
