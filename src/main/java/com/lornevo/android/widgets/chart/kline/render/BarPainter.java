/*
 * Clips to the bounds, then draws the frame and its middle line, followed by the three DMI lines,
 * in that order. Paints are set from the style on every bind.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;

/**
 * DMI panel: the +DI, -DI and ADX values of each bar, joined into three lines.
 */
public class BarPainter extends SeriesPainter {

  private final Paint framePaint = strokePaint();
  private final Paint plusDiPaint = strokePaint();
  private final Paint minusDiPaint = strokePaint();
  private final Paint adxPaint = strokePaint();

  @Override
  public void drawHighlight(Canvas canvas, int start, int end, float min, float max) {
    // The save and restore pair keeps this clip from cutting off layers drawn later on the same
    // canvas.
    canvas.save();
    canvas.clipRect(bounds);
    // The frame comes first, so the lines are painted over it where they cross.
    drawFrame(canvas, min, max, framePaint);
    drawSeries(canvas, start, end, candle -> candle.getPlusDi(), plusDiPaint);
    drawSeries(canvas, start, end, candle -> candle.getMinusDi(), minusDiPaint);
    drawSeries(canvas, start, end, candle -> candle.getAdx(), adxPaint);
    canvas.restore();
  }

  @Override
  protected void onBind(ChartStyle style) {
    framePaint.setStrokeWidth(style.getFrameLineWidth());
    framePaint.setColor(style.getFrameLineColor());
    // All three DMI lines take the KDJ line width; only their colours differ.
    plusDiPaint.setStrokeWidth(style.getKdjLineWidth());
    plusDiPaint.setColor(style.getPlusDiColor());
    minusDiPaint.setStrokeWidth(style.getKdjLineWidth());
    minusDiPaint.setColor(style.getMinusDiColor());
    adxPaint.setStrokeWidth(style.getKdjLineWidth());
    adxPaint.setColor(style.getAdxColor());
  }
}
