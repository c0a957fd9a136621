package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.db.model.PairEntry;

import java.util.List;

/**
 * Works on PairEntry rows. count() is observed through LiveData rather than read directly.
 */
public interface PaymentMethodDao {
    LiveData<List<PairEntry>> loadAll();

    void insertAll(PairEntry... candles);

    void insertEntry(long id, String pair, long when);

    void deleteByIds(long... id);

    void clear();

    LiveData<Integer> count();
}
