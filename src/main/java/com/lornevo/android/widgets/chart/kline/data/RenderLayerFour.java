/*
 * Widens the inherited range with each visible entry's K, D and J values; NaN values leave it
 * unchanged.
 */
package com.lornevo.android.widgets.chart.kline.data;

/**
 * KDJ panel: the K, D and J lines.
 */
public class RenderLayerFour extends Indicator {

  public RenderLayerFour(int height) {
    super(height);
  }

  @Override
  public void onEntry(int index, Candle candle) {
    include(candle.getKdjK());
    include(candle.getKdjD());
    include(candle.getKdjJ());
  }
}
