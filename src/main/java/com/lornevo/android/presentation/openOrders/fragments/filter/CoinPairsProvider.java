package com.lornevo.android.presentation.openOrders.fragments.filter;

import android.arch.lifecycle.LiveData;

import c.d.b.j;

import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.repository.CoinPairRepository;

import java.util.List;

/**
 * Each a() call makes a new repository and returns its LiveData of coin pairs.
 */
final class CoinPairsProvider extends j implements c.d.a.a_2 {
    public static final CoinPairsProvider INSTANCE = new CoinPairsProvider();

    CoinPairsProvider() {
        super(0);
    }

    @Override
    public LiveData<List<CoinPair>> a() {
        return new CoinPairRepository().getCoinPairs();
    }
}
