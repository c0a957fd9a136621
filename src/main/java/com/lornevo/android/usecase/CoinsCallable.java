/*
 * Reads the coin list from the locally stored master model, returning null when no master model is
 * stored; getCoins in DataUseCase wraps this call and replaces that null with an empty list.
 */
package com.lornevo.android.usecase;

import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.MarketLists;

import java.util.List;
import java.util.concurrent.Callable;

final class CoinsCallable<V> implements Callable<List<? extends Coin>> {
    public static final CoinsCallable INSTANCE = new CoinsCallable();

    CoinsCallable() {
    }

    public final List<Coin> loadCoins() {
        MarketLists marketLists = ServiceLocator.Companion.getLocalSource().getMasterModel();
        if (marketLists != null) {
            return marketLists.getCoins();
        }
        return null;
    }

    @Override
    public final List<? extends Coin> call() {
        return loadCoins();
    }
}
