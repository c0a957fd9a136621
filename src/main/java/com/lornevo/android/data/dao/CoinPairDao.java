/*
 * Declares data access for coin pairs: three queries returned as LiveData, which differ in the
 * pairs they select, and writes keyed by symbol or by id. Candle prices and volume are passed as
 * long values, and the favourite mark as an int.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.CoinPair;

import java.util.List;

/**
 * The load methods return LiveData for observing coin pairs. The other methods write rows and
 * return nothing.
 */
public interface CoinPairDao {
    LiveData<List<CoinPair>> loadAll();

    LiveData<List<CoinPair>> loadActive();

    LiveData<List<CoinPair>> loadByQuoteSymbol(String quoteSymbol);

    void insertAll(CoinPair... coinPairs);

    void selectSymbol(String symbol);

    void clearSelection();

    void updateFavourite(int id, int favourite);

    void markRoomJoined();

    void updateTimestamp(String symbol, long timestamp);

    void updateCandle(String symbol, long closePrice, long openPrice, long highPrice, long lowPrice, long volume);
}
