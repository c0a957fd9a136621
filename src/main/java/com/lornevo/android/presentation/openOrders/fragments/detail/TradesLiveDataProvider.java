package com.lornevo.android.presentation.openOrders.fragments.detail;

import android.arch.lifecycle.MutableLiveData;

import c.d.b.j;

import com.lornevo.android.presentation.openOrders.fragments.detail.item.TradeDetailItem;

import java.util.List;

/**
 * Each a() call returns a new, empty MutableLiveData. It holds no value until populateTrades sets
 * one.
 */
final class TradesLiveDataProvider extends j implements c.d.a.a_2 {
    public static final TradesLiveDataProvider INSTANCE = new TradesLiveDataProvider();

    TradesLiveDataProvider() {
        super(0);
    }

    @Override
    public MutableLiveData<List<TradeDetailItem>> a() {
        return new MutableLiveData();
    }
}
