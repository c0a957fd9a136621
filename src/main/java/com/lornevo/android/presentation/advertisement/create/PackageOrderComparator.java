/*
 * Orders AdvertPackage items by ascending fee through compareValues, which puts null fees first;
 * any other item type fails the cast.
 */
package com.lornevo.android.presentation.advertisement.create;

import com.lornevo.android.data.model2.AdvertPackage;

import java.util.Comparator;

public final class PackageOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((AdvertPackage) first).getFee(), (Comparable) ((AdvertPackage) second).getFee());
    }
}
