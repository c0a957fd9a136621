/*
 * Sorts OrderModel items by price, highest first, by swapping the arguments to compareValues, so
 * null prices end up last.
 */
package com.lornevo.android.data;

import com.lornevo.android.data.market.OrderModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DescendingPriceComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o1, T o2) { return ComparisonsKt.compareValues(((OrderModel) o2).getPrice(), ((OrderModel) o1).getPrice());
    }
}
