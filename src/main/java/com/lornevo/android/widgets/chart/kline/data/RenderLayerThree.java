/*
 * Widens the inherited range with each visible entry's +DI, -DI and ADX values, so all three lines
 * fit.
 */
package com.lornevo.android.widgets.chart.kline.data;

/**
 * DMI panel: +DI, -DI and ADX.
 */
public class RenderLayerThree extends Indicator {

  public RenderLayerThree(int height) {
    super(height);
  }

  @Override
  public void onEntry(int index, Candle candle) {
    include(candle.getPlusDi());
    include(candle.getMinusDi());
    include(candle.getAdx());
  }
}
