/*
 * Widens the range with each entry's volume and its two volume averages, which are narrowed from
 * double to float.
 */
package com.lornevo.android.widgets.chart.kline.data;

/**
 * Volume panel: its range runs from 0 to the highest volume or volume average.
 */
public class RenderLayerOne extends Indicator {

  public RenderLayerOne(int height) {
    super(height);
  }

  @Override
  public void onEntry(int index, Candle candle) {
    // Passing 0 for every entry keeps the base of the bars inside the range.
    include(0f);
    include(candle.getVolume());
    include((float) candle.getVolumeMa5());
    include((float) candle.getVolumeMa10());
  }
}
