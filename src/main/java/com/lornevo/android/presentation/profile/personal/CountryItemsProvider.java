/*
 * Supplies a new empty TextItem list on each call. The presenter uses it to create its country
 * list lazily, and loadData then fills that list in place.
 */
package com.lornevo.android.presentation.profile.personal;

import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

final class CountryItemsProvider implements Function0<ArrayList<TextItem>> {
    public static final CountryItemsProvider INSTANCE = new CountryItemsProvider();

    CountryItemsProvider() {}

    @Override
    public ArrayList<TextItem> invoke() {
        return new ArrayList<>();
    }
}
