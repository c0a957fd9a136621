/*
 * Implements PaymentMethodDao2 over the `payment_method` table through Room. The constructor
 * builds two insert adapters, an update adapter keyed on code and two shared UPDATE statements.
 * insertPaymentMethod uses the replacing insert adapter, updateAdded sets the added flag on rows
 * with one code, and clearAllAdded sets that flag to 0 on every row. Each write runs in its own
 * transaction, and shared statements are released in finally blocks.
 */
package com.lornevo.android.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

import com.lornevo.android.data.model.PaymentMethod;

public class PaymentMethodDaoImpl implements PaymentMethodDao2 {
  private final RoomDatabase __db;

  /**
   * With INSERT OR ABORT, a conflicting key makes the insert fail with an exception instead of
   * replacing the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPaymentMethod;

  /**
   * Has the same bindings as the abort adapter, and only the conflict clause differs, so a row
   * with a conflicting key is replaced.
   */
  private final EntityInsertionAdapter __insertOrReplaceAdapterOfPaymentMethod;

  /**
   * Rows are matched by `code`, not by `id`, and a constraint violation aborts the update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPaymentMethod;

  private final SharedSQLiteStatement __updateAddedStatement;

  private final SharedSQLiteStatement __clearAddedStatement;

  public PaymentMethodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter<PaymentMethod>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `payment_method`(`isSelected`,`id`,`code`,`name`,`type`,`icon_url`,`added`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
        // isSelected and added are primitive booleans stored as 1 or 0 and never as NULL; the
        // other columns bind NULL when their getter returns null.
        stmt.bindLong(1, value.isSelected() ? 1 : 0);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        stmt.bindLong(7, value.isAdded() ? 1 : 0);
      }
    };
    this.__insertOrReplaceAdapterOfPaymentMethod = new EntityInsertionAdapter<PaymentMethod>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `payment_method`(`isSelected`,`id`,`code`,`name`,`type`,`icon_url`,`added`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
        stmt.bindLong(1, value.isSelected() ? 1 : 0);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        stmt.bindLong(7, value.isAdded() ? 1 : 0);
      }
    };
    this.__updateAdapterOfPaymentMethod = new EntityDeletionOrUpdateAdapter<PaymentMethod>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `payment_method` SET `isSelected` = ?,`id` = ?,`code` = ?,`name` = ?,`type` = ?,`icon_url` = ?,`added` = ? WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
        // Indexes 1 to 7 follow the SET list as in the insert adapters; index 8 is the code of
        // the row to update.
        stmt.bindLong(1, value.isSelected() ? 1 : 0);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getType());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        stmt.bindLong(7, value.isAdded() ? 1 : 0);
        // Index 8 repeats the code for the WHERE clause, so `code` keeps its value; a null code
        // binds NULL, and `code` = NULL matches no row, so nothing is updated.
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
      }
    };
    // Index 1 is the new added value and index 2 is the code; every row that has that code is
    // changed.
    this.__updateAddedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE payment_method SET added= ? WHERE code= ?";
        return _query;
      }
    };
    this.__clearAddedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no parameters, so nothing is bound before execution and every row gets added = 0.
        String _query = "UPDATE payment_method SET added= 0";
        return _query;
      }
    };
  }

  @Override
  public void clearAllAdded() {
    // Acquired before the transaction and released after endTransaction() in the finally block, so
    // the shared statement is returned even if the update throws.
    final SupportSQLiteStatement _stmt = __clearAddedStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __clearAddedStatement.release(_stmt);
    }
  }

  @Override
  public void insertPaymentMethod(PaymentMethod paymentMethod) {
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() runs only if the insert returns normally.
      __insertOrReplaceAdapterOfPaymentMethod.insert(paymentMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAdded(String paymentCode, int isAdded) {
    final SupportSQLiteStatement _stmt = __updateAddedStatement.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // isAdded is bound exactly as given, so any int is stored, not just 0 or 1; for example, 2
      // is stored as 2.
      _stmt.bindLong(_argIndex, isAdded);
      _argIndex = 2;
      // A null code binds NULL; because code= NULL is never true in SQL, no row is updated in that
      // case.
      if (paymentCode == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, paymentCode);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAddedStatement.release(_stmt);
    }
  }
}
