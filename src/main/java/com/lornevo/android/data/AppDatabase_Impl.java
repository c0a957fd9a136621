/*
 * Backs the AppDatabase type with nine SQLite tables and lazily built DAO objects.
 * createOpenHelper gives Room's open helper a delegate that creates, drops and checks those tables
 * at schema version 7. On every open, that delegate turns on foreign keys and starts change
 * tracking for the tables named in createInvalidationTracker. Each DAO accessor builds its
 * implementation once with this database and then returns the cached object, while clearAllTables
 * empties every table off the main thread. The table set appears in createAllTables,
 * validateMigration, dropAllTables, createInvalidationTracker and clearAllTables, and these must
 * stay in step.
 */
package com.lornevo.android.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.lornevo.android.data.dao.CoinBaseExchangeDao;
import com.lornevo.android.data.dao.CoinBaseExchangeDao_Impl;
import com.lornevo.android.data.dao.CoinPairDao;
import com.lornevo.android.data.dao.CoinPairDaoImpl;
import com.lornevo.android.data.dao.CountryDao;
import com.lornevo.android.data.dao.CountryDao_Impl;
import com.lornevo.android.data.dao.CountryPaymentMethodDao;
import com.lornevo.android.data.dao.CountryPaymentMethodDao_Impl;
import com.lornevo.android.data.dao.FiatCurrencyDao;
import com.lornevo.android.data.dao.FiatCurrencyDao_Impl;
import com.lornevo.android.data.dao.ObjectBufferDao;
import com.lornevo.android.data.dao.ObjectBufferDao_Impl;
import com.lornevo.android.data.dao.OrderDaoImpl;
import com.lornevo.android.data.dao.OrderDao;
import com.lornevo.android.data.dao.PaymentMethodDao2;
import com.lornevo.android.data.dao.PaymentMethodDaoImpl;
import com.lornevo.android.data.dao.WalletDao;
import com.lornevo.android.data.dao.WalletDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled once by its accessor. volatile makes the unlocked
   * read in the accessor see a fully built object rather than a half-published one.
   */
  private volatile CountryDao countryDao;

  private volatile FiatCurrencyDao fiatCurrencyDao;

  private volatile PaymentMethodDao2 paymentMethodDao;

  private volatile CountryPaymentMethodDao countryPaymentMethodJoinDao;

  private volatile ObjectBufferDao objectBufferDao;

  private volatile OrderDao orderDao;

  private volatile CoinPairDao coinPairDao;

  private volatile CoinBaseExchangeDao coinBaseExchangeDao;

  private volatile WalletDao walletDao;

  /**
   * Room calls this while the database is set up. The delegate built here is what the open helper
   * calls to create, open, drop or verify the schema, and the returned helper is what
   * super.getOpenHelper hands back later.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 is the schema version compared with the one stored in the file. A lower stored version
    // leads to migrations followed by validateMigration. The hash strings passed after the
    // delegate are checked by RoomOpenHelper against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `fiat_currency`");
        _db.execSQL("DROP TABLE IF EXISTS `payment_method`");
        _db.execSQL("DROP TABLE IF EXISTS `country_payment_method_join`");
        _db.execSQL("DROP TABLE IF EXISTS `object_buffer`");
        // `order` is back-quoted here and in every other statement because ORDER is an SQL
        // keyword, and the bare name would not parse.
        _db.execSQL("DROP TABLE IF EXISTS `order`");
        _db.execSQL("DROP TABLE IF EXISTS `coin_pair`");
        _db.execSQL("DROP TABLE IF EXISTS `coin_base_exchange`");
        _db.execSQL("DROP TABLE IF EXISTS `wallet`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // code is the key, and currency must match a fiat_currency code once foreign keys are on.
        // NO ACTION for both update and delete means that changing or removing a referenced
        // currency fails the check instead of cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` TEXT, `name` TEXT, `code` TEXT NOT NULL, `phone_code` TEXT, `currency` TEXT NOT NULL, PRIMARY KEY(`code`), FOREIGN KEY(`currency`) REFERENCES `fiat_currency`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // The index on the child column lets SQLite find dependent country rows when a
        // fiat_currency row changes or is deleted, instead of scanning the whole table for the
        // foreign key check.
        _db.execSQL("CREATE  INDEX `index_country_currency` ON `country` (`currency`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fiat_currency` (`id` TEXT, `name` TEXT, `code` TEXT NOT NULL, `symbol` TEXT, `round_number` INTEGER, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method` (`isSelected` INTEGER NOT NULL, `id` TEXT, `code` TEXT NOT NULL, `name` TEXT, `type` INTEGER, `icon_url` TEXT, `added` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // The pair of codes is the key, so each country and payment method combination is stored
        // once. Only paymentMethodCode gets its own index, because countryCode, as the first key
        // column, is already covered by the primary key index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country_payment_method_join` (`countryCode` TEXT NOT NULL, `paymentMethodCode` TEXT NOT NULL, PRIMARY KEY(`countryCode`, `paymentMethodCode`), FOREIGN KEY(`countryCode`) REFERENCES `country`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`paymentMethodCode`) REFERENCES `payment_method`(`code`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        _db.execSQL("CREATE  INDEX `index_country_payment_method_join_paymentMethodCode` ON `country_payment_method_join` (`paymentMethodCode`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `object_buffer` (`id` TEXT NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is declared INTEGER and is the only primary key column, so SQLite uses it as the
        // rowid. id is also the only column here that rejects NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `order` (`id` INTEGER NOT NULL, `symbol_name` TEXT, `order_type` TEXT, `order_status` TEXT, `price` INTEGER, `volume` INTEGER, `filled_size` INTEGER, `create_at` INTEGER, `order_action` TEXT, `is_greater` INTEGER, `avg_price` INTEGER, `stop_price` INTEGER, `total` INTEGER, PRIMARY KEY(`id`))");
        // symbol is the key, while id may be NULL and is not unique. Besides symbol, only
        // is_selected, is_room_joined, favourite and delta_price reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coin_pair` (`id` INTEGER, `symbol` TEXT NOT NULL, `status` TEXT, `base_symbol` TEXT, `quote_symbol` TEXT, `base_decimal` INTEGER, `quote_decimal` INTEGER, `minPlaceOrder` INTEGER, `factorMultiply` INTEGER, `is_selected` INTEGER NOT NULL, `is_room_joined` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `delta_price` INTEGER NOT NULL, `last_close_price` INTEGER, `close_price` INTEGER, `open_price` INTEGER, `high_price` INTEGER, `low_price` INTEGER, `volume` INTEGER, `rateQuoteCoin` REAL, `rateBaseCoin` REAL, `fiat_round_to` INTEGER, `fiat` TEXT, PRIMARY KEY(`symbol`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coin_base_exchange` (`base_coin_symbol` TEXT NOT NULL, `order_index` INTEGER NOT NULL, PRIMARY KEY(`base_coin_symbol`))");
        // Rows are keyed by coin_code and then type, so one coin_code can appear once for each
        // distinct type. Both key columns are NOT NULL, as are transfer, is_ready, enable and
        // is_selected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet` (`id` TEXT, `available` REAL, `locked` REAL, `adv_locked` REAL, `balance` REAL, `user_id` TEXT, `address` TEXT, `root_address` TEXT, `fiat_amount` REAL, `fiat_amount_btc` REAL, `transfer` INTEGER NOT NULL, `is_ready` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, `type` TEXT NOT NULL, `coin_id` TEXT, `coin_name` TEXT, `coin_code` TEXT NOT NULL, `coin_symbol` TEXT, `coin_url_icon` TEXT, `coin_deposit_fee` REAL, `coin_withdraw_fee` REAL, `coin_trading_fee` REAL, `coin_address_extended` INTEGER, `coin_address_extended_label` TEXT, `coin_min_amount` REAL, `coin_max_confirmation` REAL, `coin_round_number` INTEGER, `currency` TEXT, PRIMARY KEY(`coin_code`, `type`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on open and compares
        // with the first hash string given to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running this again
        // overwrites that row rather than adding one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c6881a5eadca0df47d7e18660267b578\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        // SQLite leaves foreign key enforcement off on every new connection, so it is switched on
        // at each open. Without it, the REFERENCES clauses in createAllTables would never be
        // checked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection for the tables listed in
        // createInvalidationTracker, so that observers are told about writes.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each HashMap capacity equals its table's column count, 5 here and 29 for wallet.
        // TableInfo.Column takes the name, the declared type, a not-null flag and a primary key
        // position, where 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(5);
        _columnsCountry.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // Position 1 because code is the only column in PRIMARY KEY(`code`).
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsCountry.put("phone_code", new TableInfo.Column("phone_code", "TEXT", false, 0));
        _columnsCountry.put("currency", new TableInfo.Column("currency", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(1);
        // The expected key names the parent table, the ON DELETE and ON UPDATE actions, then the
        // child columns and parent columns in matching order.
        _foreignKeysCountry.add(new TableInfo.ForeignKey("fiat_currency", "NO ACTION", "NO ACTION", Arrays.asList("currency"), Arrays.asList("code")));
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, matching the plain CREATE INDEX in createAllTables.
        _indicesCountry.add(new TableInfo.Index("index_country_currency", false, Arrays.asList("currency")));
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        // A table that a migration never created reads back with no columns, so it also fails the
        // comparison below.
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          throw new IllegalStateException("Migration didn't properly handle country(com.lornevo.android.data.db.entity.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n" + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsFiatCurrency = new HashMap<String, TableInfo.Column>(5);
        _columnsFiatCurrency.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsFiatCurrency.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsFiatCurrency.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsFiatCurrency.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0));
        _columnsFiatCurrency.put("round_number", new TableInfo.Column("round_number", "INTEGER", false, 0));
        // fiat_currency only serves as a parent, so it declares no foreign keys or indices. Any
        // that a migration added to the real table would make the check fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiatCurrency = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiatCurrency = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiatCurrency = new TableInfo("fiat_currency", _columnsFiatCurrency, _foreignKeysFiatCurrency, _indicesFiatCurrency);
        final TableInfo _existingFiatCurrency = TableInfo.read(_db, "fiat_currency");
        if (! _infoFiatCurrency.equals(_existingFiatCurrency)) {
          throw new IllegalStateException("Migration didn't properly handle fiat_currency(com.lornevo.android.data.db.entity.FiatCurrency).\n"
                  + " Expected:\n" + _infoFiatCurrency + "\n" + " Found:\n" + _existingFiatCurrency);
        }
        final HashMap<String, TableInfo.Column> _columnsPaymentMethod = new HashMap<String, TableInfo.Column>(7);
        // isSelected and added must read back as NOT NULL INTEGER. A migration that added them as
        // nullable columns would throw below.
        _columnsPaymentMethod.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
        _columnsPaymentMethod.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsPaymentMethod.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        _columnsPaymentMethod.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPaymentMethod.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsPaymentMethod.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0));
        _columnsPaymentMethod.put("added", new TableInfo.Column("added", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethod = new TableInfo("payment_method", _columnsPaymentMethod, _foreignKeysPaymentMethod, _indicesPaymentMethod);
        final TableInfo _existingPaymentMethod = TableInfo.read(_db, "payment_method");
        if (! _infoPaymentMethod.equals(_existingPaymentMethod)) {
          throw new IllegalStateException("Migration didn't properly handle payment_method(com.lornevo.android.data.db.entity.PaymentMethod).\n"
                  + " Expected:\n" + _infoPaymentMethod + "\n" + " Found:\n" + _existingPaymentMethod);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryPaymentMethodJoin = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 follow PRIMARY KEY(`countryCode`, `paymentMethodCode`). A table whose
        // key lists these columns in the other order reads back with swapped positions and fails.
        _columnsCountryPaymentMethodJoin.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1));
        _columnsCountryPaymentMethodJoin.put("paymentMethodCode", new TableInfo.Column("paymentMethodCode", "TEXT", true, 2));
        // Both foreign keys must be present, one for each parent table. A real table missing
        // either one differs from this set.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryPaymentMethodJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCountryPaymentMethodJoin.add(new TableInfo.ForeignKey("country", "NO ACTION", "NO ACTION", Arrays.asList("countryCode"), Arrays.asList("code")));
        _foreignKeysCountryPaymentMethodJoin.add(new TableInfo.ForeignKey("payment_method", "NO ACTION", "NO ACTION", Arrays.asList("paymentMethodCode"), Arrays.asList("code")));
        final HashSet<TableInfo.Index> _indicesCountryPaymentMethodJoin = new HashSet<TableInfo.Index>(1);
        _indicesCountryPaymentMethodJoin.add(new TableInfo.Index("index_country_payment_method_join_paymentMethodCode", false, Arrays.asList("paymentMethodCode")));
        final TableInfo _infoCountryPaymentMethodJoin = new TableInfo("country_payment_method_join", _columnsCountryPaymentMethodJoin, _foreignKeysCountryPaymentMethodJoin, _indicesCountryPaymentMethodJoin);
        final TableInfo _existingCountryPaymentMethodJoin = TableInfo.read(_db, "country_payment_method_join");
        if (! _infoCountryPaymentMethodJoin.equals(_existingCountryPaymentMethodJoin)) {
          throw new IllegalStateException("Migration didn't properly handle country_payment_method_join(com.lornevo.android.data.db.entity.CountryPaymentMethodJoin).\n"
                  + " Expected:\n" + _infoCountryPaymentMethodJoin + "\n" + " Found:\n" + _existingCountryPaymentMethodJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsObjectBuffer = new HashMap<String, TableInfo.Column>(2);
        _columnsObjectBuffer.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsObjectBuffer.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObjectBuffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesObjectBuffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObjectBuffer = new TableInfo("object_buffer", _columnsObjectBuffer, _foreignKeysObjectBuffer, _indicesObjectBuffer);
        final TableInfo _existingObjectBuffer = TableInfo.read(_db, "object_buffer");
        if (! _infoObjectBuffer.equals(_existingObjectBuffer)) {
          throw new IllegalStateException("Migration didn't properly handle object_buffer(com.lornevo.android.data.db.entity.ObjectBuffer).\n"
                  + " Expected:\n" + _infoObjectBuffer + "\n" + " Found:\n" + _existingObjectBuffer);
        }
        // Thirteen columns, with only id NOT NULL. A migration that made any other column NOT
        // NULL, or left out any of these, would fail here.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(13);
        _columnsOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsOrder.put("symbol_name", new TableInfo.Column("symbol_name", "TEXT", false, 0));
        _columnsOrder.put("order_type", new TableInfo.Column("order_type", "TEXT", false, 0));
        _columnsOrder.put("order_status", new TableInfo.Column("order_status", "TEXT", false, 0));
        _columnsOrder.put("price", new TableInfo.Column("price", "INTEGER", false, 0));
        _columnsOrder.put("volume", new TableInfo.Column("volume", "INTEGER", false, 0));
        _columnsOrder.put("filled_size", new TableInfo.Column("filled_size", "INTEGER", false, 0));
        _columnsOrder.put("create_at", new TableInfo.Column("create_at", "INTEGER", false, 0));
        _columnsOrder.put("order_action", new TableInfo.Column("order_action", "TEXT", false, 0));
        _columnsOrder.put("is_greater", new TableInfo.Column("is_greater", "INTEGER", false, 0));
        _columnsOrder.put("avg_price", new TableInfo.Column("avg_price", "INTEGER", false, 0));
        _columnsOrder.put("stop_price", new TableInfo.Column("stop_price", "INTEGER", false, 0));
        _columnsOrder.put("total", new TableInfo.Column("total", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrder = new TableInfo("order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        final TableInfo _existingOrder = TableInfo.read(_db, "order");
        if (! _infoOrder.equals(_existingOrder)) {
          throw new IllegalStateException("Migration didn't properly handle order(com.lornevo.android.data.db.entity.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n" + " Found:\n" + _existingOrder);
        }
        // Every column of the real table must appear in this map. An extra column left behind by a
        // migration makes the two maps differ and throws, just as a missing one does.
        final HashMap<String, TableInfo.Column> _columnsCoinPair = new HashMap<String, TableInfo.Column>(23);
        _columnsCoinPair.put("id", new TableInfo.Column("id", "INTEGER", false, 0));
        _columnsCoinPair.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1));
        _columnsCoinPair.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsCoinPair.put("base_symbol", new TableInfo.Column("base_symbol", "TEXT", false, 0));
        _columnsCoinPair.put("quote_symbol", new TableInfo.Column("quote_symbol", "TEXT", false, 0));
        _columnsCoinPair.put("base_decimal", new TableInfo.Column("base_decimal", "INTEGER", false, 0));
        _columnsCoinPair.put("quote_decimal", new TableInfo.Column("quote_decimal", "INTEGER", false, 0));
        _columnsCoinPair.put("minPlaceOrder", new TableInfo.Column("minPlaceOrder", "INTEGER", false, 0));
        _columnsCoinPair.put("factorMultiply", new TableInfo.Column("factorMultiply", "INTEGER", false, 0));
        _columnsCoinPair.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0));
        _columnsCoinPair.put("is_room_joined", new TableInfo.Column("is_room_joined", "INTEGER", true, 0));
        _columnsCoinPair.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0));
        _columnsCoinPair.put("delta_price", new TableInfo.Column("delta_price", "INTEGER", true, 0));
        _columnsCoinPair.put("last_close_price", new TableInfo.Column("last_close_price", "INTEGER", false, 0));
        _columnsCoinPair.put("close_price", new TableInfo.Column("close_price", "INTEGER", false, 0));
        _columnsCoinPair.put("open_price", new TableInfo.Column("open_price", "INTEGER", false, 0));
        _columnsCoinPair.put("high_price", new TableInfo.Column("high_price", "INTEGER", false, 0));
        _columnsCoinPair.put("low_price", new TableInfo.Column("low_price", "INTEGER", false, 0));
        _columnsCoinPair.put("volume", new TableInfo.Column("volume", "INTEGER", false, 0));
        _columnsCoinPair.put("rateQuoteCoin", new TableInfo.Column("rateQuoteCoin", "REAL", false, 0));
        _columnsCoinPair.put("rateBaseCoin", new TableInfo.Column("rateBaseCoin", "REAL", false, 0));
        _columnsCoinPair.put("fiat_round_to", new TableInfo.Column("fiat_round_to", "INTEGER", false, 0));
        _columnsCoinPair.put("fiat", new TableInfo.Column("fiat", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoinPair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoinPair = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoinPair = new TableInfo("coin_pair", _columnsCoinPair, _foreignKeysCoinPair, _indicesCoinPair);
        final TableInfo _existingCoinPair = TableInfo.read(_db, "coin_pair");
        if (! _infoCoinPair.equals(_existingCoinPair)) {
          throw new IllegalStateException("Migration didn't properly handle coin_pair(com.lornevo.android.data.db.entity.CoinPair).\n"
                  + " Expected:\n" + _infoCoinPair + "\n" + " Found:\n" + _existingCoinPair);
        }
        final HashMap<String, TableInfo.Column> _columnsCoinBaseExchange = new HashMap<String, TableInfo.Column>(2);
        // The table is keyed on base_coin_symbol alone, and order_index must not be NULL.
        _columnsCoinBaseExchange.put("base_coin_symbol", new TableInfo.Column("base_coin_symbol", "TEXT", true, 1));
        _columnsCoinBaseExchange.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoinBaseExchange = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoinBaseExchange = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoinBaseExchange = new TableInfo("coin_base_exchange", _columnsCoinBaseExchange, _foreignKeysCoinBaseExchange, _indicesCoinBaseExchange);
        final TableInfo _existingCoinBaseExchange = TableInfo.read(_db, "coin_base_exchange");
        if (! _infoCoinBaseExchange.equals(_existingCoinBaseExchange)) {
          throw new IllegalStateException("Migration didn't properly handle coin_base_exchange(com.lornevo.android.data.db.entity.CoinBaseExchange).\n"
                  + " Expected:\n" + _infoCoinBaseExchange + "\n" + " Found:\n" + _existingCoinBaseExchange);
        }
        // coin_code is key position 1 and type is position 2, as in PRIMARY KEY(`coin_code`,
        // `type`), even though type comes first in the column list. The position follows the key
        // clause, not the order of the columns.
        final HashMap<String, TableInfo.Column> _columnsWallet = new HashMap<String, TableInfo.Column>(29);
        _columnsWallet.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsWallet.put("available", new TableInfo.Column("available", "REAL", false, 0));
        _columnsWallet.put("locked", new TableInfo.Column("locked", "REAL", false, 0));
        _columnsWallet.put("adv_locked", new TableInfo.Column("adv_locked", "REAL", false, 0));
        _columnsWallet.put("balance", new TableInfo.Column("balance", "REAL", false, 0));
        _columnsWallet.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
        _columnsWallet.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsWallet.put("root_address", new TableInfo.Column("root_address", "TEXT", false, 0));
        _columnsWallet.put("fiat_amount", new TableInfo.Column("fiat_amount", "REAL", false, 0));
        _columnsWallet.put("fiat_amount_btc", new TableInfo.Column("fiat_amount_btc", "REAL", false, 0));
        _columnsWallet.put("transfer", new TableInfo.Column("transfer", "INTEGER", true, 0));
        _columnsWallet.put("is_ready", new TableInfo.Column("is_ready", "INTEGER", true, 0));
        _columnsWallet.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0));
        _columnsWallet.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0));
        _columnsWallet.put("type", new TableInfo.Column("type", "TEXT", true, 2));
        _columnsWallet.put("coin_id", new TableInfo.Column("coin_id", "TEXT", false, 0));
        _columnsWallet.put("coin_name", new TableInfo.Column("coin_name", "TEXT", false, 0));
        _columnsWallet.put("coin_code", new TableInfo.Column("coin_code", "TEXT", true, 1));
        _columnsWallet.put("coin_symbol", new TableInfo.Column("coin_symbol", "TEXT", false, 0));
        _columnsWallet.put("coin_url_icon", new TableInfo.Column("coin_url_icon", "TEXT", false, 0));
        _columnsWallet.put("coin_deposit_fee", new TableInfo.Column("coin_deposit_fee", "REAL", false, 0));
        _columnsWallet.put("coin_withdraw_fee", new TableInfo.Column("coin_withdraw_fee", "REAL", false, 0));
        _columnsWallet.put("coin_trading_fee", new TableInfo.Column("coin_trading_fee", "REAL", false, 0));
        _columnsWallet.put("coin_address_extended", new TableInfo.Column("coin_address_extended", "INTEGER", false, 0));
        _columnsWallet.put("coin_address_extended_label", new TableInfo.Column("coin_address_extended_label", "TEXT", false, 0));
        _columnsWallet.put("coin_min_amount", new TableInfo.Column("coin_min_amount", "REAL", false, 0));
        _columnsWallet.put("coin_max_confirmation", new TableInfo.Column("coin_max_confirmation", "REAL", false, 0));
        _columnsWallet.put("coin_round_number", new TableInfo.Column("coin_round_number", "INTEGER", false, 0));
        _columnsWallet.put("currency", new TableInfo.Column("currency", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallet = new TableInfo("wallet", _columnsWallet, _foreignKeysWallet, _indicesWallet);
        final TableInfo _existingWallet = TableInfo.read(_db, "wallet");
        if (! _infoWallet.equals(_existingWallet)) {
          throw new IllegalStateException("Migration didn't properly handle wallet(com.lornevo.android.data.db.entity.Wallet).\n"
                  + " Expected:\n" + _infoWallet + "\n" + " Found:\n" + _existingWallet);
        }
      }
    }, "c6881a5eadca0df47d7e18660267b578", "a229e69ff1d6286791d2f32b51f97e45");
    // The name and callback go to the factory from the configuration, which picks the actual
    // SQLite helper. RoomOpenHelper acts as that helper's callback, so table creation or upgrade
    // happens when a connection is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The names must match the tables exactly. Observers can watch only the tables listed here,
    // and writes to a table left out would go unreported.
    return new InvalidationTracker(this, "country","fiat_currency","payment_method","country_payment_method_join","object_buffer","order","coin_pair","coin_base_exchange","wallet");
  }

  /**
   * Deletes every row of every table, in one transaction. Foreign keys are deferred during the
   * transaction (or switched off where deferring is not supported), so the order of the deletes
   * does not matter.
   */
  @Override
  public void clearAllTables() {
    // Refused on the main thread unless the database allows main-thread queries, since the
    // deletes, checkpoint and VACUUM below all do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // This single flag drives both the setup before the transaction and the restore in finally, so
    // the two always take the same branch.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // This must run before beginTransaction, because SQLite ignores a change to foreign_keys
        // while a transaction is open.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Set inside the transaction because SQLite clears defer_foreign_keys at every commit or
        // rollback. Checks then wait until commit, when all tables are empty and no reference can
        // be left dangling.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `fiat_currency`");
      _db.execSQL("DELETE FROM `payment_method`");
      _db.execSQL("DELETE FROM `country_payment_method_join`");
      _db.execSQL("DELETE FROM `object_buffer`");
      _db.execSQL("DELETE FROM `order`");
      _db.execSQL("DELETE FROM `coin_pair`");
      _db.execSQL("DELETE FROM `coin_base_exchange`");
      _db.execSQL("DELETE FROM `wallet`");
      // Without this mark, endTransaction rolls back all nine deletes.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction ends even when a delete throws. It commits only if
      // setTransactionSuccessful was reached.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on only after the transaction is over, for the same reason it had
        // to be turned off before the transaction began.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint copies the write-ahead log into the main file. It returns a row, so it goes
      // through query, and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. Otherwise it shrinks the file now that the tables are empty.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    // Double-checked locking: the unlocked read returns the cached DAO on most calls, and the
    // second check inside the lock stops two threads that both saw null from each building one.
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new CountryDao_Impl(this);
        }
        return countryDao;
      }
    }
  }

  @Override
  public FiatCurrencyDao fiatCurrencyDao() {
    // Same lazy pattern as countryDao. FiatCurrencyDao_Impl is built with this database the first
    // time only.
    if (fiatCurrencyDao != null) {
      return fiatCurrencyDao;
    } else {
      synchronized(this) {
        if(fiatCurrencyDao == null) {
          fiatCurrencyDao = new FiatCurrencyDao_Impl(this);
        }
        return fiatCurrencyDao;
      }
    }
  }

  @Override
  public PaymentMethodDao2 paymentMethodDao() {
    // The accessor is declared to return PaymentMethodDao2, and PaymentMethodDaoImpl is the object
    // stored and returned.
    if (paymentMethodDao != null) {
      return paymentMethodDao;
    } else {
      synchronized(this) {
        if(paymentMethodDao == null) {
          paymentMethodDao = new PaymentMethodDaoImpl(this);
        }
        return paymentMethodDao;
      }
    }
  }

  @Override
  public CountryPaymentMethodDao countryPaymentMethodJoinDao() {
    // The field name differs from the CountryPaymentMethodDao type, but the rule is the same: one
    // instance per database object.
    if (countryPaymentMethodJoinDao != null) {
      return countryPaymentMethodJoinDao;
    } else {
      synchronized(this) {
        if(countryPaymentMethodJoinDao == null) {
          countryPaymentMethodJoinDao = new CountryPaymentMethodDao_Impl(this);
        }
        return countryPaymentMethodJoinDao;
      }
    }
  }

  @Override
  public ObjectBufferDao objectBufferDao() {
    if (objectBufferDao != null) {
      return objectBufferDao;
    } else {
      // All nine accessors lock on this same instance, so first calls to different DAOs running at
      // once wait for each other until each finishes building its object.
      synchronized(this) {
        if(objectBufferDao == null) {
          objectBufferDao = new ObjectBufferDao_Impl(this);
        }
        return objectBufferDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    // Once orderDao is set, later calls return at the first check and never take the lock.
    if (orderDao != null) {
      return orderDao;
    } else {
      synchronized(this) {
        if(orderDao == null) {
          orderDao = new OrderDaoImpl(this);
        }
        return orderDao;
      }
    }
  }

  @Override
  public CoinPairDao coinPairDao() {
    if (coinPairDao != null) {
      return coinPairDao;
    } else {
      // If two threads race here, only the one that enters the lock first constructs
      // CoinPairDaoImpl, and the other returns that same object.
      synchronized(this) {
        if(coinPairDao == null) {
          coinPairDao = new CoinPairDaoImpl(this);
        }
        return coinPairDao;
      }
    }
  }

  @Override
  public CoinBaseExchangeDao coinBaseExchangeDao() {
    // Callers share the object stored in the field, so every user of this database gets the same
    // CoinBaseExchangeDao.
    if (coinBaseExchangeDao != null) {
      return coinBaseExchangeDao;
    } else {
      synchronized(this) {
        if(coinBaseExchangeDao == null) {
          coinBaseExchangeDao = new CoinBaseExchangeDao_Impl(this);
        }
        return coinBaseExchangeDao;
      }
    }
  }

  /**
   * This returns a WalletDaoImpl, cached in the walletDao field.
   */
  @Override
  public WalletDao walletDao() {
    if (walletDao != null) {
      return walletDao;
    } else {
      // As in the other accessors, the second null check under the lock stops a second
      // WalletDaoImpl from being built when first calls arrive together on different threads.
      synchronized(this) {
        if(walletDao == null) {
          walletDao = new WalletDaoImpl(this);
        }
        return walletDao;
      }
    }
  }
}
