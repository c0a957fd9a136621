/*
 * Zero-argument function that creates a new empty list of Coin values. OrderPresenter passes
 * INSTANCE to a lazy delegate, so invoke runs only when that list is first read.
 */
package com.lornevo.android.presentation.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model2.Coin;

import java.util.ArrayList;

final class OrderListFactory extends Lambda implements Function0 {
    public static final OrderListFactory INSTANCE = new OrderListFactory();

    OrderListFactory() {
        super(0);
    }

    public final ArrayList<Coin> create() {
        return new ArrayList<>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
