package com.lornevo.android.presentation.main.fragments.exchange;

import c.d.b.j;

import com.lornevo.android.data.db.repository.WalletRepo;

/**
 * Every create call returns a new WalletRepo; only INSTANCE is shared.
 */
final class WalletRepoInitializer extends j implements c.d.a.a_2 {
    public static final WalletRepoInitializer INSTANCE = new WalletRepoInitializer();

    WalletRepoInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final WalletRepo create() {
        return new WalletRepo();
    }
}
