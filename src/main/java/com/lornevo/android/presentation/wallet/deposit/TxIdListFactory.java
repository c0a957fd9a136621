package com.lornevo.android.presentation.wallet.deposit;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model2.CoinValue;

import java.util.ArrayList;

/**
 * Each call to invoke() returns a new empty list. The presenter constructor fills it from the cached
 * config.
 */
final class TxIdListFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final TxIdListFactory INSTANCE = new TxIdListFactory();

    public final ArrayList<CoinValue> createTxIdList() {
        return new ArrayList();
    }

    TxIdListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createTxIdList();
    }
}
