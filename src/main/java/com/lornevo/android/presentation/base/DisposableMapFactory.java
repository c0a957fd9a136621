package com.lornevo.android.presentation.base;

import c.d.b.j;

import java.util.HashMap;

/**
 * Stateless singleton factory for BasePresenter's tag map; a() returns a new empty HashMap on
 * every call.
 */
final class DisposableMapFactory extends j implements c.d.a.a_2 {
    public static final DisposableMapFactory INSTANCE = new DisposableMapFactory();

    DisposableMapFactory() {
        super(0);
    }

    public final HashMap<String, b.a.b.b_2> createDisposableMap() {
        return new HashMap<>();
    }

    @Override
    public Object a() {
        return this.createDisposableMap();
    }
}
