/*
 * Supplies the initializer for the presenter's lazy history live data. It is a stateless singleton
 * Kotlin function of zero arguments whose invoke returns a new empty MutableLiveData on each call,
 * and the presenter's Lazy calls it only once.
 */
package com.lornevo.android.presentation.openOrders.fragments.history;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.openOrders.fragments.history.adapter.OrderHistoryItem;

import java.util.List;

final class OrderHistoryPresenter$LiveDataFactory extends Lambda implements Function0 {
    public static final OrderHistoryPresenter$LiveDataFactory INSTANCE = new OrderHistoryPresenter$LiveDataFactory();

    OrderHistoryPresenter$LiveDataFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    public final MutableLiveData<List<OrderHistoryItem>> createLiveData() {
        return new MutableLiveData<>();
    }

    @Override
    public Object invoke() {
        return this.createLiveData();
    }
}
