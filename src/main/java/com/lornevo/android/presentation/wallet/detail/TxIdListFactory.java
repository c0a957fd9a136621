/*
 * Supplies an empty, mutable CoinValue list; the presenter uses the shared INSTANCE as a lazy
 * initializer and then fills the list from the cached config.
 */
package com.lornevo.android.presentation.wallet.detail;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model2.CoinValue;

import java.util.ArrayList;

final class TxIdListFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final TxIdListFactory INSTANCE;

    static {
        INSTANCE = new TxIdListFactory();
    }

    TxIdListFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<CoinValue> create() {
        return new ArrayList();
    }
}
