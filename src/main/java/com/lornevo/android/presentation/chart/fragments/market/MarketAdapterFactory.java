package com.lornevo.android.presentation.chart.fragments.market;

import a.a.b.b_2;

import c.d.b.j;

/**
 * One shared instance. Every call builds a new, empty trade adapter.
 */
final class MarketAdapterFactory extends j implements c.d.a.a_2 {
    public static final MarketAdapterFactory INSTANCE = new MarketAdapterFactory();

    MarketAdapterFactory() {
        super(0);
    }

    @Override
    public final Object a() {
        return createAdapter();
    }

    public final b_2<OverviewMarketItem> createAdapter() {
        return new b_2<OverviewMarketItem>(null);
    }
}
