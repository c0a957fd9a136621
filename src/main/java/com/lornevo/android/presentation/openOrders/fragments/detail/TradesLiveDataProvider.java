package com.lornevo.android.presentation.openOrders.fragments.detail;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.openOrders.fragments.detail.item.TradeDetailItem;

import java.util.List;

/**
 * Each invoke() call returns a new, empty MutableLiveData. It holds no value until populateTrades sets
 * one.
 */
final class TradesLiveDataProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final TradesLiveDataProvider INSTANCE = new TradesLiveDataProvider();

    TradesLiveDataProvider() {
        super(0);
    }

    @Override
    public MutableLiveData<List<TradeDetailItem>> invoke() {
        return new MutableLiveData();
    }
}
