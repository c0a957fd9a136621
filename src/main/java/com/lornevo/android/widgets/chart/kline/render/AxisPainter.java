/*
 * Turns the top and bottom screen edges of the bounds back into values through the host's inverse
 * mapping and prints them. The format and paint are set once per bind.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;

import java.text.DecimalFormat;

/**
 * Value labels of an indicator panel: the values at its top and bottom edges, right-aligned at the
 * right edge.
 */
public class AxisPainter extends SeriesPainter {

  private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
  private final DecimalFormat valueFormat = new DecimalFormat();
  private final float[] point = new float[2];

  @Override
  public void drawHighlight(Canvas canvas, int start, int end, float min, float max) {
    // A panel without a value range (nothing visible) gets no labels.
    if (!(max > min) || chart.getStyle().isLabelsHidden()) {
      return;
    }
    // The paint is right-aligned, so x marks where the text ends, 5 px inside the right edge.
    float x = bounds.right - 5f;
    // fontMetrics.top is negative, so subtracting it puts the baseline below the top edge and
    // keeps the whole label inside; the bottom label is raised by its descent in the same way.
    canvas.drawText(valueAt(bounds.top), x, bounds.top - fontMetrics.top, labelPaint);
    canvas.drawText(valueAt(bounds.bottom), x, bounds.bottom - fontMetrics.bottom, labelPaint);
  }

  /**
   * Reuses the shared point array; only the y result is read, so x is set to 0.
   */
  private String valueAt(float y) {
    point[0] = 0f;
    point[1] = y;
    chart.invertMapPoints(null, point);
    return valueFormat.format(point[1]);
  }

  @Override
  protected void onBind(ChartStyle style) {
    labelPaint.setTextSize(style.getIndicatorTextSize());
    labelPaint.setColor(style.getYAxisTextColor());
    labelPaint.setTextAlign(Paint.Align.RIGHT);
    labelPaint.getFontMetrics(fontMetrics);
    int decimals = chart.getData() != null ? chart.getData().getPriceScale() : 2;
    // Setting the minimum and maximum to the same count pads values: with 2 decimals, 12.5 prints
    // as 12.50.
    valueFormat.setMinimumFractionDigits(decimals);
    valueFormat.setMaximumFractionDigits(decimals);
  }
}
