/*
 * Orders CoinPair objects by symbol through Kotlin's compareValues, which ranks a null symbol
 * before any non-null one.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import com.lornevo.android.data.model.CoinPair;

import java.util.Comparator;

public final class CoinPairNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CoinPair) first).getSymbol(), ((CoinPair) second).getSymbol());
    }
}
