/*
 * Kotlin Function0 passed to PreferenceStore's lazy Gson field. One INSTANCE serves every store,
 * and each store's Lazy invokes it at most once, which gives that store its own Gson.
 */
package com.utilities.lib.cache;

import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;

/**
 * Supplies PreferenceStore's Gson. Each invoke() call builds a new default Gson.
 */
final class GsonFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final GsonFactory INSTANCE;

    @Override
    public Object invoke() {
        return createGson();
    }

    public final Gson createGson() {
        return new Gson();
    }

    GsonFactory() {
        super(0);
    }

    static {
        GsonFactory factory = new GsonFactory();
        INSTANCE = factory;
    }
}
