/*
 * Produces a new empty list of flexible adapter items on each invoke. AllOrdersPresenter uses
 * INSTANCE to lazily create its order list, which loadOrders fills with OrderItem entries.
 */
package com.lornevo.android.presentation.order.fragments.all;

import eu.davidea.flexibleadapter.items.IFlexible;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class ItemListFactory extends Lambda implements Function0 {
    public static final ItemListFactory INSTANCE = new ItemListFactory();

    ItemListFactory() {
        super(0);
    }

    public final ArrayList<IFlexible<?>> create() {
        return new ArrayList<IFlexible<?>>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
