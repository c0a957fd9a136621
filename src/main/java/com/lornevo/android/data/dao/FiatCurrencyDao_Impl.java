/*
 * Stores FiatCurrency objects in the fiat_currency table. id, name, code and symbol are bound as
 * strings and round_number as an integer, each as SQL NULL when absent. insertAll commits the
 * batch in one transaction or rolls all of it back.
 */
package com.lornevo.android.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.lornevo.android.data.model.FiatCurrency;

@SuppressWarnings("unchecked")
public class FiatCurrencyDao_Impl implements FiatCurrencyDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfFiatCurrency;

    public FiatCurrencyDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFiatCurrency = new EntityInsertionAdapter<FiatCurrency>(__db) {
            @Override
            public String createQuery() {
                // A conflicting row is replaced, so inserting the currency list again refreshes
                // the existing entries.
                return "INSERT OR REPLACE INTO `fiat_currency`(`id`,`name`,`code`,`symbol`,`round_number`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FiatCurrency value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCode());
                }
                if (value.getSymbol() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSymbol());
                }
                // getRoundNumber can return null, so it is checked first; the non-null value is
                // unboxed and bound as a long.
                if (value.getRoundNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getRoundNumber());
                }
            }
        };
    }

    @Override
    public void insertAll(FiatCurrency... fiatCurrencies) {
        // If any row fails, setTransactionSuccessful is skipped and the finally block ends the
        // transaction without committing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFiatCurrency.insert(fiatCurrencies);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
