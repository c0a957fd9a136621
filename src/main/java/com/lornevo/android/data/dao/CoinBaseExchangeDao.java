/*
 * Declares reading all coin base exchange rows as observable data and inserting them in batches.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.CoinBaseExchange;

import java.util.List;

public interface CoinBaseExchangeDao {
    LiveData<List<CoinBaseExchange>> loadAll();

    void insertAll(CoinBaseExchange... coinBaseExchanges);
}
