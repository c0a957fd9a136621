/*
 * Clips to the bounds and draws, in order, the frame, the MACD bars rising or falling from the
 * screen y of 0, and the DIF and DEA lines.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;

/**
 * MACD panel: the MACD bars from the zero line, with the DIF and DEA lines over them.
 */
public class LinePainter extends SeriesPainter {

  private final Paint framePaint = strokePaint();
  /**
   * Unlike the stroke paints, this one keeps the default fill style, so the bars are solid.
   */
  private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint difPaint = strokePaint();
  private final Paint deaPaint = strokePaint();

  @Override
  public void drawHighlight(Canvas canvas, int start, int end, float min, float max) {
    canvas.save();
    canvas.clipRect(bounds);
    drawFrame(canvas, min, max, framePaint);
    // Bars come before the lines so the lines stay visible over them; a NaN MACD value leaves a
    // gap in the bars.
    drawBars(canvas, start, end, candle -> candle.getMacd(), barPaint);
    drawSeries(canvas, start, end, candle -> candle.getDif(), difPaint);
    drawSeries(canvas, start, end, candle -> candle.getDea(), deaPaint);
    canvas.restore();
  }

  @Override
  protected void onBind(ChartStyle style) {
    framePaint.setStrokeWidth(style.getFrameLineWidth());
    framePaint.setColor(style.getFrameLineColor());
    // A single colour serves bars both above and below zero.
    barPaint.setColor(style.getMacdColor());
    difPaint.setStrokeWidth(style.getKdjLineWidth());
    difPaint.setColor(style.getDifColor());
    deaPaint.setStrokeWidth(style.getKdjLineWidth());
    deaPaint.setColor(style.getDeaColor());
  }
}
