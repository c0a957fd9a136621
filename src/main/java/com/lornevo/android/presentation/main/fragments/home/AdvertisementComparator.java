/*
 * Casts both arguments to ChooseCoinItem, so any other element type throws ClassCastException, and
 * compares their data names with Kotlin compareValues, which puts a null name before any non-null
 * one.
 */
package com.lornevo.android.presentation.main.fragments.home;

import com.lornevo.android.presentation.advertisement.create.items.ChooseCoinItem;

import java.util.Comparator;

// Orders coin items by coin name.
public final class AdvertisementComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T obj1, T obj2) {
      ChooseCoinItem first = (ChooseCoinItem)obj1;
      String firstName = first.getData().getName();
      ChooseCoinItem second = (ChooseCoinItem)obj2;
      return kotlin.comparisons.ComparisonsKt.compareValues((Comparable)firstName, (Comparable)second.getData().getName());
   }
}
