package com.lornevo.android.presentation.openOrders.fragments.filter;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.repository.CoinPairRepository;

import java.util.List;

/**
 * Each invoke() call makes a new repository and returns its LiveData of coin pairs.
 */
final class CoinPairsProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CoinPairsProvider INSTANCE = new CoinPairsProvider();

    CoinPairsProvider() {
        super(0);
    }

    @Override
    public LiveData<List<CoinPair>> invoke() {
        return new CoinPairRepository().getCoinPairs();
    }
}
