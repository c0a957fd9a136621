/*
 * Maps Order objects to and from rows of the `order` table through Room. The constructor builds
 * three reusable statements: an upsert adapter for whole orders, a shared UPDATE of status and
 * filled size by id, and a shared DELETE of every row. deleteByIds compiles a fresh statement on
 * each call, because its placeholder count depends on its arguments. The reads return LiveData
 * whose compute() registers an invalidation observer on the `order` table the first time it runs,
 * so table changes reported by the database's invalidation tracker cause a new query. Each
 * LiveData owns its pooled query object and returns it to the pool only when finalized.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.lornevo.android.data.model.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO over the `order` table. Every write runs between __db.beginTransaction() and
 * __db.endTransaction(); __db.setTransactionSuccessful() is reached only if the statement returns
 * without throwing, and endTransaction() always runs from a finally block.
 */
public class OrderDaoImpl implements OrderDao {
  private final RoomDatabase __db;

  /**
   * Binds all 13 columns in the order of its INSERT OR REPLACE column list, so a row that
   * conflicts on a key is replaced instead of raising an error; insertAll is its only user here.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOrder;

  /**
   * Shared, reusable UPDATE statement for insertEntry; each acquire() must be paired with
   * release() so later calls can reuse it.
   */
  private final SharedSQLiteStatement __updateOrderStatement;

  /**
   * Shared DELETE statement for clear(), reused across calls under the same acquire/release
   * pairing.
   */
  private final SharedSQLiteStatement __deleteAllStatement;

  public OrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `order`(`id`,`symbol_name`,`order_type`,`order_status`,`price`,`volume`,`filled_size`,`create_at`,`order_action`,`is_greater`,`avg_price`,`stop_price`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // id is a primitive long and is bound unconditionally; every other column binds SQL NULL
        // when its getter returns null, so nullable fields are stored as NULL rather than as zero
        // or an empty string.
        stmt.bindLong(1, value.getId());
        if (value.getSymbolName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbolName());
        }
        if (value.getOrderType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderType());
        }
        if (value.getOrderStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderStatus());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPrice());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVolume());
        }
        if (value.getFilledSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFilledSize());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreatedAt());
        }
        if (value.getOrderAction() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrderAction());
        }
        // The Boolean is stored as an integer: true binds 1, false binds 0 and null binds NULL;
        // loadAll reverses this mapping.
        final Integer _tmp;
        if (value.getIsGreater() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsGreater() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getAvgPrice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getAvgPrice());
        }
        if (value.getStopPrice() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStopPrice());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotal());
        }
      }
    };
    // Placeholders 1 to 3 are order_status, filled_size and id, in the order insertEntry binds
    // them; an id that matches no row changes nothing and raises no error.
    this.__updateOrderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE `order` SET order_status= ?, filled_size= ? WHERE id= ?";
        return _query;
      }
    };
    // Has no WHERE clause and no parameters, so each execution removes every row.
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM `order`";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<Order>> loadAll() {
    // Sorts newest first by create_at; SQLite sorts NULLs lowest, so rows without a create_at come
    // last.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `order` ORDER BY create_at DESC", 0);
    return new ComputableLiveData<List<Order>>() {
      // Kept in a field because addWeakObserver holds only a weak reference; this strong reference
      // keeps the observer alive as long as the LiveData is alive.
      private Observer _observer;

      @Override
      protected List<Order> compute() {
        // Registration is deferred to the first compute and happens once per LiveData, because the
        // null check prevents a second observer.
        if (_observer == null) {
          _observer = new Observer("order") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the LiveData stale so that compute() runs again and the list is queried
              // afresh.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per query; a missing column makes
          // getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSymbolName = _cursor.getColumnIndexOrThrow("symbol_name");
          final int _cursorIndexOfOrderType = _cursor.getColumnIndexOrThrow("order_type");
          final int _cursorIndexOfOrderStatus = _cursor.getColumnIndexOrThrow("order_status");
          final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
          final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
          final int _cursorIndexOfFilledSize = _cursor.getColumnIndexOrThrow("filled_size");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("create_at");
          final int _cursorIndexOfOrderAction = _cursor.getColumnIndexOrThrow("order_action");
          final int _cursorIndexOfIsGreater = _cursor.getColumnIndexOrThrow("is_greater");
          final int _cursorIndexOfAvgPrice = _cursor.getColumnIndexOrThrow("avg_price");
          final int _cursorIndexOfStopPrice = _cursor.getColumnIndexOrThrow("stop_price");
          final int _cursorIndexOfTotal = _cursor.getColumnIndexOrThrow("total");
          // Pre-sized to the row count; an empty table yields an empty list rather than null.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Order _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSymbolName;
            _tmpSymbolName = _cursor.getString(_cursorIndexOfSymbolName);
            final String _tmpOrderType;
            _tmpOrderType = _cursor.getString(_cursorIndexOfOrderType);
            final String _tmpOrderStatus;
            _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
            final Long _tmpPrice;
            // Each nullable numeric column is checked with isNull before it is read, because
            // Cursor.getLong returns a primitive and cannot represent NULL.
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getLong(_cursorIndexOfPrice);
            }
            final Long _tmpVolume;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmpVolume = null;
            } else {
              _tmpVolume = _cursor.getLong(_cursorIndexOfVolume);
            }
            final Long _tmpFilledSize;
            if (_cursor.isNull(_cursorIndexOfFilledSize)) {
              _tmpFilledSize = null;
            } else {
              _tmpFilledSize = _cursor.getLong(_cursorIndexOfFilledSize);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final String _tmpOrderAction;
            _tmpOrderAction = _cursor.getString(_cursorIndexOfOrderAction);
            final Boolean _tmpIsGreater;
            final Integer _tmp;
            // Any nonzero integer reads as true, so 1 or 2 give true, 0 gives false and NULL gives
            // null.
            if (_cursor.isNull(_cursorIndexOfIsGreater)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsGreater);
            }
            if (_tmp == null) {
              _tmpIsGreater = null;
            } else {
              _tmpIsGreater = _tmp != 0;
            }
            final Long _tmpAvgPrice;
            if (_cursor.isNull(_cursorIndexOfAvgPrice)) {
              _tmpAvgPrice = null;
            } else {
              _tmpAvgPrice = _cursor.getLong(_cursorIndexOfAvgPrice);
            }
            final Long _tmpStopPrice;
            if (_cursor.isNull(_cursorIndexOfStopPrice)) {
              _tmpStopPrice = null;
            } else {
              _tmpStopPrice = _cursor.getLong(_cursorIndexOfStopPrice);
            }
            final Long _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getLong(_cursorIndexOfTotal);
            }
            // Constructor arguments follow the same column order as the insert adapter's bind
            // indexes 1 to 13.
            _item = new Order(_tmpId,_tmpSymbolName,_tmpOrderType,_tmpOrderStatus,_tmpPrice,_tmpVolume,_tmpFilledSize,_tmpCreatedAt,_tmpOrderAction,_tmpIsGreater,_tmpAvgPrice,_tmpStopPrice,_tmpTotal);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this LiveData is garbage collected; until then every
        // recompute reuses the same query.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void insertEntry(long orderId, String orderStatus, long filledSize) {
    // The shared statement is acquired before beginTransaction() and released in finally after
    // endTransaction(), so it is returned even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __updateOrderStatement.acquire();
    __db.beginTransaction();
    try {
      // A null status binds SQL NULL, which clears order_status for the matching id.
      if (orderStatus == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, orderStatus);
      }
      // filled_size is index 2 and the id is index 3, which fills the WHERE id= ? placeholder.
      _stmt.bindLong(2, filledSize);
      _stmt.bindLong(3, orderId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateOrderStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(long... ids) {
    // Builds the IN list at call time with one placeholder per id; for example, ids 5 and 9 give
    // DELETE FROM `order` WHERE id IN (?,?), with 5 bound at index 1 and 9 at index 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `order` WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call rather than shared, because the SQL text changes with the number of
    // ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // All binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(Order... orders) {
    __db.beginTransaction();
    try {
      // The whole batch shares one beginTransaction()/endTransaction() pair, so if any insert
      // throws, setTransactionSuccessful() is skipped for all of them.
      __insertionAdapterOfOrder.insert(orders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same lazily registered observer as loadAll, so the count is requeried after the
   * `order` table changes.
   */
  @Override
  public LiveData<Integer> count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT (*) FROM `order`", 0);
    return new ComputableLiveData<Integer>() {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("order") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          // Reads column 0 of the first row as an Integer; if the cursor has no row, the emitted
          // value is null.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  @Override
  public void clear() {
    // Acquired before the transaction and released after endTransaction() in the finally block, so
    // the shared statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }
}
