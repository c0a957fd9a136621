/*
 * Serves as the default one-argument selection function: it takes the selected position and
 * returns Unit without any effect.
 */
package com.lornevo.android.presentation.dialog.select;

// Default selection callback that ignores the selected position
final class NoOpCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    NoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number; anything else fails this cast with ClassCastException.
        this.ignore(((Number) value).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void ignore(int it) {
    }
}
