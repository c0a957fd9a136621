package com.lornevo.android.presentation.advertisement.create;

import c.d.b.j;

import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;

import java.util.ArrayList;

final class CoinsInitializer extends j implements c.d.a.a_2 {
    public static final CoinsInitializer instance = new CoinsInitializer();

    CoinsInitializer() {
        super(0);
    }

    @Override
    public Object a() {
        return create();
    }

    /**
     * Supplies a fresh empty list for the presenter's coins field on every call.
     */
    public final ArrayList<ChooseCoinItem> create() {
        return new ArrayList<>();
    }
}
