/*
 * Supplies the initializer for a lazily created country list: each invoke returns a new empty
 * ArrayList of text items, and the lazy delegate keeps the first one.
 */
package com.lornevo.android.presentation.filterExchange;

import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

final class ItemListInit extends kotlin.jvm.internal.Lambda implements Function0 {
    public static final ItemListInit INSTANCE = new ItemListInit();

    ItemListInit() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createList();
    }

    public final ArrayList<TextItem> createList() {
        return new ArrayList();
    }
}
