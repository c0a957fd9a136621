package com.lornevo.android.presentation.base.adapter;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Default no-op click handler. The value passed to invoke() must be a Number, or a
 * ClassCastException is thrown.
 */
final class ListAdapterDefaultCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final ListAdapterDefaultCallback INSTANCE = new ListAdapterDefaultCallback();

    ListAdapterDefaultCallback() {
        super(1);
    }

    public final void onDefaultClick(int it) {
    }

    @Override
    public Object invoke(Object value) {
        this.onDefaultClick(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
