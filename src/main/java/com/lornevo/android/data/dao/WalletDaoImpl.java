/*
 * Stores and reads rows of the wallet table through a Room database, mapping each row to a Wallet
 * object and back across twenty-nine columns. Writes go through one insertion adapter and five
 * reusable SQL statements, and each write runs in its own transaction that commits only if
 * execution finishes without throwing. Reads return LiveData whose compute step registers a table
 * observer on its first run, queries the database, closes the cursor and rebuilds the value
 * whenever a watched table changes. The is_selected flag is state shared between methods:
 * deselectAll and selectBySymbolAndType change it and getSelected reads it, so a caller wanting a
 * single selected wallet must clear the flag before setting it.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lornevo.android.data.model.Wallet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WalletDaoImpl implements WalletDao {
  /**
   * Database that every statement, query and transaction here runs against; its invalidation
   * tracker is what makes the LiveData queries rerun after a write commits.
   */
  private final RoomDatabase database;

  /**
   * Writes whole Wallet rows with INSERT OR REPLACE; insertCoins drives it inside one transaction
   * for all the wallets passed in.
   */
  private final EntityInsertionAdapter<Wallet> insertionAdapter;

  /**
   * Reusable UPDATE that sets is_selected to 1 on rows matching a coin code and a type; it leaves
   * every other row's flag as it was.
   */
  private final SharedSQLiteStatement selectStatement;

  /**
   * Reusable UPDATE that clears is_selected on every row currently flagged, the counterpart that
   * selectStatement relies on to keep a single selection.
   */
  private final SharedSQLiteStatement deselectStatement;

  /**
   * Reusable UPDATE that overwrites available and locked for rows matching coin code and type,
   * leaving balance and every other column as stored.
   */
  private final SharedSQLiteStatement updateBalanceStatement;

  /**
   * Reusable DELETE without a WHERE clause, so running it empties the whole wallet table.
   */
  private final SharedSQLiteStatement deleteStatement;

  /**
   * Reusable DELETE limited to rows matching both a coin code and a type.
   */
  private final SharedSQLiteStatement deleteBySymbolAndTypeStatement;

  /**
   * Sets up the insertion adapter and the five shared statements against the same database; each
   * supplies its SQL through createQuery. Nothing is executed here, so constructing the DAO does
   * not touch table contents.
   */
  public WalletDaoImpl(final RoomDatabase _db) {
    this.database = _db;
    this.insertionAdapter = new EntityInsertionAdapter<Wallet>(_db) {
      @Override
      public String createQuery() {
        // The column list and placeholder order must stay aligned with the bind indexes below:
        // placeholder 1 is id, 15 is type and 29 is currency. On a conflict with a unique or
        // primary key constraint, SQLite deletes the existing row and inserts this one, so
        // re-inserting a wallet replaces all twenty-nine columns rather than merging with stored
        // values.
        return "INSERT OR REPLACE INTO `wallet`(`id`,`available`,`locked`,`adv_locked`,`balance`,`user_id`,`address`,`root_address`,`fiat_amount`,`fiat_amount_btc`,`transfer`,`is_ready`,`enable`,`is_selected`,`type`,`coin_id`,`coin_name`,`coin_code`,`coin_symbol`,`coin_url_icon`,`coin_deposit_fee`,`coin_withdraw_fee`,`coin_trading_fee`,`coin_address_extended`,`coin_address_extended_label`,`coin_min_amount`,`coin_max_confirmation`,`coin_round_number`,`currency`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 29 placeholders from one Wallet in column-list order, using 1-based indexes.
      // Absent object fields become SQL NULL; Double fields bind as doubles, Strings as text, the
      // Integer round number as a long, and the four primitive flags always bind 0 or 1.
      @Override
      public void bind(SupportSQLiteStatement stmt, Wallet value) {
        // Each nullable field is checked before binding so an absent value is stored as SQL NULL;
        // for the Double fields, unboxing a null straight into bindDouble would throw
        // NullPointerException before the row is written.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAvailable() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getAvailable());
        }
        if (value.getLocked() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getLocked());
        }
        if (value.getAdvLocked() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getAdvLocked());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getBalance());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getRootAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRootAddress());
        }
        if (value.getFiatAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getFiatAmount());
        }
        if (value.getFiatAmountBTC() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getFiatAmountBTC());
        }
        // SQLite has no boolean type, so the four primitive flags are stored as integers: true
        // binds 1 and false binds 0, and every reader in this class treats any nonzero value as
        // true.
        final int _tmp;
        _tmp = value.isTransfer() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isReady() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSelected() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        if (value.getCoinId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCoinId());
        }
        if (value.getCoinName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCoinName());
        }
        if (value.getCoinCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCoinCode());
        }
        if (value.getCoinSymbol() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCoinSymbol());
        }
        if (value.getCoinUrlIcon() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCoinUrlIcon());
        }
        if (value.getCoinDepositFee() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getCoinDepositFee());
        }
        if (value.getCoinWithdrawFee() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getCoinWithdrawFee());
        }
        if (value.getCoinTradingFee() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getCoinTradingFee());
        }
        // This flag is a nullable Boolean with three states: null binds SQL NULL, TRUE binds 1 and
        // FALSE binds 0. Going through a nullable Integer keeps null distinct from false, which
        // the readers depend on to rebuild a null Boolean.
        final Integer _tmp_4;
        _tmp_4 = value.getCoinAddressExtended() == null ? null : (value.getCoinAddressExtended() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_4);
        }
        if (value.getCoinAddressExtendedLabel() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCoinAddressExtendedLabel());
        }
        if (value.getCoinMinAmount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindDouble(26, value.getCoinMinAmount());
        }
        // coin_max_confirmation is bound as a double here and read back as a Double, while
        // coin_round_number below is bound as a long from an Integer and read back with getInt;
        // changing either field's type needs the bind and every read changed together.
        if (value.getCoinMaxConfirmation() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getCoinMaxConfirmation());
        }
        if (value.getCoinRoundNumber() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getCoinRoundNumber());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCurrency());
        }
      }
    };
    // The statements below are shared and reused: acquire hands out the compiled statement, and
    // the caller must release it afterwards so later calls can use it again.
    this.selectStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Flags matching rows only; rows selected earlier stay selected, so running deselectAll
        // first is what keeps a single selected row for getSelected.
        return "UPDATE wallet SET is_selected= 1 WHERE coin_code= ? AND type= ?";
      }
    };
    this.deselectStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Limiting the write to rows already flagged means unselected rows are not rewritten; with
        // none flagged the statement updates zero rows.
        return "UPDATE wallet SET is_selected= 0 WHERE is_selected= 1";
      }
    };
    this.updateBalanceStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 2 take the new amounts and 3 and 4 the match keys; updateCoin binds
        // them in that order.
        return "UPDATE wallet SET available= ?,  locked= ? WHERE coin_code= ? AND type= ?";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every wallet row; after the transaction commits, observers of the wallet table
        // are told, so active LiveData from this class recompute to null or an empty list.
        return "DELETE FROM wallet";
      }
    };
    this.deleteBySymbolAndTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a coin code present under two types loses only the row of
        // the given type.
        return "DELETE FROM wallet WHERE coin_code= ? AND type= ?";
      }
    };
  }

  /**
   * Emits the first wallet whose is_selected is 1, or null when none is flagged. The query has no
   * ORDER BY, so if several rows are flagged SQLite's row order decides which one is returned.
   */
  @Override
  public LiveData<Wallet> getSelected() {
    // The query has no placeholders, so the argument count given to acquire is 0; that count must
    // equal the number of question marks in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet WHERE is_selected= 1", 0);
    // ComputableLiveData runs compute on a background executor once the LiveData gains an active
    // observer, and again after each invalidate while observers are active; getLiveData at the end
    // hands out the observable value.
    return new ComputableLiveData<Wallet>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Wallet compute() {
        // The observer is created on the first compute only, so table watching starts once the
        // LiveData first becomes active; later computes skip this block and reuse the same
        // observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("wallet") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any committed write to the wallet table, including this class's own updates,
              // inserts and deletes, arrives here and schedules a fresh compute of this value.
              invalidate();
            }
          };
          database.getInvalidationTracker().addObserver(_observer);
        }
        // Runs the pooled query bound earlier; the cursor is closed in the finally block even when
        // a column lookup or conversion throws.
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are looked up by name once per compute rather than once per row;
          // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named
          // column, so a schema mismatch fails here instead of reading the wrong field.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfAdvLocked = _cursor.getColumnIndexOrThrow("adv_locked");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfRootAddress = _cursor.getColumnIndexOrThrow("root_address");
          final int _cursorIndexOfFiatAmount = _cursor.getColumnIndexOrThrow("fiat_amount");
          final int _cursorIndexOfFiatAmountBTC = _cursor.getColumnIndexOrThrow("fiat_amount_btc");
          final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer");
          final int _cursorIndexOfReady = _cursor.getColumnIndexOrThrow("is_ready");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("is_selected");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCoinId = _cursor.getColumnIndexOrThrow("coin_id");
          final int _cursorIndexOfCoinName = _cursor.getColumnIndexOrThrow("coin_name");
          final int _cursorIndexOfCoinCode = _cursor.getColumnIndexOrThrow("coin_code");
          final int _cursorIndexOfCoinSymbol = _cursor.getColumnIndexOrThrow("coin_symbol");
          final int _cursorIndexOfCoinUrlIcon = _cursor.getColumnIndexOrThrow("coin_url_icon");
          final int _cursorIndexOfCoinDepositFee = _cursor.getColumnIndexOrThrow("coin_deposit_fee");
          final int _cursorIndexOfCoinWithdrawFee = _cursor.getColumnIndexOrThrow("coin_withdraw_fee");
          final int _cursorIndexOfCoinTradingFee = _cursor.getColumnIndexOrThrow("coin_trading_fee");
          final int _cursorIndexOfCoinAddressExtended = _cursor.getColumnIndexOrThrow("coin_address_extended");
          final int _cursorIndexOfCoinAddressExtendedLabel = _cursor.getColumnIndexOrThrow("coin_address_extended_label");
          final int _cursorIndexOfCoinMinAmount = _cursor.getColumnIndexOrThrow("coin_min_amount");
          final int _cursorIndexOfCoinMaxConfirmation = _cursor.getColumnIndexOrThrow("coin_max_confirmation");
          final int _cursorIndexOfCoinRoundNumber = _cursor.getColumnIndexOrThrow("coin_round_number");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final Wallet _result;
          // Only the first row is mapped; any further rows in the cursor are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Double _tmpAvailable;
            // Nullable numeric columns are checked with isNull before reading, so a stored NULL
            // becomes a null Double rather than 0.0.
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getDouble(_cursorIndexOfAvailable);
            }
            final Double _tmpLocked;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _cursor.getDouble(_cursorIndexOfLocked);
            }
            final Double _tmpAdvLocked;
            if (_cursor.isNull(_cursorIndexOfAdvLocked)) {
              _tmpAdvLocked = null;
            } else {
              _tmpAdvLocked = _cursor.getDouble(_cursorIndexOfAdvLocked);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpRootAddress;
            _tmpRootAddress = _cursor.getString(_cursorIndexOfRootAddress);
            final Double _tmpFiatAmount;
            if (_cursor.isNull(_cursorIndexOfFiatAmount)) {
              _tmpFiatAmount = null;
            } else {
              _tmpFiatAmount = _cursor.getDouble(_cursorIndexOfFiatAmount);
            }
            final Double _tmpFiatAmountBTC;
            if (_cursor.isNull(_cursorIndexOfFiatAmountBTC)) {
              _tmpFiatAmountBTC = null;
            } else {
              _tmpFiatAmountBTC = _cursor.getDouble(_cursorIndexOfFiatAmountBTC);
            }
            // Integer-stored flags convert back with a nonzero test: 0 gives false and any other
            // value gives true, so a stored 2 also reads as true.
            final boolean _tmpTransfer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransfer);
            _tmpTransfer = _tmp != 0;
            final boolean _tmpReady;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReady);
            _tmpReady = _tmp_1 != 0;
            final boolean _tmpEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            final boolean _tmpSelected;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_3 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCoinId;
            _tmpCoinId = _cursor.getString(_cursorIndexOfCoinId);
            final String _tmpCoinName;
            _tmpCoinName = _cursor.getString(_cursorIndexOfCoinName);
            final String _tmpCoinCode;
            _tmpCoinCode = _cursor.getString(_cursorIndexOfCoinCode);
            final String _tmpCoinSymbol;
            _tmpCoinSymbol = _cursor.getString(_cursorIndexOfCoinSymbol);
            final String _tmpCoinUrlIcon;
            _tmpCoinUrlIcon = _cursor.getString(_cursorIndexOfCoinUrlIcon);
            final Double _tmpCoinDepositFee;
            if (_cursor.isNull(_cursorIndexOfCoinDepositFee)) {
              _tmpCoinDepositFee = null;
            } else {
              _tmpCoinDepositFee = _cursor.getDouble(_cursorIndexOfCoinDepositFee);
            }
            final Double _tmpCoinWithdrawFee;
            if (_cursor.isNull(_cursorIndexOfCoinWithdrawFee)) {
              _tmpCoinWithdrawFee = null;
            } else {
              _tmpCoinWithdrawFee = _cursor.getDouble(_cursorIndexOfCoinWithdrawFee);
            }
            final Double _tmpCoinTradingFee;
            if (_cursor.isNull(_cursorIndexOfCoinTradingFee)) {
              _tmpCoinTradingFee = null;
            } else {
              _tmpCoinTradingFee = _cursor.getDouble(_cursorIndexOfCoinTradingFee);
            }
            // Reading the three-state flag mirrors the bind step: NULL yields a null Boolean, 0
            // yields FALSE and any other value yields TRUE, so null never collapses into false.
            final Boolean _tmpCoinAddressExtended;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCoinAddressExtended)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCoinAddressExtended);
            }
            if (_tmp_4 == null) {
              _tmpCoinAddressExtended = null;
            } else {
              _tmpCoinAddressExtended = _tmp_4 != 0;
            }
            final String _tmpCoinAddressExtendedLabel;
            _tmpCoinAddressExtendedLabel = _cursor.getString(_cursorIndexOfCoinAddressExtendedLabel);
            final Double _tmpCoinMinAmount;
            if (_cursor.isNull(_cursorIndexOfCoinMinAmount)) {
              _tmpCoinMinAmount = null;
            } else {
              _tmpCoinMinAmount = _cursor.getDouble(_cursorIndexOfCoinMinAmount);
            }
            final Double _tmpCoinMaxConfirmation;
            if (_cursor.isNull(_cursorIndexOfCoinMaxConfirmation)) {
              _tmpCoinMaxConfirmation = null;
            } else {
              _tmpCoinMaxConfirmation = _cursor.getDouble(_cursorIndexOfCoinMaxConfirmation);
            }
            // coin_round_number is the one integer column read into a nullable Integer; a stored
            // NULL stays null instead of becoming 0.
            final Integer _tmpCoinRoundNumber;
            if (_cursor.isNull(_cursorIndexOfCoinRoundNumber)) {
              _tmpCoinRoundNumber = null;
            } else {
              _tmpCoinRoundNumber = _cursor.getInt(_cursorIndexOfCoinRoundNumber);
            }
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            // Constructor arguments follow the insert column order from id through currency;
            // swapping two neighbours of the same type would compile and silently exchange their
            // values.
            _result = new Wallet(_tmpId,_tmpAvailable,_tmpLocked,_tmpAdvLocked,_tmpBalance,_tmpUserId,_tmpAddress,_tmpRootAddress,_tmpFiatAmount,_tmpFiatAmountBTC,_tmpTransfer,_tmpReady,_tmpEnable,_tmpSelected,_tmpType,_tmpCoinId,_tmpCoinName,_tmpCoinCode,_tmpCoinSymbol,_tmpCoinUrlIcon,_tmpCoinDepositFee,_tmpCoinWithdrawFee,_tmpCoinTradingFee,_tmpCoinAddressExtended,_tmpCoinAddressExtendedLabel,_tmpCoinMinAmount,_tmpCoinMaxConfirmation,_tmpCoinRoundNumber,_tmpCurrency);
          } else {
            // An empty result gives null rather than an exception, so observers receive null when
            // nothing is selected or after deleteAll.
            _result = null;
          }
          return _result;
        } finally {
          // Closing here frees only the cursor; the RoomSQLiteQuery stays held because every later
          // compute of this LiveData reuses it.
          _cursor.close();
        }
      }

      // The pooled query is returned in finalize rather than after compute, because each rerun of
      // compute needs the same prepared query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Emits every wallet whose type equals the argument, as a list in SQLite's row order since the
   * query has no ORDER BY. A null type binds SQL NULL, and a comparison with NULL is never true in
   * SQL, so the list is then empty rather than holding rows whose type is null.
   */
  @Override
  public LiveData<List<Wallet>> getAllByType(final String type) {
    // One placeholder, so the argument count is 1; the value is bound once here, before the
    // LiveData exists, and every recompute reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet WHERE type= ?", 1);
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    return new ComputableLiveData<List<Wallet>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Wallet> compute() {
        // Same lazy registration as in getSelected: one observer per returned LiveData, watching
        // only the wallet table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("wallet") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addObserver(_observer);
        }
        // Each compute queries afresh, so a list emitted earlier is never changed in place by
        // later writes.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfAdvLocked = _cursor.getColumnIndexOrThrow("adv_locked");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfRootAddress = _cursor.getColumnIndexOrThrow("root_address");
          final int _cursorIndexOfFiatAmount = _cursor.getColumnIndexOrThrow("fiat_amount");
          final int _cursorIndexOfFiatAmountBTC = _cursor.getColumnIndexOrThrow("fiat_amount_btc");
          final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer");
          final int _cursorIndexOfReady = _cursor.getColumnIndexOrThrow("is_ready");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("is_selected");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCoinId = _cursor.getColumnIndexOrThrow("coin_id");
          final int _cursorIndexOfCoinName = _cursor.getColumnIndexOrThrow("coin_name");
          final int _cursorIndexOfCoinCode = _cursor.getColumnIndexOrThrow("coin_code");
          final int _cursorIndexOfCoinSymbol = _cursor.getColumnIndexOrThrow("coin_symbol");
          final int _cursorIndexOfCoinUrlIcon = _cursor.getColumnIndexOrThrow("coin_url_icon");
          final int _cursorIndexOfCoinDepositFee = _cursor.getColumnIndexOrThrow("coin_deposit_fee");
          final int _cursorIndexOfCoinWithdrawFee = _cursor.getColumnIndexOrThrow("coin_withdraw_fee");
          final int _cursorIndexOfCoinTradingFee = _cursor.getColumnIndexOrThrow("coin_trading_fee");
          final int _cursorIndexOfCoinAddressExtended = _cursor.getColumnIndexOrThrow("coin_address_extended");
          final int _cursorIndexOfCoinAddressExtendedLabel = _cursor.getColumnIndexOrThrow("coin_address_extended_label");
          final int _cursorIndexOfCoinMinAmount = _cursor.getColumnIndexOrThrow("coin_min_amount");
          final int _cursorIndexOfCoinMaxConfirmation = _cursor.getColumnIndexOrThrow("coin_max_confirmation");
          final int _cursorIndexOfCoinRoundNumber = _cursor.getColumnIndexOrThrow("coin_round_number");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          // The list is presized to the row count; with no matching rows the loop body never runs
          // and an empty list, not null, is emitted.
          final List<Wallet> _result = new ArrayList<Wallet>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop;
          // each pass maps exactly one row into a new Wallet.
          while(_cursor.moveToNext()) {
            final Wallet _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Double _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getDouble(_cursorIndexOfAvailable);
            }
            final Double _tmpLocked;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _cursor.getDouble(_cursorIndexOfLocked);
            }
            final Double _tmpAdvLocked;
            if (_cursor.isNull(_cursorIndexOfAdvLocked)) {
              _tmpAdvLocked = null;
            } else {
              _tmpAdvLocked = _cursor.getDouble(_cursorIndexOfAdvLocked);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpRootAddress;
            _tmpRootAddress = _cursor.getString(_cursorIndexOfRootAddress);
            final Double _tmpFiatAmount;
            if (_cursor.isNull(_cursorIndexOfFiatAmount)) {
              _tmpFiatAmount = null;
            } else {
              _tmpFiatAmount = _cursor.getDouble(_cursorIndexOfFiatAmount);
            }
            final Double _tmpFiatAmountBTC;
            if (_cursor.isNull(_cursorIndexOfFiatAmountBTC)) {
              _tmpFiatAmountBTC = null;
            } else {
              _tmpFiatAmountBTC = _cursor.getDouble(_cursorIndexOfFiatAmountBTC);
            }
            final boolean _tmpTransfer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransfer);
            _tmpTransfer = _tmp != 0;
            final boolean _tmpReady;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReady);
            _tmpReady = _tmp_1 != 0;
            final boolean _tmpEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            final boolean _tmpSelected;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_3 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCoinId;
            _tmpCoinId = _cursor.getString(_cursorIndexOfCoinId);
            final String _tmpCoinName;
            _tmpCoinName = _cursor.getString(_cursorIndexOfCoinName);
            final String _tmpCoinCode;
            _tmpCoinCode = _cursor.getString(_cursorIndexOfCoinCode);
            final String _tmpCoinSymbol;
            _tmpCoinSymbol = _cursor.getString(_cursorIndexOfCoinSymbol);
            final String _tmpCoinUrlIcon;
            _tmpCoinUrlIcon = _cursor.getString(_cursorIndexOfCoinUrlIcon);
            final Double _tmpCoinDepositFee;
            if (_cursor.isNull(_cursorIndexOfCoinDepositFee)) {
              _tmpCoinDepositFee = null;
            } else {
              _tmpCoinDepositFee = _cursor.getDouble(_cursorIndexOfCoinDepositFee);
            }
            final Double _tmpCoinWithdrawFee;
            if (_cursor.isNull(_cursorIndexOfCoinWithdrawFee)) {
              _tmpCoinWithdrawFee = null;
            } else {
              _tmpCoinWithdrawFee = _cursor.getDouble(_cursorIndexOfCoinWithdrawFee);
            }
            final Double _tmpCoinTradingFee;
            if (_cursor.isNull(_cursorIndexOfCoinTradingFee)) {
              _tmpCoinTradingFee = null;
            } else {
              _tmpCoinTradingFee = _cursor.getDouble(_cursorIndexOfCoinTradingFee);
            }
            final Boolean _tmpCoinAddressExtended;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCoinAddressExtended)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCoinAddressExtended);
            }
            if (_tmp_4 == null) {
              _tmpCoinAddressExtended = null;
            } else {
              _tmpCoinAddressExtended = _tmp_4 != 0;
            }
            final String _tmpCoinAddressExtendedLabel;
            _tmpCoinAddressExtendedLabel = _cursor.getString(_cursorIndexOfCoinAddressExtendedLabel);
            final Double _tmpCoinMinAmount;
            if (_cursor.isNull(_cursorIndexOfCoinMinAmount)) {
              _tmpCoinMinAmount = null;
            } else {
              _tmpCoinMinAmount = _cursor.getDouble(_cursorIndexOfCoinMinAmount);
            }
            final Double _tmpCoinMaxConfirmation;
            if (_cursor.isNull(_cursorIndexOfCoinMaxConfirmation)) {
              _tmpCoinMaxConfirmation = null;
            } else {
              _tmpCoinMaxConfirmation = _cursor.getDouble(_cursorIndexOfCoinMaxConfirmation);
            }
            final Integer _tmpCoinRoundNumber;
            if (_cursor.isNull(_cursorIndexOfCoinRoundNumber)) {
              _tmpCoinRoundNumber = null;
            } else {
              _tmpCoinRoundNumber = _cursor.getInt(_cursorIndexOfCoinRoundNumber);
            }
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _item = new Wallet(_tmpId,_tmpAvailable,_tmpLocked,_tmpAdvLocked,_tmpBalance,_tmpUserId,_tmpAddress,_tmpRootAddress,_tmpFiatAmount,_tmpFiatAmountBTC,_tmpTransfer,_tmpReady,_tmpEnable,_tmpSelected,_tmpType,_tmpCoinId,_tmpCoinName,_tmpCoinCode,_tmpCoinSymbol,_tmpCoinUrlIcon,_tmpCoinDepositFee,_tmpCoinWithdrawFee,_tmpCoinTradingFee,_tmpCoinAddressExtended,_tmpCoinAddressExtendedLabel,_tmpCoinMinAmount,_tmpCoinMaxConfirmation,_tmpCoinRoundNumber,_tmpCurrency);
            _result.add(_item);
          }
          // A new list is built on every compute, so observers receive a fresh list after each
          // change to the wallet table.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is tied to finalize for the same reason as in getSelected: the bound type argument
      // must survive across recomputes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Emits the first wallet matching both coin code and type, or null. Either key being null binds
   * SQL NULL, which matches no row, so the result is then null.
   */
  @Override
  public LiveData<Wallet> getBySymbolAndType(final String code, final String type) {
    // Two placeholders: index 1 is coin_code and index 2 is type, bound below in that order; the
    // extra space in the SQL has no effect on matching.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet WHERE  coin_code= ? AND type= ?", 2);
    if (code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, code);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    return new ComputableLiveData<Wallet>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Wallet compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("wallet") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The observer is added to the database's invalidation tracker, so a committed wallet
          // write from any code using this database, not only this DAO, triggers a recompute.
          database.getInvalidationTracker().addObserver(_observer);
        }
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfAdvLocked = _cursor.getColumnIndexOrThrow("adv_locked");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfRootAddress = _cursor.getColumnIndexOrThrow("root_address");
          final int _cursorIndexOfFiatAmount = _cursor.getColumnIndexOrThrow("fiat_amount");
          final int _cursorIndexOfFiatAmountBTC = _cursor.getColumnIndexOrThrow("fiat_amount_btc");
          final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer");
          final int _cursorIndexOfReady = _cursor.getColumnIndexOrThrow("is_ready");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("is_selected");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCoinId = _cursor.getColumnIndexOrThrow("coin_id");
          final int _cursorIndexOfCoinName = _cursor.getColumnIndexOrThrow("coin_name");
          final int _cursorIndexOfCoinCode = _cursor.getColumnIndexOrThrow("coin_code");
          final int _cursorIndexOfCoinSymbol = _cursor.getColumnIndexOrThrow("coin_symbol");
          final int _cursorIndexOfCoinUrlIcon = _cursor.getColumnIndexOrThrow("coin_url_icon");
          final int _cursorIndexOfCoinDepositFee = _cursor.getColumnIndexOrThrow("coin_deposit_fee");
          final int _cursorIndexOfCoinWithdrawFee = _cursor.getColumnIndexOrThrow("coin_withdraw_fee");
          final int _cursorIndexOfCoinTradingFee = _cursor.getColumnIndexOrThrow("coin_trading_fee");
          final int _cursorIndexOfCoinAddressExtended = _cursor.getColumnIndexOrThrow("coin_address_extended");
          final int _cursorIndexOfCoinAddressExtendedLabel = _cursor.getColumnIndexOrThrow("coin_address_extended_label");
          final int _cursorIndexOfCoinMinAmount = _cursor.getColumnIndexOrThrow("coin_min_amount");
          final int _cursorIndexOfCoinMaxConfirmation = _cursor.getColumnIndexOrThrow("coin_max_confirmation");
          final int _cursorIndexOfCoinRoundNumber = _cursor.getColumnIndexOrThrow("coin_round_number");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final Wallet _result;
          // moveToFirst returns false on an empty cursor, which sends control to the null branch
          // instead of reading columns from a missing row.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Double _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getDouble(_cursorIndexOfAvailable);
            }
            final Double _tmpLocked;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _cursor.getDouble(_cursorIndexOfLocked);
            }
            final Double _tmpAdvLocked;
            if (_cursor.isNull(_cursorIndexOfAdvLocked)) {
              _tmpAdvLocked = null;
            } else {
              _tmpAdvLocked = _cursor.getDouble(_cursorIndexOfAdvLocked);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpRootAddress;
            _tmpRootAddress = _cursor.getString(_cursorIndexOfRootAddress);
            final Double _tmpFiatAmount;
            if (_cursor.isNull(_cursorIndexOfFiatAmount)) {
              _tmpFiatAmount = null;
            } else {
              _tmpFiatAmount = _cursor.getDouble(_cursorIndexOfFiatAmount);
            }
            final Double _tmpFiatAmountBTC;
            if (_cursor.isNull(_cursorIndexOfFiatAmountBTC)) {
              _tmpFiatAmountBTC = null;
            } else {
              _tmpFiatAmountBTC = _cursor.getDouble(_cursorIndexOfFiatAmountBTC);
            }
            final boolean _tmpTransfer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransfer);
            _tmpTransfer = _tmp != 0;
            final boolean _tmpReady;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReady);
            _tmpReady = _tmp_1 != 0;
            final boolean _tmpEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            final boolean _tmpSelected;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_3 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCoinId;
            _tmpCoinId = _cursor.getString(_cursorIndexOfCoinId);
            final String _tmpCoinName;
            _tmpCoinName = _cursor.getString(_cursorIndexOfCoinName);
            final String _tmpCoinCode;
            _tmpCoinCode = _cursor.getString(_cursorIndexOfCoinCode);
            final String _tmpCoinSymbol;
            _tmpCoinSymbol = _cursor.getString(_cursorIndexOfCoinSymbol);
            final String _tmpCoinUrlIcon;
            _tmpCoinUrlIcon = _cursor.getString(_cursorIndexOfCoinUrlIcon);
            final Double _tmpCoinDepositFee;
            if (_cursor.isNull(_cursorIndexOfCoinDepositFee)) {
              _tmpCoinDepositFee = null;
            } else {
              _tmpCoinDepositFee = _cursor.getDouble(_cursorIndexOfCoinDepositFee);
            }
            final Double _tmpCoinWithdrawFee;
            if (_cursor.isNull(_cursorIndexOfCoinWithdrawFee)) {
              _tmpCoinWithdrawFee = null;
            } else {
              _tmpCoinWithdrawFee = _cursor.getDouble(_cursorIndexOfCoinWithdrawFee);
            }
            final Double _tmpCoinTradingFee;
            if (_cursor.isNull(_cursorIndexOfCoinTradingFee)) {
              _tmpCoinTradingFee = null;
            } else {
              _tmpCoinTradingFee = _cursor.getDouble(_cursorIndexOfCoinTradingFee);
            }
            final Boolean _tmpCoinAddressExtended;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCoinAddressExtended)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCoinAddressExtended);
            }
            if (_tmp_4 == null) {
              _tmpCoinAddressExtended = null;
            } else {
              _tmpCoinAddressExtended = _tmp_4 != 0;
            }
            final String _tmpCoinAddressExtendedLabel;
            _tmpCoinAddressExtendedLabel = _cursor.getString(_cursorIndexOfCoinAddressExtendedLabel);
            final Double _tmpCoinMinAmount;
            if (_cursor.isNull(_cursorIndexOfCoinMinAmount)) {
              _tmpCoinMinAmount = null;
            } else {
              _tmpCoinMinAmount = _cursor.getDouble(_cursorIndexOfCoinMinAmount);
            }
            final Double _tmpCoinMaxConfirmation;
            if (_cursor.isNull(_cursorIndexOfCoinMaxConfirmation)) {
              _tmpCoinMaxConfirmation = null;
            } else {
              _tmpCoinMaxConfirmation = _cursor.getDouble(_cursorIndexOfCoinMaxConfirmation);
            }
            final Integer _tmpCoinRoundNumber;
            if (_cursor.isNull(_cursorIndexOfCoinRoundNumber)) {
              _tmpCoinRoundNumber = null;
            } else {
              _tmpCoinRoundNumber = _cursor.getInt(_cursorIndexOfCoinRoundNumber);
            }
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _result = new Wallet(_tmpId,_tmpAvailable,_tmpLocked,_tmpAdvLocked,_tmpBalance,_tmpUserId,_tmpAddress,_tmpRootAddress,_tmpFiatAmount,_tmpFiatAmountBTC,_tmpTransfer,_tmpReady,_tmpEnable,_tmpSelected,_tmpType,_tmpCoinId,_tmpCoinName,_tmpCoinCode,_tmpCoinSymbol,_tmpCoinUrlIcon,_tmpCoinDepositFee,_tmpCoinWithdrawFee,_tmpCoinTradingFee,_tmpCoinAddressExtended,_tmpCoinAddressExtendedLabel,_tmpCoinMinAmount,_tmpCoinMaxConfirmation,_tmpCoinRoundNumber,_tmpCurrency);
          } else {
            // No matching coin code and type pair yields null, which observers receive on each
            // recompute until a matching row is inserted.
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

  /**
   * Overwrites available and locked for rows matching symbol and type, inside one transaction.
   * Example: arguments symbol S, available 1.5, locked 0.25, type T set available to 1.5 and
   * locked to 0.25 on rows with coin_code S and type T, while balance keeps its stored value. Keys
   * that match nothing update nothing and raise no error.
   */
  @Override
  public void updateCoin(final String symbol, final double available, final double locked,
      final String type) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it returns to the shared slot whether the update succeeds or throws.
    final SupportSQLiteStatement _stmt = updateBalanceStatement.acquire();
    database.beginTransaction();
    try {
      // The two doubles are primitives and need no null check; the symbol and type strings do, and
      // a null key binds SQL NULL so the WHERE clause matches no row.
      _stmt.bindDouble(1, available);
      _stmt.bindDouble(2, locked);
      if (symbol == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, symbol);
      }
      if (type == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindString(4, type);
      }
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction is what commits the update; if executeUpdateDelete
      // throws, this line is skipped and endTransaction rolls it back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateBalanceStatement.release(_stmt);
    }
  }

  /**
   * Inserts all given wallets in one transaction, so either every row is written or, on an
   * exception, none is. With no arguments the transaction opens and commits without writing. Two
   * wallets conflicting on a unique key replace each other in argument order, so the later one is
   * what remains.
   */
  @Override
  public void insertCoins(final Wallet... wallets) {
    database.beginTransaction();
    try {
      // The adapter binds each wallet in turn through the bind method above and executes the
      // INSERT OR REPLACE once per wallet.
      insertionAdapter.insert(wallets);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Clears the flag on every selected row in its own transaction. Calling selectBySymbolAndType
   * afterwards leaves only rows matching the new symbol and type flagged; because the two calls
   * commit separately, getSelected observers may receive null between them.
   */
  @Override
  public void deselectAll() {
    final SupportSQLiteStatement _stmt = deselectStatement.acquire();
    database.beginTransaction();
    try {
      // With no row flagged this updates zero rows and still commits.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deselectStatement.release(_stmt);
    }
  }

  /**
   * Sets is_selected on every row matching symbol and type without clearing other rows, in its own
   * transaction; a null argument binds SQL NULL and flags nothing.
   */
  @Override
  public void selectBySymbolAndType(final String symbol, final String type) {
    final SupportSQLiteStatement _stmt = selectStatement.acquire();
    database.beginTransaction();
    try {
      if (symbol == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, symbol);
      }
      if (type == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, type);
      }
      // Zero matching rows is not an error; nothing changes, and after the commit getSelected
      // recomputes to whatever was flagged before.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back first; release then returns the statement whether or
      // not execution threw.
      database.endTransaction();
      selectStatement.release(_stmt);
    }
  }

  /**
   * Emits the wallet whose coin code equals the base symbol of one coin_pair row, chosen by
   * sorting selected pairs first and breaking ties by symbol ascending, then keeping one row.
   * Example: pairs with symbols B (is_selected 0) and C (is_selected 1) pick C; with neither
   * selected, B wins alphabetically. An empty coin_pair table makes the subquery NULL, which
   * matches no wallet, so the result is null.
   */
  @Override
  public LiveData<Wallet> getSelectedPairBase() {
    // Type is not part of the match, so when one coin code exists under several types, the first
    // row SQLite returns is used.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet WHERE coin_code= (SELECT base_symbol FROM coin_pair ORDER BY is_selected DESC, symbol ASC LIMIT 1) ", 0);
    return new ComputableLiveData<Wallet>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Wallet compute() {
        if (_observer == null) {
          // Both tables are watched because the result depends on which coin_pair row is chosen as
          // well as on wallet rows; changing only the selected pair also recomputes this LiveData.
          _observer = new InvalidationTracker.Observer("wallet","coin_pair") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addObserver(_observer);
        }
        // The subquery runs again on every compute, so the chosen pair is re-evaluated each time
        // rather than fixed when the LiveData was created.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfAdvLocked = _cursor.getColumnIndexOrThrow("adv_locked");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfRootAddress = _cursor.getColumnIndexOrThrow("root_address");
          final int _cursorIndexOfFiatAmount = _cursor.getColumnIndexOrThrow("fiat_amount");
          final int _cursorIndexOfFiatAmountBTC = _cursor.getColumnIndexOrThrow("fiat_amount_btc");
          final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer");
          final int _cursorIndexOfReady = _cursor.getColumnIndexOrThrow("is_ready");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("is_selected");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCoinId = _cursor.getColumnIndexOrThrow("coin_id");
          final int _cursorIndexOfCoinName = _cursor.getColumnIndexOrThrow("coin_name");
          final int _cursorIndexOfCoinCode = _cursor.getColumnIndexOrThrow("coin_code");
          final int _cursorIndexOfCoinSymbol = _cursor.getColumnIndexOrThrow("coin_symbol");
          final int _cursorIndexOfCoinUrlIcon = _cursor.getColumnIndexOrThrow("coin_url_icon");
          final int _cursorIndexOfCoinDepositFee = _cursor.getColumnIndexOrThrow("coin_deposit_fee");
          final int _cursorIndexOfCoinWithdrawFee = _cursor.getColumnIndexOrThrow("coin_withdraw_fee");
          final int _cursorIndexOfCoinTradingFee = _cursor.getColumnIndexOrThrow("coin_trading_fee");
          final int _cursorIndexOfCoinAddressExtended = _cursor.getColumnIndexOrThrow("coin_address_extended");
          final int _cursorIndexOfCoinAddressExtendedLabel = _cursor.getColumnIndexOrThrow("coin_address_extended_label");
          final int _cursorIndexOfCoinMinAmount = _cursor.getColumnIndexOrThrow("coin_min_amount");
          final int _cursorIndexOfCoinMaxConfirmation = _cursor.getColumnIndexOrThrow("coin_max_confirmation");
          final int _cursorIndexOfCoinRoundNumber = _cursor.getColumnIndexOrThrow("coin_round_number");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final Wallet _result;
          // A chosen pair whose base symbol has no wallet row leaves the cursor empty and produces
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Double _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getDouble(_cursorIndexOfAvailable);
            }
            final Double _tmpLocked;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _cursor.getDouble(_cursorIndexOfLocked);
            }
            final Double _tmpAdvLocked;
            if (_cursor.isNull(_cursorIndexOfAdvLocked)) {
              _tmpAdvLocked = null;
            } else {
              _tmpAdvLocked = _cursor.getDouble(_cursorIndexOfAdvLocked);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpRootAddress;
            _tmpRootAddress = _cursor.getString(_cursorIndexOfRootAddress);
            final Double _tmpFiatAmount;
            if (_cursor.isNull(_cursorIndexOfFiatAmount)) {
              _tmpFiatAmount = null;
            } else {
              _tmpFiatAmount = _cursor.getDouble(_cursorIndexOfFiatAmount);
            }
            final Double _tmpFiatAmountBTC;
            if (_cursor.isNull(_cursorIndexOfFiatAmountBTC)) {
              _tmpFiatAmountBTC = null;
            } else {
              _tmpFiatAmountBTC = _cursor.getDouble(_cursorIndexOfFiatAmountBTC);
            }
            final boolean _tmpTransfer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransfer);
            _tmpTransfer = _tmp != 0;
            final boolean _tmpReady;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReady);
            _tmpReady = _tmp_1 != 0;
            final boolean _tmpEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            final boolean _tmpSelected;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_3 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCoinId;
            _tmpCoinId = _cursor.getString(_cursorIndexOfCoinId);
            final String _tmpCoinName;
            _tmpCoinName = _cursor.getString(_cursorIndexOfCoinName);
            final String _tmpCoinCode;
            _tmpCoinCode = _cursor.getString(_cursorIndexOfCoinCode);
            final String _tmpCoinSymbol;
            _tmpCoinSymbol = _cursor.getString(_cursorIndexOfCoinSymbol);
            final String _tmpCoinUrlIcon;
            _tmpCoinUrlIcon = _cursor.getString(_cursorIndexOfCoinUrlIcon);
            final Double _tmpCoinDepositFee;
            if (_cursor.isNull(_cursorIndexOfCoinDepositFee)) {
              _tmpCoinDepositFee = null;
            } else {
              _tmpCoinDepositFee = _cursor.getDouble(_cursorIndexOfCoinDepositFee);
            }
            final Double _tmpCoinWithdrawFee;
            if (_cursor.isNull(_cursorIndexOfCoinWithdrawFee)) {
              _tmpCoinWithdrawFee = null;
            } else {
              _tmpCoinWithdrawFee = _cursor.getDouble(_cursorIndexOfCoinWithdrawFee);
            }
            final Double _tmpCoinTradingFee;
            if (_cursor.isNull(_cursorIndexOfCoinTradingFee)) {
              _tmpCoinTradingFee = null;
            } else {
              _tmpCoinTradingFee = _cursor.getDouble(_cursorIndexOfCoinTradingFee);
            }
            final Boolean _tmpCoinAddressExtended;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCoinAddressExtended)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCoinAddressExtended);
            }
            if (_tmp_4 == null) {
              _tmpCoinAddressExtended = null;
            } else {
              _tmpCoinAddressExtended = _tmp_4 != 0;
            }
            final String _tmpCoinAddressExtendedLabel;
            _tmpCoinAddressExtendedLabel = _cursor.getString(_cursorIndexOfCoinAddressExtendedLabel);
            final Double _tmpCoinMinAmount;
            if (_cursor.isNull(_cursorIndexOfCoinMinAmount)) {
              _tmpCoinMinAmount = null;
            } else {
              _tmpCoinMinAmount = _cursor.getDouble(_cursorIndexOfCoinMinAmount);
            }
            final Double _tmpCoinMaxConfirmation;
            if (_cursor.isNull(_cursorIndexOfCoinMaxConfirmation)) {
              _tmpCoinMaxConfirmation = null;
            } else {
              _tmpCoinMaxConfirmation = _cursor.getDouble(_cursorIndexOfCoinMaxConfirmation);
            }
            final Integer _tmpCoinRoundNumber;
            if (_cursor.isNull(_cursorIndexOfCoinRoundNumber)) {
              _tmpCoinRoundNumber = null;
            } else {
              _tmpCoinRoundNumber = _cursor.getInt(_cursorIndexOfCoinRoundNumber);
            }
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _result = new Wallet(_tmpId,_tmpAvailable,_tmpLocked,_tmpAdvLocked,_tmpBalance,_tmpUserId,_tmpAddress,_tmpRootAddress,_tmpFiatAmount,_tmpFiatAmountBTC,_tmpTransfer,_tmpReady,_tmpEnable,_tmpSelected,_tmpType,_tmpCoinId,_tmpCoinName,_tmpCoinCode,_tmpCoinSymbol,_tmpCoinUrlIcon,_tmpCoinDepositFee,_tmpCoinWithdrawFee,_tmpCoinTradingFee,_tmpCoinAddressExtended,_tmpCoinAddressExtendedLabel,_tmpCoinMinAmount,_tmpCoinMaxConfirmation,_tmpCoinRoundNumber,_tmpCurrency);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same finalize-based release as the other queries, since compute reuses this query on each
      // rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Emits the wallet for the quote_symbol of the chosen coin_pair row. The subquery uses the same
   * ORDER BY and LIMIT as getSelectedPairBase, so both methods read the same pair for the same
   * table contents, one side each.
   */
  @Override
  public LiveData<Wallet> getSelectedPairQuote() {
    // Like the base lookup, an empty coin_pair table or a quote symbol without a wallet row gives
    // null, and type is ignored when choosing among wallets with the same coin code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallet WHERE coin_code= (SELECT quote_symbol FROM coin_pair ORDER BY is_selected DESC, symbol ASC LIMIT 1)", 0);
    return new ComputableLiveData<Wallet>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Wallet compute() {
        if (_observer == null) {
          // Watches wallet and coin_pair for the same reason as getSelectedPairBase: a change to
          // either table can change which wallet is emitted.
          _observer = new InvalidationTracker.Observer("wallet","coin_pair") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          database.getInvalidationTracker().addObserver(_observer);
        }
        // The cursor is closed in the finally block below even if mapping a column throws.
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAvailable = _cursor.getColumnIndexOrThrow("available");
          final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
          final int _cursorIndexOfAdvLocked = _cursor.getColumnIndexOrThrow("adv_locked");
          final int _cursorIndexOfBalance = _cursor.getColumnIndexOrThrow("balance");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfRootAddress = _cursor.getColumnIndexOrThrow("root_address");
          final int _cursorIndexOfFiatAmount = _cursor.getColumnIndexOrThrow("fiat_amount");
          final int _cursorIndexOfFiatAmountBTC = _cursor.getColumnIndexOrThrow("fiat_amount_btc");
          final int _cursorIndexOfTransfer = _cursor.getColumnIndexOrThrow("transfer");
          final int _cursorIndexOfReady = _cursor.getColumnIndexOrThrow("is_ready");
          final int _cursorIndexOfEnable = _cursor.getColumnIndexOrThrow("enable");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("is_selected");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfCoinId = _cursor.getColumnIndexOrThrow("coin_id");
          final int _cursorIndexOfCoinName = _cursor.getColumnIndexOrThrow("coin_name");
          final int _cursorIndexOfCoinCode = _cursor.getColumnIndexOrThrow("coin_code");
          final int _cursorIndexOfCoinSymbol = _cursor.getColumnIndexOrThrow("coin_symbol");
          final int _cursorIndexOfCoinUrlIcon = _cursor.getColumnIndexOrThrow("coin_url_icon");
          final int _cursorIndexOfCoinDepositFee = _cursor.getColumnIndexOrThrow("coin_deposit_fee");
          final int _cursorIndexOfCoinWithdrawFee = _cursor.getColumnIndexOrThrow("coin_withdraw_fee");
          final int _cursorIndexOfCoinTradingFee = _cursor.getColumnIndexOrThrow("coin_trading_fee");
          final int _cursorIndexOfCoinAddressExtended = _cursor.getColumnIndexOrThrow("coin_address_extended");
          final int _cursorIndexOfCoinAddressExtendedLabel = _cursor.getColumnIndexOrThrow("coin_address_extended_label");
          final int _cursorIndexOfCoinMinAmount = _cursor.getColumnIndexOrThrow("coin_min_amount");
          final int _cursorIndexOfCoinMaxConfirmation = _cursor.getColumnIndexOrThrow("coin_max_confirmation");
          final int _cursorIndexOfCoinRoundNumber = _cursor.getColumnIndexOrThrow("coin_round_number");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final Wallet _result;
          // Only the first matching wallet is mapped; rows for the same coin code under other
          // types are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Double _tmpAvailable;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmpAvailable = null;
            } else {
              _tmpAvailable = _cursor.getDouble(_cursorIndexOfAvailable);
            }
            final Double _tmpLocked;
            if (_cursor.isNull(_cursorIndexOfLocked)) {
              _tmpLocked = null;
            } else {
              _tmpLocked = _cursor.getDouble(_cursorIndexOfLocked);
            }
            final Double _tmpAdvLocked;
            if (_cursor.isNull(_cursorIndexOfAdvLocked)) {
              _tmpAdvLocked = null;
            } else {
              _tmpAdvLocked = _cursor.getDouble(_cursorIndexOfAdvLocked);
            }
            final Double _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            }
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpRootAddress;
            _tmpRootAddress = _cursor.getString(_cursorIndexOfRootAddress);
            final Double _tmpFiatAmount;
            if (_cursor.isNull(_cursorIndexOfFiatAmount)) {
              _tmpFiatAmount = null;
            } else {
              _tmpFiatAmount = _cursor.getDouble(_cursorIndexOfFiatAmount);
            }
            final Double _tmpFiatAmountBTC;
            if (_cursor.isNull(_cursorIndexOfFiatAmountBTC)) {
              _tmpFiatAmountBTC = null;
            } else {
              _tmpFiatAmountBTC = _cursor.getDouble(_cursorIndexOfFiatAmountBTC);
            }
            final boolean _tmpTransfer;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTransfer);
            _tmpTransfer = _tmp != 0;
            final boolean _tmpReady;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfReady);
            _tmpReady = _tmp_1 != 0;
            final boolean _tmpEnable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            final boolean _tmpSelected;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSelected);
            _tmpSelected = _tmp_3 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCoinId;
            _tmpCoinId = _cursor.getString(_cursorIndexOfCoinId);
            final String _tmpCoinName;
            _tmpCoinName = _cursor.getString(_cursorIndexOfCoinName);
            final String _tmpCoinCode;
            _tmpCoinCode = _cursor.getString(_cursorIndexOfCoinCode);
            final String _tmpCoinSymbol;
            _tmpCoinSymbol = _cursor.getString(_cursorIndexOfCoinSymbol);
            final String _tmpCoinUrlIcon;
            _tmpCoinUrlIcon = _cursor.getString(_cursorIndexOfCoinUrlIcon);
            final Double _tmpCoinDepositFee;
            if (_cursor.isNull(_cursorIndexOfCoinDepositFee)) {
              _tmpCoinDepositFee = null;
            } else {
              _tmpCoinDepositFee = _cursor.getDouble(_cursorIndexOfCoinDepositFee);
            }
            final Double _tmpCoinWithdrawFee;
            if (_cursor.isNull(_cursorIndexOfCoinWithdrawFee)) {
              _tmpCoinWithdrawFee = null;
            } else {
              _tmpCoinWithdrawFee = _cursor.getDouble(_cursorIndexOfCoinWithdrawFee);
            }
            final Double _tmpCoinTradingFee;
            if (_cursor.isNull(_cursorIndexOfCoinTradingFee)) {
              _tmpCoinTradingFee = null;
            } else {
              _tmpCoinTradingFee = _cursor.getDouble(_cursorIndexOfCoinTradingFee);
            }
            final Boolean _tmpCoinAddressExtended;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCoinAddressExtended)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCoinAddressExtended);
            }
            if (_tmp_4 == null) {
              _tmpCoinAddressExtended = null;
            } else {
              _tmpCoinAddressExtended = _tmp_4 != 0;
            }
            final String _tmpCoinAddressExtendedLabel;
            _tmpCoinAddressExtendedLabel = _cursor.getString(_cursorIndexOfCoinAddressExtendedLabel);
            final Double _tmpCoinMinAmount;
            if (_cursor.isNull(_cursorIndexOfCoinMinAmount)) {
              _tmpCoinMinAmount = null;
            } else {
              _tmpCoinMinAmount = _cursor.getDouble(_cursorIndexOfCoinMinAmount);
            }
            final Double _tmpCoinMaxConfirmation;
            if (_cursor.isNull(_cursorIndexOfCoinMaxConfirmation)) {
              _tmpCoinMaxConfirmation = null;
            } else {
              _tmpCoinMaxConfirmation = _cursor.getDouble(_cursorIndexOfCoinMaxConfirmation);
            }
            final Integer _tmpCoinRoundNumber;
            if (_cursor.isNull(_cursorIndexOfCoinRoundNumber)) {
              _tmpCoinRoundNumber = null;
            } else {
              _tmpCoinRoundNumber = _cursor.getInt(_cursorIndexOfCoinRoundNumber);
            }
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            _result = new Wallet(_tmpId,_tmpAvailable,_tmpLocked,_tmpAdvLocked,_tmpBalance,_tmpUserId,_tmpAddress,_tmpRootAddress,_tmpFiatAmount,_tmpFiatAmountBTC,_tmpTransfer,_tmpReady,_tmpEnable,_tmpSelected,_tmpType,_tmpCoinId,_tmpCoinName,_tmpCoinCode,_tmpCoinSymbol,_tmpCoinUrlIcon,_tmpCoinDepositFee,_tmpCoinWithdrawFee,_tmpCoinTradingFee,_tmpCoinAddressExtended,_tmpCoinAddressExtendedLabel,_tmpCoinMinAmount,_tmpCoinMaxConfirmation,_tmpCoinRoundNumber,_tmpCurrency);
          } else {
            // Null here is also what observers see after deleteAll empties the wallet table.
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

  /**
   * Empties the wallet table in one transaction; the statement has no placeholders, so nothing is
   * bound before executing it.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // After this commit, every LiveData from this class that watches the wallet table
      // recomputes, emitting null for single-wallet queries and an empty list for getAllByType.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Removes only rows whose coin_code and type both equal the arguments; a null argument binds SQL
   * NULL, which matches no row, so nothing is deleted.
   */
  @Override
  public void deleteBySymbolAndType(final String coinCode, final String type) {
    final SupportSQLiteStatement _stmt = deleteBySymbolAndTypeStatement.acquire();
    database.beginTransaction();
    try {
      if (coinCode == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, coinCode);
      }
      if (type == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, type);
      }
      // The affected-row count from executeUpdateDelete is not returned and the method is void, so
      // a call that matched no row gives the caller no signal.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back before release hands the statement back for reuse, in
      // the same order as every other write method here.
      database.endTransaction();
      deleteBySymbolAndTypeStatement.release(_stmt);
    }
  }
}
