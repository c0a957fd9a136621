package com.lornevo.android.presentation.main.fragments.exchange;

import android.arch.lifecycle.LiveData;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.repository.OrderRepository;

/**
 * Each create call builds a new OrderRepository and returns its open order count LiveData.
 */
final class OpenOrderCountInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final OpenOrderCountInitializer INSTANCE = new OpenOrderCountInitializer();

    OpenOrderCountInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final LiveData<Integer> create() {
        return new OrderRepository().getOrderCount();
    }
}
