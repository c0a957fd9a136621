package com.utilities.lib.cache;

import c.d.b.j;

import com.google.gson.Gson;

/**
 * Supplies PreferenceStore's Gson. Each a() call builds a new default Gson.
 */
final class GsonFactory extends j implements c.d.a.a_2 {
    public static final GsonFactory INSTANCE;

    @Override
    public Object a() {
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
