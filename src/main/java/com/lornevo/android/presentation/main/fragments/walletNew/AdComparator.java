/*
 * Orders coin choices alphabetically by their coin data's name, casting both arguments to
 * ChooseCoinItem; filterAds uses it to sort its result, and Kotlin's compareValues puts null names
 * first.
 */
package com.lornevo.android.presentation.main.fragments.walletNew;

import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;

import java.util.Comparator;

public final class AdComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((ChooseCoinItem) t).getData().getName(),
                (Comparable) ((ChooseCoinItem) t2).getData().getName());
    }
}
