/*
 * Supplies the base-coin exchange LiveData for OpenOrderFilterPresenter's lazy delegate, which
 * calls invoke on first access and keeps the result, so each presenter builds one
 * CoinBaseExchangeRepository.
 */
package com.lornevo.android.presentation.openOrders.fragments.filter;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model.CoinBaseExchange;
import com.lornevo.android.data.repository.CoinBaseExchangeRepository;

import java.util.List;

/**
 * Each invoke() call makes a new repository and returns its LiveData of base-coin exchanges.
 */
final class CoinBaseExchangesProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CoinBaseExchangesProvider INSTANCE = new CoinBaseExchangesProvider();

    CoinBaseExchangesProvider() {
        super(0);
    }

    @Override
    public LiveData<List<CoinBaseExchange>> invoke() {
        return new CoinBaseExchangeRepository().getCoinBaseExchanges();
    }
}
