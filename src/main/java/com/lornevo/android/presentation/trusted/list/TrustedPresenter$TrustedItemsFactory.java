/*
 * Provides the initial value of TrustedPresenter's row list. The Lazy keeps the first result, so
 * one list per presenter backs the screen and is handed to its adapter.
 */
package com.lornevo.android.presentation.trusted.list;

import kotlin.jvm.internal.Lambda;

import com.lornevo.android.data.model2.TradeVolume;

import java.util.ArrayList;

/**
 * Supplies the trusted item list for TrustedPresenter. Every call to invoke() returns a new, empty
 * ArrayList.
 */
final class TrustedPresenter$TrustedItemsFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Holds no state, so one instance serves every presenter's Lazy.
     */
    public static final TrustedPresenter$TrustedItemsFactory INSTANCE;

    static {
        TrustedPresenter$TrustedItemsFactory instance = new TrustedPresenter$TrustedItemsFactory();
        INSTANCE = instance;
    }

    TrustedPresenter$TrustedItemsFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        return this.createTrustedItems();
    }

    public final ArrayList<TradeVolume> createTrustedItems() {
        return new ArrayList();
    }
}
