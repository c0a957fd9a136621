/*
 * Sorts orders by filled percentage, filledSize divided by volume times 100, smallest first; both
 * arguments are cast to Order, so other element types throw ClassCastException.
 */
package com.lornevo.android.presentation.openOrders.fragments.list.adapter;

import com.lornevo.android.data.model.Order;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FilledPercentAscComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      Order order = (Order) a;
      Long filledSize = order.getFilledSize();
      double otherPercent = 0.0D;
      double percent;
      if (filledSize != null) {
         long filled = filledSize.longValue();
         Long volume = order.getVolume();
         // A null filled size counts as 0% and a null volume as 0, where the double division gives
         // Infinity or, for 0/0, NaN. Example: filled 25, volume 200 gives 12.5.
         percent = (double) filled / (volume != null ? volume.longValue() : 0L) * 100;
      } else {
         percent = 0.0D;
      }

      Comparable first = (Comparable) Double.valueOf(percent);
      order = (Order) b;
      Long otherFilledSize = order.getFilledSize();
      if (otherFilledSize != null) {
         long filled = otherFilledSize.longValue();
         Long volume = order.getVolume();
         otherPercent = (double) filled / (volume != null ? volume.longValue() : 0L) * 100;
      }

      return ComparisonsKt.compareValues(first, (Comparable) Double.valueOf(otherPercent));
   }
}
