package com.lornevo.android.presentation.advertisement.create;

import c.d.b.j;

import com.lornevo.android.presentation.widgets.adapter.items.TextItem;

import java.util.ArrayList;

final class CountriesInitializer extends j implements c.d.a.a_2 {
    public static final CountriesInitializer instance = new CountriesInitializer();

    CountriesInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    /**
     * Supplies a fresh empty list for the presenter's countries field on every call.
     */
    public final ArrayList<TextItem> create() {
        return new ArrayList<>();
    }
}
