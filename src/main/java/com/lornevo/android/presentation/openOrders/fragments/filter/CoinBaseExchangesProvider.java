package com.lornevo.android.presentation.openOrders.fragments.filter;

import android.arch.lifecycle.LiveData;

import c.d.b.j;

import com.lornevo.android.data.model.CoinBaseExchange;
import com.lornevo.android.data.repository.CoinBaseExchangeRepository;

import java.util.List;

/**
 * Each a() call makes a new repository and returns its LiveData of base-coin exchanges.
 */
final class CoinBaseExchangesProvider extends j implements c.d.a.a_2 {
    public static final CoinBaseExchangesProvider INSTANCE = new CoinBaseExchangesProvider();

    CoinBaseExchangesProvider() {
        super(0);
    }

    @Override
    public LiveData<List<CoinBaseExchange>> a() {
        return new CoinBaseExchangeRepository().getCoinBaseExchanges();
    }
}
