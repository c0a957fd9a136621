/*
 * Zero-argument Kotlin function object that returns a new empty mutable list of CoinValue on every
 * call; the presenter hands its shared INSTANCE to the lazy delegate behind txIdList.
 */
package com.lornevo.android.presentation.wallet.history;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model2.CoinValue;

import java.util.ArrayList;

final class TxIdListFactory extends Lambda<ArrayList<CoinValue>> implements Function0<ArrayList<CoinValue>> {

  public static final TxIdListFactory INSTANCE = new TxIdListFactory();

  @Override
  public ArrayList<CoinValue> invoke() {
    return create();
  }

  public final ArrayList<CoinValue> create() {
    return new ArrayList<>();
  }

  TxIdListFactory() {
    super(0);
  }
}
