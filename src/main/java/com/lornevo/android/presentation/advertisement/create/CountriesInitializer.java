/*
 * Kotlin lazy initializer shared as one instance; each invoke returns a new empty list of
 * TextItem, and the presenter's lazy countries property calls it once, on first access.
 */
package com.lornevo.android.presentation.advertisement.create;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.widgets.list.item.TextItem;

import java.util.ArrayList;

final class CountriesInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CountriesInitializer instance = new CountriesInitializer();

    CountriesInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<TextItem> create() {
        return new ArrayList<>();
    }
}
