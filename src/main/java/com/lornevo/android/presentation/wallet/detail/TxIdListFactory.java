package com.lornevo.android.presentation.wallet.detail;

import c.d.b.j;

import com.lornevo.android.data.model2.CoinValue;

import java.util.ArrayList;

/**
 * INSTANCE is shared, but every create call returns a new, empty list.
 */
final class TxIdListFactory extends j implements c.d.a.a_2 {
    public static final TxIdListFactory INSTANCE;

    static {
        INSTANCE = new TxIdListFactory();
    }

    TxIdListFactory() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final ArrayList<CoinValue> create() {
        return new ArrayList();
    }
}
