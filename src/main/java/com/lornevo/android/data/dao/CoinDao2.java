package com.lornevo.android.data.dao;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.Wallet;

import java.util.List;

/**
 * Lookups and deletes by symbol and type take accountType first, then coinName.
 */
public interface CoinDao2 {
  void insertCoins(Wallet... wallets);

  LiveData<Wallet> getBySymbolAndType(String accountType, String coinName);

  LiveData<List<Wallet>> getAllBySymbol(String coinName);

  void deleteBySymbolAndType(String accountType, String coinName);

  void deleteAllCoins();

  void updateCoin(String coinId, double available, double advLocked, String accountName);

  LiveData<Wallet> getLatest();

  LiveData<Wallet> getFirst();

  LiveData<Wallet> getSelected();

  void clearSelection();
}
