/*
 * Declares reads and writes for Order rows: an observed list and count, bulk or single inserts,
 * deletion by ids and a full clear.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.Order;

import java.util.List;

/**
 * Works on Order rows. count() is observed through LiveData rather than read directly.
 */
public interface OrderDao {
    LiveData<List<Order>> loadAll();

    void insertAll(Order... candles);

    void insertEntry(long id, String pair, long when);

    void deleteByIds(long... id);

    void clear();

    LiveData<Integer> count();
}
