package com.utilities.lib.cache;

import c.d.b.j;

import java.util.ArrayList;

/**
 * Supplies PreferenceStore's emitter list. Each a() call returns a new empty ArrayList.
 */
final class EmitterListFactory extends j implements c.d.a.a_2 {
    public static final EmitterListFactory INSTANCE;

    @Override
    public Object a() {
        return createEmitters();
    }

    public final ArrayList createEmitters() {
        return new ArrayList();
    }

    EmitterListFactory() {
        super(0);
    }

    static {
        EmitterListFactory factory = new EmitterListFactory();
        INSTANCE = factory;
    }
}
