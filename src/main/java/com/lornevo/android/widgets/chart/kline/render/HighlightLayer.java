/*
 * Clips to the bounds and strokes three moving-average polylines over the visible entries, with no
 * frame. min and max are not used.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;

/**
 * The MA5, MA10 and MA20 lines over the candles of the main chart, in the colours the highlight
 * text uses for them.
 */
public class HighlightLayer extends SeriesPainter {

  private final Paint ma5Paint = strokePaint();
  private final Paint ma10Paint = strokePaint();
  private final Paint ma20Paint = strokePaint();

  @Override
  public void drawHighlight(Canvas canvas, int start, int end, float min, float max) {
    canvas.save();
    canvas.clipRect(bounds);
    drawSeries(canvas, start, end, candle -> candle.getMa5(), ma5Paint);
    drawSeries(canvas, start, end, candle -> candle.getMa10(), ma10Paint);
    // Drawn last, so the MA20 line lies on top where the three lines cross.
    drawSeries(canvas, start, end, candle -> candle.getMa20(), ma20Paint);
    canvas.restore();
  }

  @Override
  protected void onBind(ChartStyle style) {
    // All three averages share the price line width.
    ma5Paint.setStrokeWidth(style.getPriceLineWidth());
    ma5Paint.setColor(style.getMa5Color());
    ma10Paint.setStrokeWidth(style.getPriceLineWidth());
    ma10Paint.setColor(style.getMa10Color());
    ma20Paint.setStrokeWidth(style.getPriceLineWidth());
    ma20Paint.setColor(style.getMa20Color());
  }
}
