/*
 * Kotlin lazy initializer shared as one instance; each invoke returns a new empty list of
 * ChooseCoinItem, and the presenter's lazy coins property calls it once, on first access.
 */
package com.lornevo.android.presentation.advertisement.create;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;

import java.util.ArrayList;

final class CoinsInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final CoinsInitializer instance = new CoinsInitializer();

    CoinsInitializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return create();
    }

    public final ArrayList<ChooseCoinItem> create() {
        return new ArrayList<>();
    }
}
