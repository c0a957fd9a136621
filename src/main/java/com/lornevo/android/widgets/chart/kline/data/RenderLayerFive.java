/*
 * Widens the inherited range with each visible entry's upper, middle and lower band, so all three
 * bands fit.
 */
package com.lornevo.android.widgets.chart.kline.data;

/**
 * Bollinger panel: the upper, middle and lower bands.
 */
public class RenderLayerFive extends Indicator {

  public RenderLayerFive(int height) {
    super(height);
  }

  @Override
  public void onEntry(int index, Candle candle) {
    include(candle.getUpperBand());
    include(candle.getMiddleBand());
    include(candle.getLowerBand());
  }
}
