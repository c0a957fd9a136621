/*
 * Stores and reads coin_pair rows in a Room database through one batch insert, three LiveData
 * queries and six single-statement updates. Each write borrows a shared precompiled statement,
 * binds its arguments by position, runs it inside a transaction and gives the statement back in a
 * finally block. Each query returns a LiveData whose compute step registers a weak invalidation
 * observer on coin_pair once. After that it reruns the same SELECT and rebuilds the whole list of
 * CoinPair objects whenever that table changes. Selection state lives in the is_selected and
 * is_room_joined columns and depends on call order: clearSelection, then selectSymbol, then
 * markRoomJoined, while loadActive follows whichever rows are selected.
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
import android.database.Cursor;

import com.lornevo.android.data.model.CoinPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The insertionAdapter field is declared without a type argument, so calling insert on it is an
 * unchecked call; this annotation keeps that warning quiet.
 */
@SuppressWarnings("unchecked")
public class CoinPairDaoImpl implements CoinPairDao {
    /**
     * Every method uses this one database to open transactions and run queries, and the LiveData
     * loaders use it to reach the invalidation tracker they subscribe to.
     */
    private final RoomDatabase database;
    /**
     * Holds the INSERT OR REPLACE statement and its 23-column binder, and is used only by
     * insertAll.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Each SharedSQLiteStatement below compiles its SQL once and lends that same statement to a
     * caller through acquire(). The caller must release() it afterwards; if it doesn't, the next
     * acquire() builds a fresh statement instead of reusing the cached one.
     */
    private final SharedSQLiteStatement updateFavouriteStatement;
    private final SharedSQLiteStatement clearSelectionStatement;
    private final SharedSQLiteStatement selectSymbolStatement;
    private final SharedSQLiteStatement joinRoomStatement;
    /**
     * Used only by updateTimestamp; its SQL writes the first bound value straight into
     * last_close_price for each row whose symbol matches.
     */
    private final SharedSQLiteStatement updateLastClosePriceStatement;
    /**
     * Used only by updateCandle; its SQL shifts close_price into last_close_price while it writes
     * the new candle values.
     */
    private final SharedSQLiteStatement updatePricesStatement;

    /**
     * Builds the statement holders only and compiles no SQL. Each createQuery runs when its
     * statement is first acquired.
     */
    public CoinPairDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CoinPair>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any row that clashes on a unique or primary key and
                // inserts the new one in its place. Re-inserting a pair with the same key
                // therefore overwrites every column, including is_selected, is_room_joined and
                // favourite, with whatever the passed object holds.
                return "INSERT OR REPLACE INTO `coin_pair`(`id`,`symbol`,`status`,`base_symbol`,`quote_symbol`,`base_decimal`,`quote_decimal`,`minPlaceOrder`,`factorMultiply`,`is_selected`,`is_room_joined`,`favourite`,`delta_price`,`last_close_price`,`close_price`,`open_price`,`high_price`,`low_price`,`volume`,`rateQuoteCoin`,`rateBaseCoin`,`fiat_round_to`,`fiat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are numbered from 1 in the column order of the query above, and each
            // index here must stay paired with its column. Adding a column means changing the
            // column list, the number of ? marks, this method and the readers in all three loaders
            // together.
            @Override
            public void bind(SupportSQLiteStatement stmt, CoinPair value) {
                // Nullable fields are bound as SQL NULL instead of being skipped. The adapter
                // reuses one statement for every element of the array, so a skipped index would
                // keep the previous object's value bound. The same pattern repeats for each boxed
                // getter below.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The Integer is unboxed and widened to long; SQLite stores it as an INTEGER
                    // either way.
                    stmt.bindLong(1, value.getId());
                }
                if (value.getSymbol() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSymbol());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
                if (value.getBaseSymbol() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBaseSymbol());
                }
                if (value.getQuoteSymbol() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getQuoteSymbol());
                }
                if (value.getBaseDecimal() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getBaseDecimal());
                }
                if (value.getQuoteDecimal() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getQuoteDecimal());
                }
                if (value.getMinPlaceOrder() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getMinPlaceOrder());
                }
                if (value.getFactorMultiply() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getFactorMultiply());
                }
                // Booleans are stored as 1 or 0, and the loaders turn them back with a != 0 test.
                stmt.bindLong(10, value.isSelected() ? 1 : 0);
                stmt.bindLong(11, value.isRoomJoined() ? 1 : 0);
                stmt.bindLong(12, value.isFavourite() ? 1 : 0);
                // Unlike its neighbours, delta_price is bound with no null test. The loaders
                // likewise read it as a primitive int, so this column never comes back as null.
                stmt.bindLong(13, value.getDeltaPrice());
                if (value.getLastClosePrice() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getLastClosePrice());
                }
                if (value.getClosePrice() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getClosePrice());
                }
                if (value.getOpenPrice() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, value.getOpenPrice());
                }
                if (value.getHighPrice() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getHighPrice());
                }
                if (value.getLowPrice() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getLowPrice());
                }
                if (value.getVolume() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, value.getVolume());
                }
                if (value.getRateQuoteCoin() == null) {
                    stmt.bindNull(20);
                } else {
                    // The two rate columns are the only ones bound as doubles; every other number
                    // goes through bindLong.
                    stmt.bindDouble(20, value.getRateQuoteCoin());
                }
                if (value.getRateBaseCoin() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindDouble(21, value.getRateBaseCoin());
                }
                if (value.getFiatRoundTo() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.getFiatRoundTo());
                }
                if (value.getFiat() == null) {
                    stmt.bindNull(23);
                } else {
                    // fiat takes the last index, 23, matching the last column and the last ? in
                    // the query.
                    stmt.bindString(23, value.getFiat());
                }
            }
        };
        this.updateLastClosePriceStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE coin_pair SET last_close_price= ? WHERE symbol= ?";
                return query;
            }
        };
        // Used by updateCandle to record a new candle for a symbol while keeping the previous
        // close.
        this.updatePricesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // All right-hand sides of one SQLite UPDATE read the row as it stood before the
                // update, so last_close_price gets the old close_price, not the new value. For
                // example, with close_price 100 and a call binding 105, the row ends with
                // last_close_price 100 and close_price 105. If close_price was NULL,
                // last_close_price becomes NULL.
                final String query = "UPDATE coin_pair SET last_close_price= close_price, close_price= ?, open_price= ?, low_price= ?, high_price= ?, volume= ? WHERE symbol= ?";
                return query;
            }
        };
        this.updateFavouriteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches by id rather than symbol, so at most the row with that key changes.
                final String query = "UPDATE coin_pair SET favourite= ? WHERE id= ?";
                return query;
            }
        };
        this.clearSelectionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Touches only rows that are currently selected and clears both flags together, so
                // on this path a room-joined mark goes away with its selection. A row that has
                // is_room_joined 1 but is_selected 0 is left as it is.
                final String query = "UPDATE coin_pair SET is_selected= 0, is_room_joined= 0 WHERE is_selected= 1";
                return query;
            }
        };
        this.selectSymbolStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This sets is_selected on every row with the given symbol and leaves all other
                // rows alone. Calling clearSelection() beforehand is what keeps the selection down to one
                // symbol.
                final String query = "UPDATE coin_pair SET is_selected= 1 WHERE symbol= ?";
                return query;
            }
        };
        this.joinRoomStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // With no selected rows this changes nothing. It takes no argument, so which rows
                // it marks depends entirely on the earlier selection calls.
                final String query = "UPDATE coin_pair SET is_room_joined= 1 WHERE is_selected= 1";
                return query;
            }
        };
    }

    /**
     * Writes all the given objects in one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and the whole batch is rolled back, so no partial set is
     * stored. An empty array runs an empty transaction.
     */
    @Override
    public void insertAll(CoinPair... coinPairs) {
        database.beginTransaction();
        try {
            // Binds each element in turn into the one shared insert statement and runs it, in
            // array order, so a later element with the same key replaces an earlier one.
            insertionAdapter.insert(coinPairs);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits if the transaction was marked successful and rolls back
            // otherwise. It sits in finally so the transaction is closed even when an insert
            // throws.
            database.endTransaction();
        }
    }

    /**
     * Returns a LiveData, not a list. No query runs until the LiveData is observed, and the list
     * is rebuilt after every committed change to coin_pair.
     */
    @Override
    public LiveData<List<CoinPair>> loadAll() {
        final String _sql = "SELECT * FROM coin_pair";
        // Takes a pooled query object sized for zero arguments. It lives as long as the LiveData
        // and is reused by every recompute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // compute() runs off the main thread when the LiveData first becomes active and again
        // after each invalidate(). Callers receive the getLiveData() result at the end of this
        // expression.
        return new ComputableLiveData<java.util.List<CoinPair>>() {
            private Observer _observer;

            @Override
            protected java.util.List<CoinPair> compute() {
                // The observer is created and registered on the first compute only, so later
                // recomputes don't pile up registrations.
                if (_observer == null) {
                    // Any committed write to coin_pair, including those made by this class's own
                    // update methods, calls invalidate(), which schedules a fresh compute.
                    _observer = new Observer("coin_pair") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker alone doesn't keep this object reachable.
                    // The _observer field holds the strong reference for as long as this computing
                    // object lives.
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Reads the whole table with no ORDER BY, so the list comes back in whatever order
                // SQLite returns the rows.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are looked up by name once per compute, not once per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing, which is how a mismatch between the table and this mapping would
                    // show up.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfBaseSymbol = _cursor.getColumnIndexOrThrow("base_symbol");
                    final int _cursorIndexOfQuoteSymbol = _cursor.getColumnIndexOrThrow("quote_symbol");
                    final int _cursorIndexOfBaseDecimal = _cursor.getColumnIndexOrThrow("base_decimal");
                    final int _cursorIndexOfQuoteDecimal = _cursor.getColumnIndexOrThrow("quote_decimal");
                    final int _cursorIndexOfMinPlaceOrder = _cursor.getColumnIndexOrThrow("minPlaceOrder");
                    final int _cursorIndexOfFactorMultiply = _cursor.getColumnIndexOrThrow("factorMultiply");
                    final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
                    final int _cursorIndexOfIsRoomJoined = _cursor.getColumnIndexOrThrow("is_room_joined");
                    final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("favourite");
                    final int _cursorIndexOfDeltaPrice = _cursor.getColumnIndexOrThrow("delta_price");
                    final int _cursorIndexOfLastClosePrice = _cursor.getColumnIndexOrThrow("last_close_price");
                    final int _cursorIndexOfClosePrice = _cursor.getColumnIndexOrThrow("close_price");
                    final int _cursorIndexOfOpenPrice = _cursor.getColumnIndexOrThrow("open_price");
                    final int _cursorIndexOfHighPrice = _cursor.getColumnIndexOrThrow("high_price");
                    final int _cursorIndexOfLowPrice = _cursor.getColumnIndexOrThrow("low_price");
                    final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
                    final int _cursorIndexOfRateQuoteCoin = _cursor.getColumnIndexOrThrow("rateQuoteCoin");
                    final int _cursorIndexOfRateBaseCoin = _cursor.getColumnIndexOrThrow("rateBaseCoin");
                    final int _cursorIndexOfFiatRoundTo = _cursor.getColumnIndexOrThrow("fiat_round_to");
                    final int _cursorIndexOfFiat = _cursor.getColumnIndexOrThrow("fiat");
                    // Sized to the row count up front. With no rows the loop is skipped and an
                    // empty list, not null, is delivered.
                    final java.util.List<CoinPair> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CoinPair _item;
                        final Integer _tmpId;
                        // Cursor number getters return 0 for SQL NULL, so each nullable number is
                        // checked with isNull first to keep null apart from 0. Strings need no
                        // such check because getString already returns null for NULL.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpSymbol;
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpBaseSymbol;
                        _tmpBaseSymbol = _cursor.getString(_cursorIndexOfBaseSymbol);
                        final String _tmpQuoteSymbol;
                        _tmpQuoteSymbol = _cursor.getString(_cursorIndexOfQuoteSymbol);
                        final Integer _tmpBaseDecimal;
                        if (_cursor.isNull(_cursorIndexOfBaseDecimal)) {
                            _tmpBaseDecimal = null;
                        } else {
                            _tmpBaseDecimal = _cursor.getInt(_cursorIndexOfBaseDecimal);
                        }
                        final Integer _tmpQuoteDecimal;
                        if (_cursor.isNull(_cursorIndexOfQuoteDecimal)) {
                            _tmpQuoteDecimal = null;
                        } else {
                            _tmpQuoteDecimal = _cursor.getInt(_cursorIndexOfQuoteDecimal);
                        }
                        final Long _tmpMinPlaceOrder;
                        if (_cursor.isNull(_cursorIndexOfMinPlaceOrder)) {
                            _tmpMinPlaceOrder = null;
                        } else {
                            _tmpMinPlaceOrder = _cursor.getLong(_cursorIndexOfMinPlaceOrder);
                        }
                        Integer _tmpFactorMultiply;
                        if (_cursor.isNull(_cursorIndexOfFactorMultiply)) {
                            _tmpFactorMultiply = null;
                        } else {
                            _tmpFactorMultiply = _cursor.getInt(_cursorIndexOfFactorMultiply);
                        }
                        final boolean _tmpIsSelected;
                        // Any nonzero stored value reads as true; a favourite of 2 written by
                        // updateFavourite, for example, comes back true.
                        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                        final boolean _tmpIsRoomJoined;
                        _tmpIsRoomJoined = _cursor.getInt(_cursorIndexOfIsRoomJoined) != 0;
                        final boolean _tmpFavourite;
                        _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
                        final int _tmpDeltaPrice;
                        // Read with no null check, so a NULL delta_price would arrive as 0.
                        _tmpDeltaPrice = _cursor.getInt(_cursorIndexOfDeltaPrice);
                        final Long _tmpLastClosePrice;
                        if (_cursor.isNull(_cursorIndexOfLastClosePrice)) {
                            _tmpLastClosePrice = null;
                        } else {
                            _tmpLastClosePrice = _cursor.getLong(_cursorIndexOfLastClosePrice);
                        }
                        final Long _tmpClosePrice;
                        if (_cursor.isNull(_cursorIndexOfClosePrice)) {
                            _tmpClosePrice = null;
                        } else {
                            _tmpClosePrice = _cursor.getLong(_cursorIndexOfClosePrice);
                        }
                        final Long _tmpOpenPrice;
                        if (_cursor.isNull(_cursorIndexOfOpenPrice)) {
                            _tmpOpenPrice = null;
                        } else {
                            _tmpOpenPrice = _cursor.getLong(_cursorIndexOfOpenPrice);
                        }
                        final Long _tmpHighPrice;
                        if (_cursor.isNull(_cursorIndexOfHighPrice)) {
                            _tmpHighPrice = null;
                        } else {
                            _tmpHighPrice = _cursor.getLong(_cursorIndexOfHighPrice);
                        }
                        final Long _tmpLowPrice;
                        if (_cursor.isNull(_cursorIndexOfLowPrice)) {
                            _tmpLowPrice = null;
                        } else {
                            _tmpLowPrice = _cursor.getLong(_cursorIndexOfLowPrice);
                        }
                        final Long _tmpVolume;
                        if (_cursor.isNull(_cursorIndexOfVolume)) {
                            _tmpVolume = null;
                        } else {
                            _tmpVolume = _cursor.getLong(_cursorIndexOfVolume);
                        }
                        final Double _tmpRateQuoteCoin;
                        if (_cursor.isNull(_cursorIndexOfRateQuoteCoin)) {
                            _tmpRateQuoteCoin = null;
                        } else {
                            _tmpRateQuoteCoin = _cursor.getDouble(_cursorIndexOfRateQuoteCoin);
                        }
                        final Double _tmpRateBaseCoin;
                        if (_cursor.isNull(_cursorIndexOfRateBaseCoin)) {
                            _tmpRateBaseCoin = null;
                        } else {
                            _tmpRateBaseCoin = _cursor.getDouble(_cursorIndexOfRateBaseCoin);
                        }
                        final Integer _tmpFiatRoundTo;
                        if (_cursor.isNull(_cursorIndexOfFiatRoundTo)) {
                            _tmpFiatRoundTo = null;
                        } else {
                            _tmpFiatRoundTo = _cursor.getInt(_cursorIndexOfFiatRoundTo);
                        }
                        final String _tmpFiat;
                        _tmpFiat = _cursor.getString(_cursorIndexOfFiat);
                        // Values go to the constructor by position in column order. Swapping two
                        // arguments of the same type would still compile but put values in the
                        // wrong fields.
                        _item = new CoinPair(_tmpId, _tmpSymbol, _tmpStatus, _tmpBaseSymbol, _tmpQuoteSymbol, _tmpBaseDecimal, _tmpQuoteDecimal, _tmpMinPlaceOrder, _tmpFactorMultiply, _tmpIsSelected, _tmpIsRoomJoined, _tmpFavourite, _tmpDeltaPrice, _tmpLastClosePrice, _tmpClosePrice, _tmpOpenPrice, _tmpHighPrice, _tmpLowPrice, _tmpVolume, _tmpRateQuoteCoin, _tmpRateBaseCoin, _tmpFiatRoundTo, _tmpFiat);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even when a column lookup or a
                    // read throws.
                    _cursor.close();
                }
            }

            // The pooled query object is returned to the pool only when this computing object is
            // garbage-collected, because every recompute needs it until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Uses the same row mapping as loadAll but filters on quote_symbol. Each call builds its own
     * statement and LiveData, so two calls with the same symbol don't share results.
     */
    @Override
    public LiveData<List<CoinPair>> loadByQuoteSymbol(String quoteSymbol) {
        final String _sql = "SELECT * FROM coin_pair WHERE quote_symbol= ?";
        // Sized for one argument: the single ? in the WHERE clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null quoteSymbol binds NULL, and in SQL quote_symbol= NULL is never true. A null
        // argument therefore always yields an empty list; it does not match rows that have no
        // quote symbol.
        if (quoteSymbol == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, quoteSymbol);
        }
        // The argument bound above stays fixed for the life of this LiveData; a different symbol
        // needs a new call.
        return new ComputableLiveData<java.util.List<CoinPair>>() {
            private Observer _observer;

            @Override
            protected java.util.List<CoinPair> compute() {
                // As in loadAll, registration happens once, on the first compute.
                if (_observer == null) {
                    _observer = new Observer("coin_pair") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Fires on any change to coin_pair, not only to rows with this quote
                            // symbol, so unrelated writes also trigger a full requery.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs with the argument bound before the LiveData was built; that binding carries
                // over unchanged to every recompute.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfBaseSymbol = _cursor.getColumnIndexOrThrow("base_symbol");
                    final int _cursorIndexOfQuoteSymbol = _cursor.getColumnIndexOrThrow("quote_symbol");
                    final int _cursorIndexOfBaseDecimal = _cursor.getColumnIndexOrThrow("base_decimal");
                    final int _cursorIndexOfQuoteDecimal = _cursor.getColumnIndexOrThrow("quote_decimal");
                    final int _cursorIndexOfMinPlaceOrder = _cursor.getColumnIndexOrThrow("minPlaceOrder");
                    final int _cursorIndexOfFactorMultiply = _cursor.getColumnIndexOrThrow("factorMultiply");
                    final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
                    final int _cursorIndexOfIsRoomJoined = _cursor.getColumnIndexOrThrow("is_room_joined");
                    final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("favourite");
                    final int _cursorIndexOfDeltaPrice = _cursor.getColumnIndexOrThrow("delta_price");
                    final int _cursorIndexOfLastClosePrice = _cursor.getColumnIndexOrThrow("last_close_price");
                    final int _cursorIndexOfClosePrice = _cursor.getColumnIndexOrThrow("close_price");
                    final int _cursorIndexOfOpenPrice = _cursor.getColumnIndexOrThrow("open_price");
                    final int _cursorIndexOfHighPrice = _cursor.getColumnIndexOrThrow("high_price");
                    final int _cursorIndexOfLowPrice = _cursor.getColumnIndexOrThrow("low_price");
                    final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
                    final int _cursorIndexOfRateQuoteCoin = _cursor.getColumnIndexOrThrow("rateQuoteCoin");
                    final int _cursorIndexOfRateBaseCoin = _cursor.getColumnIndexOrThrow("rateBaseCoin");
                    final int _cursorIndexOfFiatRoundTo = _cursor.getColumnIndexOrThrow("fiat_round_to");
                    final int _cursorIndexOfFiat = _cursor.getColumnIndexOrThrow("fiat");
                    // An empty list results both when no row matches and when quoteSymbol was
                    // null.
                    final java.util.List<CoinPair> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CoinPair _item;
                        final Integer _tmpId;
                        // The same null checks as in loadAll keep nullable numbers from turning
                        // into 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpSymbol;
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpBaseSymbol;
                        _tmpBaseSymbol = _cursor.getString(_cursorIndexOfBaseSymbol);
                        final String _tmpQuoteSymbol;
                        _tmpQuoteSymbol = _cursor.getString(_cursorIndexOfQuoteSymbol);
                        final Integer _tmpBaseDecimal;
                        if (_cursor.isNull(_cursorIndexOfBaseDecimal)) {
                            _tmpBaseDecimal = null;
                        } else {
                            _tmpBaseDecimal = _cursor.getInt(_cursorIndexOfBaseDecimal);
                        }
                        final Integer _tmpQuoteDecimal;
                        if (_cursor.isNull(_cursorIndexOfQuoteDecimal)) {
                            _tmpQuoteDecimal = null;
                        } else {
                            _tmpQuoteDecimal = _cursor.getInt(_cursorIndexOfQuoteDecimal);
                        }
                        final Long _tmpMinPlaceOrder;
                        if (_cursor.isNull(_cursorIndexOfMinPlaceOrder)) {
                            _tmpMinPlaceOrder = null;
                        } else {
                            _tmpMinPlaceOrder = _cursor.getLong(_cursorIndexOfMinPlaceOrder);
                        }
                        Integer _tmpFactorMultiply;
                        if (_cursor.isNull(_cursorIndexOfFactorMultiply)) {
                            _tmpFactorMultiply = null;
                        } else {
                            _tmpFactorMultiply = _cursor.getInt(_cursorIndexOfFactorMultiply);
                        }
                        final boolean _tmpIsSelected;
                        // Flags are decoded with the same != 0 rule as in the other loaders.
                        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                        final boolean _tmpIsRoomJoined;
                        _tmpIsRoomJoined = _cursor.getInt(_cursorIndexOfIsRoomJoined) != 0;
                        final boolean _tmpFavourite;
                        _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
                        final int _tmpDeltaPrice;
                        _tmpDeltaPrice = _cursor.getInt(_cursorIndexOfDeltaPrice);
                        final Long _tmpLastClosePrice;
                        if (_cursor.isNull(_cursorIndexOfLastClosePrice)) {
                            _tmpLastClosePrice = null;
                        } else {
                            _tmpLastClosePrice = _cursor.getLong(_cursorIndexOfLastClosePrice);
                        }
                        final Long _tmpClosePrice;
                        if (_cursor.isNull(_cursorIndexOfClosePrice)) {
                            _tmpClosePrice = null;
                        } else {
                            _tmpClosePrice = _cursor.getLong(_cursorIndexOfClosePrice);
                        }
                        final Long _tmpOpenPrice;
                        if (_cursor.isNull(_cursorIndexOfOpenPrice)) {
                            _tmpOpenPrice = null;
                        } else {
                            _tmpOpenPrice = _cursor.getLong(_cursorIndexOfOpenPrice);
                        }
                        final Long _tmpHighPrice;
                        if (_cursor.isNull(_cursorIndexOfHighPrice)) {
                            _tmpHighPrice = null;
                        } else {
                            _tmpHighPrice = _cursor.getLong(_cursorIndexOfHighPrice);
                        }
                        final Long _tmpLowPrice;
                        if (_cursor.isNull(_cursorIndexOfLowPrice)) {
                            _tmpLowPrice = null;
                        } else {
                            _tmpLowPrice = _cursor.getLong(_cursorIndexOfLowPrice);
                        }
                        final Long _tmpVolume;
                        if (_cursor.isNull(_cursorIndexOfVolume)) {
                            _tmpVolume = null;
                        } else {
                            _tmpVolume = _cursor.getLong(_cursorIndexOfVolume);
                        }
                        final Double _tmpRateQuoteCoin;
                        if (_cursor.isNull(_cursorIndexOfRateQuoteCoin)) {
                            _tmpRateQuoteCoin = null;
                        } else {
                            _tmpRateQuoteCoin = _cursor.getDouble(_cursorIndexOfRateQuoteCoin);
                        }
                        final Double _tmpRateBaseCoin;
                        if (_cursor.isNull(_cursorIndexOfRateBaseCoin)) {
                            _tmpRateBaseCoin = null;
                        } else {
                            _tmpRateBaseCoin = _cursor.getDouble(_cursorIndexOfRateBaseCoin);
                        }
                        final Integer _tmpFiatRoundTo;
                        if (_cursor.isNull(_cursorIndexOfFiatRoundTo)) {
                            _tmpFiatRoundTo = null;
                        } else {
                            _tmpFiatRoundTo = _cursor.getInt(_cursorIndexOfFiatRoundTo);
                        }
                        final String _tmpFiat;
                        _tmpFiat = _cursor.getString(_cursorIndexOfFiat);
                        // The constructor order here must match the order used by the other two
                        // loaders and the column list of the insert.
                        _item = new CoinPair(_tmpId, _tmpSymbol, _tmpStatus, _tmpBaseSymbol, _tmpQuoteSymbol, _tmpBaseDecimal, _tmpQuoteDecimal, _tmpMinPlaceOrder, _tmpFactorMultiply, _tmpIsSelected, _tmpIsRoomJoined, _tmpFavourite, _tmpDeltaPrice, _tmpLastClosePrice, _tmpClosePrice, _tmpOpenPrice, _tmpHighPrice, _tmpLowPrice, _tmpVolume, _tmpRateQuoteCoin, _tmpRateBaseCoin, _tmpFiatRoundTo, _tmpFiat);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor on both the normal and the exception
                    // path.
                    _cursor.close();
                }
            }

            // Frees the one-argument query object only once this object is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Binds the long passed as timestamp to the first placeholder, which the SQL assigns to
     * last_close_price, for every row whose symbol equals symbol. A null symbol matches no rows.
     */
    @Override
    public void updateTimestamp(String symbol, long timestamp) {
        // Acquired before the transaction starts and released in finally after it ends, so the
        // shared statement goes back even if execution throws.
        final SupportSQLiteStatement _stmt = updateLastClosePriceStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // Placeholder 1 is the SET value and placeholder 2 is the WHERE value, following their
            // order in the SQL text.
            _stmt.bindLong(_argIndex, timestamp);
            _argIndex = 2;
            if (symbol == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, symbol);
            }
            // executeUpdateDelete returns the number of changed rows, and that count is ignored;
            // matching zero rows is not treated as an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released only after endTransaction, so the statement isn't handed to another caller
            // while this transaction is still open.
            updateLastClosePriceStatement.release(_stmt);
        }
    }

    /**
     * Writes a full candle for every row with the given symbol. The parameters come in the order
     * close, open, high, low, volume, which differs from the placeholder order in the SQL.
     */
    @Override
    public void updateCandle(String symbol, long closePrice, long openPrice, long highPrice, long lowPrice, long volume) {
        // The previous close_price is kept in last_close_price before the new values are written.
        final SupportSQLiteStatement _stmt = updatePricesStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, closePrice);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, openPrice);
            _argIndex = 3;
            // lowPrice goes to placeholder 3 and highPrice to 4 because the SQL lists low_price
            // before high_price, the reverse of the parameter order. Keep each bind paired with
            // its column if either side changes.
            _stmt.bindLong(_argIndex, lowPrice);
            _argIndex = 4;
            _stmt.bindLong(_argIndex, highPrice);
            _argIndex = 5;
            _stmt.bindLong(_argIndex, volume);
            _argIndex = 6;
            // A null symbol binds NULL, which no row's symbol can equal, so the update changes
            // nothing.
            if (symbol == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, symbol);
            }
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Committing here triggers invalidation, so every loader LiveData recomputes with the
            // new prices.
            database.endTransaction();
            updatePricesStatement.release(_stmt);
        }
    }

    /**
     * Stores favourite exactly as given, with no clamping to 0 or 1; loaders later read any
     * nonzero value as true. An id that matches no row changes nothing.
     */
    @Override
    public void updateFavourite(int id, int favourite) {
        final SupportSQLiteStatement _stmt = updateFavouriteStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // The favourite value binds first because SET comes before WHERE in the SQL; id binds
            // second.
            _stmt.bindLong(_argIndex, favourite);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateFavouriteStatement.release(_stmt);
        }
    }

    /**
     * clearSelection and selectSymbol commit as separate transactions and each commit invalidates
     * coin_pair, so an observer of this LiveData may receive an empty list between the two calls.
     */
    @Override
    public LiveData<List<CoinPair>> loadActive() {
        // This returns every row with is_selected 1. After clearSelection() and then selectSymbol(symbol),
        // those are the rows of that one symbol.
        final String _sql = "SELECT * FROM coin_pair WHERE is_selected= 1";
        // Takes no arguments; the filter is fixed in the SQL text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<java.util.List<CoinPair>>() {
            private Observer _observer;

            @Override
            protected java.util.List<CoinPair> compute() {
                // Registration happens once, on the first compute, as in the other loaders.
                if (_observer == null) {
                    _observer = new Observer("coin_pair") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Reruns the filtered query each time coin_pair changes, so the list follows the
                // selection without the LiveData being rebuilt.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfSymbol = _cursor.getColumnIndexOrThrow("symbol");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfBaseSymbol = _cursor.getColumnIndexOrThrow("base_symbol");
                    final int _cursorIndexOfQuoteSymbol = _cursor.getColumnIndexOrThrow("quote_symbol");
                    final int _cursorIndexOfBaseDecimal = _cursor.getColumnIndexOrThrow("base_decimal");
                    final int _cursorIndexOfQuoteDecimal = _cursor.getColumnIndexOrThrow("quote_decimal");
                    final int _cursorIndexOfMinPlaceOrder = _cursor.getColumnIndexOrThrow("minPlaceOrder");
                    final int _cursorIndexOfFactorMultiply = _cursor.getColumnIndexOrThrow("factorMultiply");
                    final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
                    final int _cursorIndexOfIsRoomJoined = _cursor.getColumnIndexOrThrow("is_room_joined");
                    final int _cursorIndexOfFavourite = _cursor.getColumnIndexOrThrow("favourite");
                    final int _cursorIndexOfDeltaPrice = _cursor.getColumnIndexOrThrow("delta_price");
                    final int _cursorIndexOfLastClosePrice = _cursor.getColumnIndexOrThrow("last_close_price");
                    final int _cursorIndexOfClosePrice = _cursor.getColumnIndexOrThrow("close_price");
                    final int _cursorIndexOfOpenPrice = _cursor.getColumnIndexOrThrow("open_price");
                    final int _cursorIndexOfHighPrice = _cursor.getColumnIndexOrThrow("high_price");
                    final int _cursorIndexOfLowPrice = _cursor.getColumnIndexOrThrow("low_price");
                    final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
                    final int _cursorIndexOfRateQuoteCoin = _cursor.getColumnIndexOrThrow("rateQuoteCoin");
                    final int _cursorIndexOfRateBaseCoin = _cursor.getColumnIndexOrThrow("rateBaseCoin");
                    final int _cursorIndexOfFiatRoundTo = _cursor.getColumnIndexOrThrow("fiat_round_to");
                    final int _cursorIndexOfFiat = _cursor.getColumnIndexOrThrow("fiat");
                    // When no row is selected, an empty list is delivered.
                    final java.util.List<CoinPair> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CoinPair _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpSymbol;
                        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpBaseSymbol;
                        _tmpBaseSymbol = _cursor.getString(_cursorIndexOfBaseSymbol);
                        final String _tmpQuoteSymbol;
                        _tmpQuoteSymbol = _cursor.getString(_cursorIndexOfQuoteSymbol);
                        final Integer _tmpBaseDecimal;
                        if (_cursor.isNull(_cursorIndexOfBaseDecimal)) {
                            _tmpBaseDecimal = null;
                        } else {
                            _tmpBaseDecimal = _cursor.getInt(_cursorIndexOfBaseDecimal);
                        }
                        final Integer _tmpQuoteDecimal;
                        if (_cursor.isNull(_cursorIndexOfQuoteDecimal)) {
                            _tmpQuoteDecimal = null;
                        } else {
                            _tmpQuoteDecimal = _cursor.getInt(_cursorIndexOfQuoteDecimal);
                        }
                        final Long _tmpMinPlaceOrder;
                        if (_cursor.isNull(_cursorIndexOfMinPlaceOrder)) {
                            _tmpMinPlaceOrder = null;
                        } else {
                            _tmpMinPlaceOrder = _cursor.getLong(_cursorIndexOfMinPlaceOrder);
                        }
                        Integer _tmpFactorMultiply;
                        if (_cursor.isNull(_cursorIndexOfFactorMultiply)) {
                            _tmpFactorMultiply = null;
                        } else {
                            _tmpFactorMultiply = _cursor.getInt(_cursorIndexOfFactorMultiply);
                        }
                        final boolean _tmpIsSelected;
                        // Every row returned here has is_selected 1 in the database, so this value
                        // is true for each row of this list.
                        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                        final boolean _tmpIsRoomJoined;
                        // is_room_joined is read separately from is_selected; it becomes true only
                        // after markRoomJoined runs while the row is selected.
                        _tmpIsRoomJoined = _cursor.getInt(_cursorIndexOfIsRoomJoined) != 0;
                        final boolean _tmpFavourite;
                        _tmpFavourite = _cursor.getInt(_cursorIndexOfFavourite) != 0;
                        final int _tmpDeltaPrice;
                        _tmpDeltaPrice = _cursor.getInt(_cursorIndexOfDeltaPrice);
                        final Long _tmpLastClosePrice;
                        if (_cursor.isNull(_cursorIndexOfLastClosePrice)) {
                            _tmpLastClosePrice = null;
                        } else {
                            _tmpLastClosePrice = _cursor.getLong(_cursorIndexOfLastClosePrice);
                        }
                        final Long _tmpClosePrice;
                        if (_cursor.isNull(_cursorIndexOfClosePrice)) {
                            _tmpClosePrice = null;
                        } else {
                            _tmpClosePrice = _cursor.getLong(_cursorIndexOfClosePrice);
                        }
                        final Long _tmpOpenPrice;
                        if (_cursor.isNull(_cursorIndexOfOpenPrice)) {
                            _tmpOpenPrice = null;
                        } else {
                            _tmpOpenPrice = _cursor.getLong(_cursorIndexOfOpenPrice);
                        }
                        final Long _tmpHighPrice;
                        if (_cursor.isNull(_cursorIndexOfHighPrice)) {
                            _tmpHighPrice = null;
                        } else {
                            _tmpHighPrice = _cursor.getLong(_cursorIndexOfHighPrice);
                        }
                        final Long _tmpLowPrice;
                        if (_cursor.isNull(_cursorIndexOfLowPrice)) {
                            _tmpLowPrice = null;
                        } else {
                            _tmpLowPrice = _cursor.getLong(_cursorIndexOfLowPrice);
                        }
                        final Long _tmpVolume;
                        if (_cursor.isNull(_cursorIndexOfVolume)) {
                            _tmpVolume = null;
                        } else {
                            _tmpVolume = _cursor.getLong(_cursorIndexOfVolume);
                        }
                        final Double _tmpRateQuoteCoin;
                        if (_cursor.isNull(_cursorIndexOfRateQuoteCoin)) {
                            _tmpRateQuoteCoin = null;
                        } else {
                            _tmpRateQuoteCoin = _cursor.getDouble(_cursorIndexOfRateQuoteCoin);
                        }
                        final Double _tmpRateBaseCoin;
                        if (_cursor.isNull(_cursorIndexOfRateBaseCoin)) {
                            _tmpRateBaseCoin = null;
                        } else {
                            _tmpRateBaseCoin = _cursor.getDouble(_cursorIndexOfRateBaseCoin);
                        }
                        final Integer _tmpFiatRoundTo;
                        if (_cursor.isNull(_cursorIndexOfFiatRoundTo)) {
                            _tmpFiatRoundTo = null;
                        } else {
                            _tmpFiatRoundTo = _cursor.getInt(_cursorIndexOfFiatRoundTo);
                        }
                        final String _tmpFiat;
                        _tmpFiat = _cursor.getString(_cursorIndexOfFiat);
                        // Rows are mapped the same way as in the other loaders.
                        _item = new CoinPair(_tmpId, _tmpSymbol, _tmpStatus, _tmpBaseSymbol, _tmpQuoteSymbol, _tmpBaseDecimal, _tmpQuoteDecimal, _tmpMinPlaceOrder, _tmpFactorMultiply, _tmpIsSelected, _tmpIsRoomJoined, _tmpFavourite, _tmpDeltaPrice, _tmpLastClosePrice, _tmpClosePrice, _tmpOpenPrice, _tmpHighPrice, _tmpLowPrice, _tmpVolume, _tmpRateQuoteCoin, _tmpRateBaseCoin, _tmpFiatRoundTo, _tmpFiat);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both the normal and the exception path.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the zero-argument query object to the pool once this object is
                // collected.
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Sets the flag on every row with this symbol without clearing other rows, so the order
     * relative to clearSelection matters. A null symbol matches no rows and, after clearSelection,
     * leaves nothing selected.
     */
    @Override
    public void selectSymbol(String symbol) {
        final SupportSQLiteStatement _stmt = selectSymbolStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            if (symbol == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, symbol);
            }
            // The row count returned is ignored, so selecting an unknown symbol passes silently.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            selectSymbolStatement.release(_stmt);
        }
    }

    /**
     * Resets both flags on the selected rows in one statement. It binds nothing, so the acquired
     * statement runs exactly as compiled.
     */
    @Override
    public void clearSelection() {
        final SupportSQLiteStatement _stmt = clearSelectionStatement.acquire();
        database.beginTransaction();
        try {
            // With no selected rows this changes nothing, but the transaction still opens and
            // commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The transaction is ended before the statement is released, as in every other write
            // method here.
            database.endTransaction();
            clearSelectionStatement.release(_stmt);
        }
    }

    /**
     * This runs the UPDATE that marks every selected row as room-joined; nothing is counted or
     * returned. After clearSelection() followed by selectSymbol(symbol), that is exactly the rows of that
     * symbol.
     */
    @Override
    public void markRoomJoined() {
        // Like clearSelection, it binds nothing; the rows it affects are set only by the current
        // is_selected values.
        final SupportSQLiteStatement _stmt = joinRoomStatement.acquire();
        database.beginTransaction();
        try {
            // Rows that are already room-joined are set to 1 again, so calling this twice leaves
            // the same result as calling it once.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction so the next caller can reuse the compiled statement.
            joinRoomStatement.release(_stmt);
        }
    }
}
