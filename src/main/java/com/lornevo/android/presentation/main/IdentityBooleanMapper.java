/*
 * Func1 adapter kept as one shared INSTANCE. call casts its argument to Boolean and passes it to
 * mapBoolean, which returns the same truth value. A null argument fails on unboxing.
 */
package com.lornevo.android.presentation.main;

import rx.functions.Func1;

// Passes the connectivity flag on unchanged.
final class IdentityBooleanMapper<T, R> implements Func1 {

    public static final IdentityBooleanMapper INSTANCE = new IdentityBooleanMapper();

    IdentityBooleanMapper() {
    }

    public final Boolean mapBoolean(Boolean should) {
        return should ? true : should;
    }

    @Override
    public Object call(Object value) {
        return mapBoolean((Boolean) value);
    }
}
