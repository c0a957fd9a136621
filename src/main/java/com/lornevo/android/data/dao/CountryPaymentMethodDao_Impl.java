/*
 * Links countries to payment methods through the country_payment_method_join table. insert writes
 * one link in its own transaction with INSERT OR REPLACE. loadPaymentMethods joins payment_method
 * to the link rows for a country code and returns them as live data that watches both tables.
 * Adding a link or changing a payment method therefore reruns the query and delivers a new list.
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

import com.lornevo.android.data.model.CountryPaymentMethodJoin;
import com.lornevo.android.data.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class CountryPaymentMethodDao_Impl implements CountryPaymentMethodDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCountryPaymentMethodJoin;

    public CountryPaymentMethodDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCountryPaymentMethodJoin =
                new EntityInsertionAdapter<CountryPaymentMethodJoin>(__db) {
                    @Override
                    public String createQuery() {
                        // Replacing on conflict means that inserting a link that already exists
                        // overwrites it rather than throwing.
                        return "INSERT OR REPLACE INTO `country_payment_method_join`(`countryCode`,`paymentMethodCode`) VALUES (?,?)";
                    }

                    @Override
                    public void bind(SupportSQLiteStatement stmt, CountryPaymentMethodJoin value) {
                        if (value.getCountryCode() == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindString(1, value.getCountryCode());
                        }
                        if (value.getPaymentMethodCode() == null) {
                            stmt.bindNull(2);
                        } else {
                            stmt.bindString(2, value.getPaymentMethodCode());
                        }
                    }
                };
    }

    @Override
    public void insert(CountryPaymentMethodJoin paymentMethodJoin) {
        __db.beginTransaction();
        try {
            // Only one link is written per call, still inside a transaction so the insert commits
            // or rolls back on its own.
            __insertionAdapterOfCountryPaymentMethodJoin.insert(paymentMethodJoin);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<PaymentMethod>> loadPaymentMethods(String countryCode) {
        // Joining on payment_method.code keeps only the methods that have a link row for the given
        // country.
        final String _sql = "SELECT * FROM payment_method INNER JOIN country_payment_method_join ON payment_method.code=paymentMethodCode WHERE countryCode=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null code binds SQL NULL. Since countryCode = NULL is never true in SQL, the list then
        // comes back empty.
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        return new ComputableLiveData<List<PaymentMethod>>() {
            private Observer _observer;

            @Override
            protected List<PaymentMethod> compute() {
                if (_observer == null) {
                    // Both tables are watched because the rows come from each of them; a change to
                    // either one reruns the join.
                    _observer = new Observer("payment_method", "country_payment_method_join") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // SELECT * returns the columns of both tables. Each field is found by its
                    // name, so column order does not matter, and a missing name throws.
                    final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("isSelected");
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfIconUrl = _cursor.getColumnIndexOrThrow("icon_url");
                    final int _cursorIndexOfAdded = _cursor.getColumnIndexOrThrow("added");
                    final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PaymentMethod _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpCode;
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final Integer _tmpType;
                        // type may be null, so it is read as an Integer only after an isNull
                        // check; getInt alone could not report a null.
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final String _tmpIconUrl;
                        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                        final boolean _tmpAdded;
                        final int _tmp;
                        // SQLite stores booleans as integers, and any non-zero value reads as
                        // true, so 1 gives true and 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfAdded);
                        _tmpAdded = _tmp != 0;
                        _item = new PaymentMethod(_tmpId, _tmpCode, _tmpName, _tmpType, _tmpIconUrl, _tmpAdded);
                        // isSelected is not a constructor argument, so it is applied through the
                        // setter after the object is built.
                        final boolean _tmpSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
                        _tmpSelected = _tmp_1 != 0;
                        _item.setSelected(_tmpSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared statement goes back to the pool only when the live data object is
                // garbage collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
