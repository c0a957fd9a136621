/*
 * Sorts orders by symbol name descending by swapping the arguments to compareValues, so null names
 * come last; an element that is not an Order fails the cast.
 */
package com.lornevo.android.presentation.openOrders.fragments.history;

import kotlin.comparisons.ComparisonsKt;

import com.lornevo.android.data.model.Order;

import java.util.Comparator;

public final class OrderHistoryPresenter$OrderDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) ((Order) b).getSymbolName(), (Comparable) ((Order) a).getSymbolName());
    }
}
