package com.lornevo.android.presentation.main.fragments.exchange;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.db.repository.CoinBaseExchangeRepo;

/**
 * Every create call builds a new CoinBaseExchangeRepo; only the INSTANCE initializer is shared.
 */
final class OrderRepoInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final OrderRepoInitializer INSTANCE = new OrderRepoInitializer();

    OrderRepoInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final CoinBaseExchangeRepo create() {
        return new CoinBaseExchangeRepo();
    }
}
