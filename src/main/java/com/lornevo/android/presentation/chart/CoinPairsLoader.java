/*
 * Supplies one shared zero-argument function that, each time it is invoked, creates a new
 * CoinPairRepository and returns its LiveData of all coin pairs; the presenter wraps it in a lazy
 * delegate, so the load starts on first read.
 */
package com.lornevo.android.presentation.chart;

import android.arch.lifecycle.LiveData;

import com.lornevo.android.data.model.CoinPair;
import com.lornevo.android.data.repository.CoinPairRepository;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CoinPairsLoader
    extends Lambda implements Function0 {
  public static final CoinPairsLoader instance;

  CoinPairsLoader() {
    super(0);
  }

  public final LiveData<List<CoinPair>> loadCoinPairs() {
    return new CoinPairRepository().getAllCoinPairs();
  }

  @Override
  public Object invoke() {
    return loadCoinPairs();
  }

  static {
    CoinPairsLoader loader = new CoinPairsLoader();
    instance = loader;
  }
}
