package com.lornevo.android.presentation.main.fragments.exchange;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.db.repository.CoinPairRepo;

/**
 * Every create call builds a new CoinPairRepo; only the INSTANCE initializer is shared.
 */
final class CoinPairRepoInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CoinPairRepoInitializer INSTANCE = new CoinPairRepoInitializer();

    CoinPairRepoInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final CoinPairRepo create() {
        return new CoinPairRepo();
    }
}
