package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.CoinPair;

import java.util.List;

/**
 * The load methods return LiveData for observing coin pairs. The other methods write rows and
 * return nothing.
 */
public interface CoinDao {
    LiveData<List<CoinPair>> loadAll();

    LiveData<List<CoinPair>> loadActive();

    LiveData<List<CoinPair>> loadByName(String id);

    void insertAll(CoinPair... candles);

    void deleteByName(String id);

    void clear();

    void updateOrder(int id, int order);

    void count();

    void updateTimestamp(String id, long timestamp);

    void updateCandle(String id, long buyPrice, long sellPrice, long lastPrice, long volume, long changeRate);
}
