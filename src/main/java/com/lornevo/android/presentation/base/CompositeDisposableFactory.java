package com.lornevo.android.presentation.base;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton factory for BasePresenter's composite; invoke() builds a new instance on
 * every call.
 */
final class CompositeDisposableFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CompositeDisposableFactory INSTANCE = new CompositeDisposableFactory();

    CompositeDisposableFactory() {
        super(0);
    }

    public final io.reactivex.disposables.CompositeDisposable createCompositeDisposable() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public Object invoke() {
        return this.createCompositeDisposable();
    }
}
