package com.lornevo.android.presentation.main.fragments.exchange;

import c.d.b.j;

import com.lornevo.android.data.db.repository.CoinBaseExchangeRepo;

/**
 * Every create call builds a new CoinBaseExchangeRepo; only the INSTANCE initializer is shared.
 */
final class OrderRepoInitializer extends j implements c.d.a.a_2 {
    public static final OrderRepoInitializer INSTANCE = new OrderRepoInitializer();

    OrderRepoInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final CoinBaseExchangeRepo create() {
        return new CoinBaseExchangeRepo();
    }
}
