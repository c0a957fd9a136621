/*
 * Supplies a new MutableLiveData for trade info that holds no value until one is set; each create
 * call builds a separate instance, and the presenter's lazy field calls it once.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.market.TradeInfoData;

final class TradingInfoLiveInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final TradingInfoLiveInitializer INSTANCE = new TradingInfoLiveInitializer();

    TradingInfoLiveInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final MutableLiveData<TradeInfoData> create() {
        return new MutableLiveData<>();
    }
}
