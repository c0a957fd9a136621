/*
 * Implements the coin_base_exchange DAO over a RoomDatabase. An insertion adapter turns each
 * CoinBaseExchange into an INSERT OR REPLACE row, and loadAll wraps one reusable query in a
 * ComputableLiveData. That live data reruns the query whenever the table is invalidated, so
 * inserts made through insertAll reach its observers as a fresh list sorted by order_index.
 */
package com.lornevo.android.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.database.Cursor;

import com.lornevo.android.data.model.CoinBaseExchange;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class CoinBaseExchangeDao_Impl implements CoinBaseExchangeDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCoinBaseExchange;

    public CoinBaseExchangeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCoinBaseExchange =
                new EntityInsertionAdapter<CoinBaseExchange>(__db) {
                    @Override
                    public String createQuery() {
                        // A row that collides with an existing key replaces it instead of failing,
                        // so inserting the same entries again overwrites them rather than
                        // throwing.
                        return "INSERT OR REPLACE INTO `coin_base_exchange`(`base_coin_symbol`,`order_index`) VALUES (?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, CoinBaseExchange value) {
                        if (value.getBaseSymbol() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getBaseSymbol());
                        }
                        // The order value is bound without a null check, unlike the symbol.
                        stmt.bindLong(2, value.getOrder());
                    }
                };
    }

    @Override
    public void insertAll(CoinBaseExchange... coinBaseExchanges) {
        // The whole varargs batch commits together: if any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls every row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCoinBaseExchange.insert(coinBaseExchanges);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<CoinBaseExchange>> loadAll() {
        final String _sql = "SELECT * FROM coin_base_exchange ORDER BY `order_index` ASC";
        // The statement is acquired once per call and reused by every recompute, and it is
        // released only when the live data object is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<CoinBaseExchange>>() {
            private Observer _observer;

            @Override
            protected List<CoinBaseExchange> compute() {
                // The invalidation observer is registered lazily on the first compute. The tracker
                // keeps only a weak reference, so this field is what keeps the observer alive
                // while the live data exists.
                if (_observer == null) {
                    _observer = new Observer("coin_base_exchange") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Marking the live data invalid makes it recompute and post a new list
                            // while it has active observers.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfBaseSymbol = _cursor.getColumnIndexOrThrow("base_coin_symbol");
                    final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order_index");
                    final List<CoinBaseExchange> _result = new ArrayList<CoinBaseExchange>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CoinBaseExchange _item;
                        final String _tmpBaseSymbol;
                        _tmpBaseSymbol = _cursor.getString(_cursorIndexOfBaseSymbol);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        _item = new CoinBaseExchange(_tmpBaseSymbol, _tmpOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
