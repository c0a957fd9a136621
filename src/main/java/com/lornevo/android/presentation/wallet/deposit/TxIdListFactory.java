package com.lornevo.android.presentation.wallet.deposit;

import c.d.b.j;

import com.lornevo.android.data.model2.CoinValue;

import java.util.ArrayList;

/**
 * Each call to a() returns a new empty list. The presenter constructor fills it from the cached
 * config.
 */
final class TxIdListFactory extends j implements c.d.a.a_2 {

    public static final TxIdListFactory INSTANCE = new TxIdListFactory();

    public final ArrayList<CoinValue> createTxIdList() {
        return new ArrayList();
    }

    TxIdListFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return this.createTxIdList();
    }
}
