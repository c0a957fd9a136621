/*
 * Sorts orders by symbol name ascending using Kotlin's compareValues, which ranks a null name
 * before any other; an element that is not an Order fails the cast.
 */
package com.lornevo.android.presentation.openOrders.fragments.history;

import kotlin.comparisons.ComparisonsKt;

import com.lornevo.android.data.model.Order;

import java.util.Comparator;

public final class OrderHistoryPresenter$OrderAscComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((Comparable) ((Order) a).getSymbolName(), (Comparable) ((Order) b).getSymbolName());
    }
}
