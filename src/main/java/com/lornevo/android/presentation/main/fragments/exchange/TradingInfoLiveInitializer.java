package com.lornevo.android.presentation.main.fragments.exchange;

import android.arch.lifecycle.MutableLiveData;

import c.d.b.j;

import com.lornevo.android.data.remote.response.TradingInfo;

/**
 * Returns a new, empty MutableLiveData on each call, so no trading info is set at first.
 */
final class TradingInfoLiveInitializer extends j implements c.d.a.a_2 {
    public static final TradingInfoLiveInitializer INSTANCE = new TradingInfoLiveInitializer();

    TradingInfoLiveInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    public final MutableLiveData<TradingInfo> create() {
        return new MutableLiveData<>();
    }
}
