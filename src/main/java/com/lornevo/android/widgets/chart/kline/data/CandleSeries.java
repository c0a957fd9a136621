/*
 * Keeps an ordered list of candles, derives their technical indicator values, and computes the
 * value range a chart needs for a window of entries. Callers add candles with addEntry and then
 * run calculateIndicators, which walks the whole list once per indicator and writes the results
 * into each candle. The moving averages go first because the Bollinger pass reads each candle's
 * 20-entry average. One of the three compute methods then fills the shared minValue, maxValue,
 * minIndex and maxIndex for a window, so the method that ran last decides what the getters return.
 */
package com.lornevo.android.widgets.chart.kline.data;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class CandleSeries {

  private int priceScale = 2, volumeScale = 2;

  private float minValue, maxValue, minY, maxY;

  /**
   * highlightIndex uses -1 for no highlighted entry; computeYBounds sets it, and only reset puts
   * it back to -1.
   */
  private int minIndex, maxIndex, highlightIndex = -1, selectedIndex;

  private final List<Candle> entries = new ArrayList<>();

  private float offset = 0;

  private boolean autoScale = true;

  /**
   * Keeps running sums: each close and volume is added, and once a window is full the value that
   * drops out is subtracted. Before a window fills, the sum is divided by i + 1, so for closes 10,
   * 12 and 14 the third candle gets ma5 = 36 / 3 = 12.
   */
  private void calcMovingAverages() {

    float ma5Close = 0.0f, ma10Close = 0.0f, ma20Close = 0.0f;
    float ma5Volume = 0.0f, ma10Volume = 0.0f;

    for (int i = 0; i < entries.size(); i++) {

      Candle candle = entries.get(i);

      ma5Close += candle.getClose();
      ma10Close += candle.getClose();
      ma20Close += candle.getClose();
      ma5Volume += candle.getVolume();
      ma10Volume += candle.getVolume();

      float volume5Result, volume10Result;

      if (i >= 5) {
        ma5Close -= entries.get(i - 5).getClose();
        candle.setMa5(ma5Close / 5);
        ma5Volume -= (float) entries.get(i - 5).getVolume();
        volume5Result = ma5Volume / 5;
      } else {
        candle.setMa5(ma5Close / (i + 1f));
        volume5Result = ma5Volume / (i + 1f);
      }

      candle.setVolumeMa5(volume5Result);

      if (i >= 10) {
        ma10Close -= entries.get(i - 10).getClose();
        candle.setMa10(ma10Close / 10);
        ma10Volume -= (float) entries.get(i - 10).getVolume();
        volume10Result = ma10Volume / 10;
      } else {
        candle.setMa10(ma10Close / (i + 1f));
        volume10Result = ma10Volume / (i + 1f);
      }

      candle.setVolumeMa10(volume10Result);

      if (i >= 20) {
        ma20Close -= entries.get(i - 20).getClose();
        candle.setMa20(ma20Close / 20);
      } else {
        candle.setMa20(ma20Close / (i + 1f));
      }

    }

  }

  /**
   * Exponential averages with weights 2/13 and 2/27 for the 12- and 26-term lines and 2/10 for the
   * signal line. The first close seeds both averages, so the first candle gets dif, dea and macd
   * of 0.
   */
  private void calcMacd() {

    float ema12 = 0.0f, ema26 = 0.0f, dea = 0.0f;

    for (int i = 0; i < entries.size(); i++) {

      Candle candle = entries.get(i);

      if(i == 0) {
        ema12 = candle.getClose();
        ema26 = candle.getClose();
      } else {
        ema12 = (ema12 * 11) / 13 + 2 * candle.getClose() / 13;
        ema26 = (ema26 * 25) / 27 + 2 * candle.getClose() / 27;
      }

      float diff = ema12 - ema26;
      dea = (dea * 8) / 10 + (2 * diff) / 10;
      float macd = 2 * (diff - dea);

      candle.setDif(diff);
      candle.setDea(dea);
      candle.setMacd(macd);

    }

  }

  /**
   * Reads getMa20, so calcMovingAverages must run first. The window holds the last period closes
   * up to i, at most 20. Because i is at least 1 here, period is at least 2, and the division by
   * period - 1 never divides by zero.
   */
  private void calcBollinger() {
    for (int i = 0; i < entries.size(); i++) {
      Candle candle = entries.get(i);

      if (i == 0) {
        candle.setMiddleBand(candle.getClose());
        candle.setUpperBand(Float.NaN);
        candle.setLowerBand(Float.NaN);
      } else {
        int period = i < 20 ? i + 1 : 20;
        float variance = 0f;

        // The pre-increment makes j run from i - period + 1 to i inclusive, which is exactly
        // period closes.
        for (int j = i - period; ++j <= i; ) {
          float closePrice = entries.get(j).getClose();
          float diff = closePrice - candle.getMa20();
          variance += diff * diff;
        }

        variance = variance / (period - 1);
        float standardDeviation = (float) Math.sqrt(variance);

        candle.setMiddleBand(candle.getMa20());
        candle.setUpperBand(candle.getMiddleBand() + 2 * standardDeviation);
        candle.setLowerBand(candle.getMiddleBand() - 2 * standardDeviation);
      }

    }
  }

  /**
   * Uses closes only. The up move is the rise over the previous close, or 0, and the other move is
   * the absolute change; both are smoothed as (previous * (n - 1) + move) / n for n = 6, 12 and
   * 24. Each stored value is the up-to-other ratio for one n, times 100. A rise from 10 to 12 at i
   * = 1 gives both moves 2, so every ratio is 100.
   */
  private void calcDmi() {
    int period1 = 6, period2 = 12, period3 = 24;

    float previousPlusDiEma = 0.0f;
    float previousMinusDiEma = 0.0f;
    float previousPlusDiEma2 = 0.0f;
    float previousMinusDiEma2 = 0.0f;
    float previousPlusDiEma3 = 0.0f;
    float previousMinusDiEma3 = 0.0f;

    for (int i = 0; i < entries.size(); i++) {
      Candle candle = entries.get(i);
      float plusDi, minusDi, adx;

      if (i == 0) {
        previousPlusDiEma = previousPlusDiEma2 = previousPlusDiEma3 = 0.0f;
        previousMinusDiEma = previousMinusDiEma2 = previousMinusDiEma3 = 0.0f;
        plusDi = minusDi = adx = 0.0f;
      } else {
        float high = candle.getClose();
        float low = entries.get(i - 1).getClose();

        float plusDm = Math.max(0, high - low);
        float minusDm = Math.abs(candle.getClose() - entries.get(i - 1).getClose());

        previousPlusDiEma = (previousPlusDiEma * (period1 - 1) + plusDm) / period1;
        previousMinusDiEma = (previousMinusDiEma * (period1 - 1) + minusDm) / period1;

        previousPlusDiEma2 = (previousPlusDiEma2 * (period2 - 1) + plusDm) / period2;
        previousMinusDiEma2 = (previousMinusDiEma2 * (period2 - 1) + minusDm) / period2;

        previousPlusDiEma3 = (previousPlusDiEma3 * (period3 - 1) + plusDm) / period3;
        previousMinusDiEma3 = (previousMinusDiEma3 * (period3 - 1) + minusDm) / period3;

        plusDi = (previousPlusDiEma / previousMinusDiEma) * 100f;
        minusDi = (previousPlusDiEma2 / previousMinusDiEma2) * 100f;
        adx = (previousPlusDiEma3 / previousMinusDiEma3) * 100f;
      }

      candle.setPlusDi(plusDi);
      candle.setMinusDi(minusDi);
      candle.setAdx(adx);
    }
  }

  private void calcKdj() {
    float k = 0.0f;
    float d = 0.0f;

    for (int i = 0; i < entries.size(); i++) {
      Candle candle = entries.get(i);

      // The window covers up to nine entries, i - 8 through i, cut off at the start of the list.
      int startIndex = i - 8;
      startIndex = Math.max(startIndex, 0);

      float highestHigh = Float.MIN_VALUE;
      float lowestLow = Float.MAX_VALUE;
      for (int j = startIndex; j <= i; j++) {
        highestHigh = Math.max(highestHigh, entries.get(j).getHigh());
        lowestLow = Math.min(lowestLow, entries.get(j).getLow());
      }

      // Places the close within the window's low-to-high span on a 0 to 100 scale: low 10, high 20
      // and close 15 give 50. When high and low coincide and the close equals them, this is 0/0
      // and gives NaN.
      float rsv = ((candle.getClose() - lowestLow) * 100f) / (highestHigh - lowestLow);

      if(i == 0) {

        // The first entry falls back to 0 when RSV is NaN. Later entries keep the previous K and D.
        if(Float.isNaN(rsv)) {
          k = 0;
          d = 0;
        } else {
          k = rsv;
          d = k;
        }

      } else if (!Float.isNaN(rsv)) {
        // Each step moves K a third of the way toward RSV and D a third of the way toward K; J =
        // 3K - 2D can leave the 0 to 100 range.
        k = (rsv +  2 * k) / 3;
        d = (2 * d + k) / 3;
      }

      candle.setKdjK(k);
      candle.setKdjD(d);
      candle.setKdjJ(3 * k - 2 * d);
    }

  }

  public int getPriceScale() {
    return priceScale;
  }

  public void setPriceScale(int priceScale) {
    this.priceScale = priceScale;
  }

  /**
   * Scans closes from start to end - 1. An end below 2, or at or past the list size, is replaced
   * by the size: for 50 entries and start 10, end 30 scans 10 to 29 and end 60 scans 10 to 49.
   */
  public void computeRange(int start, int end) {

    if (end < 2 || end >= entries.size()) {
      end = entries.size();
    }
    end = end - 1;

    minValue = Float.MAX_VALUE;
    maxValue = -Float.MAX_VALUE;

    for (int i = start; i <= end; i++) {
      Candle candle = entries.get(i);

      if (candle.getClose() < minValue) {
        minValue = candle.getClose();
        minIndex = i;
      }

      if (candle.getClose() > maxValue) {
        maxValue = candle.getClose();
        maxIndex = i;
      }
    }
  }

  /**
   * Fits a line chart: minValue and maxValue come from the prices in the window, and
   * highlightIndex becomes the last highlighted entry in it. The y bounds are then made symmetric
   * around the midpoint of the averages at highlightIndex and at the entry after it.
   */
  public void computeYBounds(int start, int end, float quarter, float half) {

    if (end < 2 || end >= entries.size()) {
      end = entries.size();
    }
    end = end - 1;

    minValue = Float.MAX_VALUE;
    maxValue = -Float.MAX_VALUE;

    for (int i = start; i <= end; i++) {
      Candle candle = entries.get(i);

      if (candle.getPrice() < minValue) {
        minValue = candle.getPrice();
        minIndex = i;
      }

      if (candle.getPrice() > maxValue) {
        maxValue = candle.getPrice();
        maxIndex = i;
      }

      if (candle.isHighlighted()) {
        highlightIndex = i;
      }


    }

    if (!entries.isEmpty()) {

      float  avg1 = 0, avg2 = 0;

      int t1 = -1, t2 = -1;

      if (highlightIndex != -1) {
        t1 = highlightIndex;
      }

      // With no highlight, t2 becomes 0, so avg is half of the first entry's average.
      if (entries.size() > highlightIndex + 1) {
        t2 = highlightIndex + 1;
      }

      if (t1 != -1) {
        avg1 = entries.get(t1).getAverage();
      }

      if (t2 != -1) {
        avg2 = entries.get(t2).getAverage();
      }

      minY = entries.get(0).getAverage();
      maxY = entries.get(entries.size() - 1).getAverage();

      float avg = (avg1 + avg2) / 2.0f;
      float top = avg - minY, bottom = maxY - avg;

      // half selects the mode: scaled by quarter, halved, or symmetric around avg
      if (half > 0 ) {

        // Take a first average of 10, a last average of 14 and an avg of 12, so top and bottom are
        // both 2. A positive half with quarter 1.5 then gives bounds of 9 to 15, half 0 gives 11
        // to 13, and a negative half gives 10 to 14.
        if(top > bottom) {
          float adjust = top * quarter;
          minY = avg - adjust;
          maxY = avg + adjust;
        } else {
          float adjust = bottom * quarter;
          minY = avg - adjust;
          maxY = avg + adjust;
        }

      } else if(half == 0) {

        if(top > bottom) {
          float adjust = top / 2;
          minY = avg - adjust;
          maxY = avg + adjust;
        } else {
          float adjust = bottom / 2;
          minY = avg - adjust;
          maxY = avg + adjust;
        }

      } else {

        if(top > bottom) {
          minY = avg - top;
          maxY = avg + top;
        } else {
          minY = avg - bottom;
          maxY = avg + bottom;
        }

        Timber.d( "minX: %s - maxX: %s", minY, maxY);
      }
    }



  }

  /**
   * Fits a candlestick chart: lows, highs and the three moving averages widen the range, while
   * minIndex and maxIndex follow only the lowest low and the highest high. Each enabled indicator
   * is reset before the scan, then receives every candle of the window through onEntry in index
   * order.
   */
  public void computeIndicatorRange(int start, int end, List<Indicator> indicators) {

    if (end < 2 || end >= entries.size()) {
      end = entries.size();
    }

    end = end - 1;

    minValue = Float.MAX_VALUE;
    maxValue = -Float.MAX_VALUE;

    if(indicators != null) {
      for (Indicator indicator: indicators) {

        if(!indicator.isEnabled()) {
          continue;
        }
        indicator.reset();
      }
    }

    for (int i = start; i <= end; i++) {

      Candle candle = entries.get(i);

      if (candle.getLow() < minValue) {
        minValue = candle.getLow();
        minIndex = i;
      }
      minValue = Math.min(minValue, candle.getMa5());
      minValue = Math.min(minValue, candle.getMa10());
      minValue = Math.min(minValue, candle.getMa20());


      if (candle.getHigh() > maxValue) {
        maxValue = candle.getHigh();
        maxIndex = i;
      }

      maxValue = Math.max(maxValue, candle.getMa5());
      maxValue = Math.max(maxValue, candle.getMa10());
      maxValue = Math.max(maxValue, candle.getMa20());

      if(indicators != null) {
        for (Indicator indicator: indicators) {

          if(!indicator.isEnabled()) {
            continue;
          }
          indicator.onEntry(i, candle);
        }
      }


    }
  }

  /**
   * Forgets the computed ranges, the highlight and the selection. The entries and the indicator
   * values stay; the next compute call fills the ranges again.
   */
  public void reset() {
    minValue = maxValue = minY = maxY = 0;
    minIndex = maxIndex = 0;
    highlightIndex = -1;
    selectedIndex = 0;
  }

  /**
   * Adds without recomputing; the new candle's indicator fields stay unset until
   * calculateIndicators runs again.
   */
  public void addEntry(Candle entry) {
    entries.add(entry);
  }

  public void setAutoScale(boolean autoScale) {
    this.autoScale = autoScale;
  }

  public int getVolumeScale() {
    return volumeScale;
  }

  public void setVolumeScale(int volumeScale) {
    this.volumeScale = volumeScale;
  }

  public List<Candle> getEntries() {
    return entries;
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public float getMinValue() {
    return minValue;
  }

  public float getMaxValue() {
    return maxValue;
  }

  public float getMaxY() {
    return maxY;
  }

  public float getMinY() {
    return minY;
  }

  public int getHighlightIndex() {
    return highlightIndex;
  }

  public float getValueRange() {
    return maxValue - minValue;
  }

  public float getYRange() {
    return maxY - minY;
  }

  public int getMinIndex() {
    return minIndex;
  }

  public int getMaxIndex() {
    return maxIndex;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public Candle getSelected() {

    // Index 0 is treated like an out-of-range index, so the first entry is never returned as the
    // selection.
    if (selectedIndex <= 0 || selectedIndex >= entries.size()) {
      return null;
    }

    return entries.get(selectedIndex);
  }

  public float getOffset() {
    return offset;
  }

  public boolean isAutoScale() {
    return autoScale;
  }

  public void calculateIndicators() {
    calcMovingAverages();
    calcMacd();
    calcBollinger();
    calcDmi();
    calcKdj();
  }
}
