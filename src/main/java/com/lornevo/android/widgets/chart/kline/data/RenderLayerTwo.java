/*
 * Widens the range with each entry's DIF, DEA and MACD values, adding 0 so that the bars' base
 * line stays in range.
 */
package com.lornevo.android.widgets.chart.kline.data;

/**
 * MACD panel: DIF, DEA and the MACD bars, whose base line 0 is always in range.
 */
public class RenderLayerTwo extends Indicator {

  public RenderLayerTwo(int height) {
    super(height);
  }

  @Override
  public void onEntry(int index, Candle candle) {
    include(0f);
    include(candle.getDif());
    include(candle.getDea());
    include(candle.getMacd());
  }
}
