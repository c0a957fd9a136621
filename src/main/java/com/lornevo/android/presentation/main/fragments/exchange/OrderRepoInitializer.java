package com.lornevo.android.presentation.main.fragments.exchange;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.CoinBaseExchangeRepository;

/**
 * Every create call builds a new CoinBaseExchangeRepository; only the INSTANCE initializer is shared.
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

    public final CoinBaseExchangeRepository create() {
        return new CoinBaseExchangeRepository();
    }
}
