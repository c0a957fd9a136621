/*
 * Supplies a fresh, empty list of OrderItem entries as a zero-argument function. The shared
 * INSTANCE is handed to a lazy initializer, which calls invoke to build the list on first access.
 */
package com.lornevo.android.presentation.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.order.fragments.all.items.OrderItem;

import java.util.ArrayList;

final class OrderItemListFactory extends Lambda implements Function0 {
    public static final OrderItemListFactory INSTANCE = new OrderItemListFactory();

    OrderItemListFactory() {
        super(0);
    }

    public final ArrayList<OrderItem> create() {
        return new ArrayList<>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
