package com.lornevo.android.presentation.base.adapter;

import c.d.b.j;
import c.n;

/**
 * Default no-op click handler. The value passed to a() must be a Number, or a ClassCastException
 * is thrown.
 */
final class ListAdapterDefaultCallback extends j implements c.d.a.b_2 {
    public static final ListAdapterDefaultCallback INSTANCE = new ListAdapterDefaultCallback();

    ListAdapterDefaultCallback() {
        super(1);
    }

    public final void onDefaultClick(int it) {
    }

    @Override
    public Object a(Object value) {
        this.onDefaultClick(((Number) value).intValue());
        return n.a;
    }
}
