/*
 * Sorts OverviewMarketItem rows for the market list. Any other element type fails in compare with
 * a ClassCastException.
 */
package com.lornevo.android.presentation.chart.fragments.market;

import java.util.Comparator;

// Orders items by time, newest first.
public final class TimeDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        Long firstTime = ((OverviewMarketItem) first).getTime();
        Long secondTime = ((OverviewMarketItem) second).getTime();
        // The arguments are swapped to reverse the order. compareValues ranks null below any time,
        // so rows with no time go last.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) secondTime, (Comparable) firstTime);
    }
}
