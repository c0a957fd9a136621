/*
 * Declares data access for wallets, each keyed by coin code and account type. Besides inserts,
 * updates with available and locked amounts as doubles, and deletes, it tracks a selection:
 * deselectAll and selectBySymbolAndType change it, and the get-selected queries are observed as
 * LiveData.
 */
package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.Wallet;

import java.util.List;

/**
 * Lookups and deletes by symbol and type take the coin code first, then the account type.
 */
public interface WalletDao {
  void insertCoins(Wallet... wallets);

  LiveData<Wallet> getBySymbolAndType(String coinCode, String type);

  LiveData<List<Wallet>> getAllByType(String type);

  void deleteBySymbolAndType(String coinCode, String type);

  void deleteAll();

  void updateCoin(String coinCode, double available, double locked, String type);

  LiveData<Wallet> getSelected();

  void deselectAll();

  void selectBySymbolAndType(String coinCode, String type);

  LiveData<Wallet> getSelectedPairBase();

  LiveData<Wallet> getSelectedPairQuote();
}
