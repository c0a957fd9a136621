package com.lornevo.android.presentation.base;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * Stateless singleton factory for BasePresenter's tag map; invoke() returns a new empty HashMap on
 * every call.
 */
final class DisposableMapFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DisposableMapFactory INSTANCE = new DisposableMapFactory();

    DisposableMapFactory() {
        super(0);
    }

    public final HashMap<String, io.reactivex.disposables.Disposable> createDisposableMap() {
        return new HashMap<>();
    }

    @Override
    public Object invoke() {
        return this.createDisposableMap();
    }
}
