package com.lornevo.android.presentation.base;

import c.d.b.j;

/**
 * Stateless singleton factory for BasePresenter's composite; a() builds a new instance on every
 * call.
 */
final class CompositeDisposableFactory extends j implements c.d.a.a_2 {
    public static final CompositeDisposableFactory INSTANCE = new CompositeDisposableFactory();

    CompositeDisposableFactory() {
        super(0);
    }

    public final b.a.b.a_2 createCompositeDisposable() {
        return new b.a.b.a_2();
    }

    @Override
    public Object a() {
        return this.createCompositeDisposable();
    }
}
