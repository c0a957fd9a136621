/*
 * Creates an empty, mutable list of ChooseCoinItem entries on each invoke. AllOrdersPresenter uses
 * INSTANCE as the lazy initializer of its coin list, which updateCoins later clears and refills.
 */
package com.lornevo.android.presentation.order.fragments.all;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;

import java.util.ArrayList;

final class AdItemListFactory extends Lambda implements Function0 {
        public static final AdItemListFactory INSTANCE = new AdItemListFactory();

        AdItemListFactory() {
        super(0);
    }

    public final ArrayList<ChooseCoinItem> create() {
        return new ArrayList<ChooseCoinItem>();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
