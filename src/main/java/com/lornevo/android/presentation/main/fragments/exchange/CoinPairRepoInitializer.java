package com.lornevo.android.presentation.main.fragments.exchange;

import c.d.b.j;

import com.lornevo.android.data.db.repository.CoinPairRepo;

/**
 * Every create call builds a new CoinPairRepo; only the INSTANCE initializer is shared.
 */
final class CoinPairRepoInitializer extends j implements c.d.a.a_2 {
    public static final CoinPairRepoInitializer INSTANCE = new CoinPairRepoInitializer();

    CoinPairRepoInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final CoinPairRepo create() {
        return new CoinPairRepo();
    }
}
