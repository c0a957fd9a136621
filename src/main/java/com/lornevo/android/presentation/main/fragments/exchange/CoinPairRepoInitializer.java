package com.lornevo.android.presentation.main.fragments.exchange;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.CoinPairRepository;

/**
 * Every create call builds a new CoinPairRepository; only the INSTANCE initializer is shared.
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

    public final CoinPairRepository create() {
        return new CoinPairRepository();
    }
}
