/*
 * Kotlin Function0 used as PreferenceStore's lazy initializer for its emitter list. One INSTANCE
 * is shared by every store, but each store's Lazy invokes it once and each call makes a new list,
 * so no two stores share a list.
 */
package com.utilities.lib.cache;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * Supplies PreferenceStore's emitter list. Each invoke() call returns a new empty ArrayList.
 */
final class EmitterListFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final EmitterListFactory INSTANCE;

    @Override
    public Object invoke() {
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
