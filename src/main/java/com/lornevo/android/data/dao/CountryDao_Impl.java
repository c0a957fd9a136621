/*
 * Writes Country objects into the country table. The adapter maps the five fields to statement
 * positions one to five, binding SQL NULL for any null field, and insertAll runs the whole batch
 * inside one transaction so it commits or rolls back as a unit.
 */
package com.lornevo.android.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.lornevo.android.data.model.Country;

@SuppressWarnings("unchecked")
public class CountryDao_Impl implements CountryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfCountry;

    public CountryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a key rather than aborting
                // the batch.
                return "INSERT OR REPLACE INTO `country`(`id`,`name`,`code`,`phone_code`,`currency`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Country value) {
                // Bind positions must follow the column order in the query string.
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
                if (value.getPhoneCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPhoneCode());
                }
                if (value.getCurrency() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCurrency());
                }
            }
        };
    }

    @Override
    public void insertAll(Country... countries) {
        // If setTransactionSuccessful is never reached, endTransaction in the finally block rolls
        // back every country from this call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCountry.insert(countries);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
