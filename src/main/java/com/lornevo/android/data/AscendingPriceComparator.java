/*
 * Sorts OrderModel items by price, lowest first. Kotlin's compareValues puts null prices first,
 * and any item that is not an OrderModel fails the cast.
 */
package com.lornevo.android.data;

import com.lornevo.android.data.market.OrderModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AscendingPriceComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T o1, T o2) {
        return ComparisonsKt.compareValues(((OrderModel) o1).getPrice(), ((OrderModel) o2).getPrice());
    }
}
