/*
 * Supplies the empty FlexibleAdapter of market items that OverviewMarketFragment's lazy
 * marketAdapter property creates on first access, as one shared stateless Function0.
 */
package com.lornevo.android.presentation.chart.fragments.market;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Lambda;

final class MarketAdapterFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final MarketAdapterFactory INSTANCE = new MarketAdapterFactory();

    MarketAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return createAdapter();
    }

    public final FlexibleAdapter<OverviewMarketItem> createAdapter() {
        // The null item list starts the adapter empty; refreshList fills it later through
        // updateDataSet.
        return new FlexibleAdapter<OverviewMarketItem>(null);
    }
}
