/*
 * Uses the same filled-percentage measure as the ascending comparator, but with the arguments
 * swapped so the highest fill sorts first.
 */
package com.lornevo.android.presentation.openOrders.fragments.list.adapter;

import com.lornevo.android.data.model.Order;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FilledPercentDescComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T a, T b) {
      // Reading b first is what reverses the order: with a at 80% and b at 20%, the code compares
      // 20 with 80, which is negative, so a sorts ahead of b. Null fills count as 0% and null
      // volumes as 0.
      Order order = (Order) b;
      Long filledSize = order.getFilledSize();
      double otherPercent = 0.0D;
      double percent;
      if (filledSize != null) {
         long filled = filledSize.longValue();
         Long volume = order.getVolume();
         percent = (double) filled / (volume != null ? volume.longValue() : 0L) * 100;
      } else {
         percent = 0.0D;
      }

      Comparable first = (Comparable) Double.valueOf(percent);
      order = (Order) a;
      Long otherFilledSize = order.getFilledSize();
      if (otherFilledSize != null) {
         long filled = otherFilledSize.longValue();
         Long volume = order.getVolume();
         long volumeValue = volume != null ? volume.longValue() : 0L;
         otherPercent = (double) filled / volumeValue * 100;
      }

      return ComparisonsKt.compareValues(first, (Comparable) Double.valueOf(otherPercent));
   }
}
