/*
 * Draws an axis panel around a chart area whose rectangle and style come from bind, which must run
 * before any drawing. drawHighlight draws the border, a four-by-four grid and x labels taken from
 * the first five entries, and it is also where the entry count is read. draw depends on that
 * count, so it shows nothing until drawHighlight has seen data. draw writes five price labels down
 * the left edge, one per grid line, and on the right each label's percentage change from the
 * middle one, coloured rise above the middle, flat at it and fall below it.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

import java.text.DecimalFormat;

public class AxisRenderer2 implements Renderer {

  private BaseRenderer chartContext;

  private ChartStyle chartStyle;

  private Paint xAxisPaint, yAxisPaint, borderPaint, gridPaint;

  private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

  private final DecimalFormat priceFormat = new DecimalFormat("0.00");

  private final RectF bounds = new RectF();

  private final float[] labelPoint = new float[2];
  private float rowHeight, columnWidth;

  private int dataSize;

  /**
   * Values of the five left labels, kept for the percentage pass.
   */
  private final float[] labelValues = new float[5];

  @Override
  public void prepare(int left, int right, int rightOffset) {

  }

  @Override
  public void draw(Canvas canvas) {

    if (dataSize < 1) {
      return;
    }

    for (int i = 0; i < 5; i++) {
      float anchor = bounds.top + (float) i * rowHeight;

      // Only the y slot is set before invertMapAll. The resulting labelPoint[1] becomes the label
      // text, and labelPoint[0] is then reused to hold the text baseline.
      labelPoint[1] = anchor;
      chartContext.invertMapAll(labelPoint);

      String text = priceFormat.format(labelPoint[1]);

      // The top label hangs below its line because fontMetrics.top is negative, the bottom label
      // sits above the bottom edge, and the others sit just under their lines.
      if (i == 0) {
        labelPoint[0] = anchor - fontMetrics.top;
      } else if (i == 4) {
        labelPoint[0] = anchor - fontMetrics.bottom;
      } else {
        labelPoint[0] = anchor + fontMetrics.bottom;
      }

      if(i ==2 ) {
        yAxisPaint.setColor(chartStyle.getFlatColor());
      } else if(i > 2) {
        yAxisPaint.setColor(chartStyle.getFallColor());
      } else {
        yAxisPaint.setColor(chartStyle.getRiseColor());
      }

      yAxisPaint.setTextAlign(Paint.Align.LEFT);

      canvas.drawText(text, bounds.left + 5, labelPoint[0], yAxisPaint);

      labelValues[i] = labelPoint[1];


    }

    for (int i = 0; i < 5; i++) {
      // Percentage relative to the middle row: a middle value of 10.00 and a top value of 10.50
      // give 5.00.
      float value = labelValues[i] - labelValues[2];
      value = value/labelValues[2] * 100;
      String text = priceFormat.format(value);
      float anchor = bounds.top + (float) i * rowHeight;
      if (i == 0) {
        labelPoint[0] = anchor - fontMetrics.top;
      } else if (i == 4) {
        labelPoint[0] = anchor - fontMetrics.bottom;
      } else {
        labelPoint[0] = anchor + fontMetrics.bottom;
      }

      if(i ==2 ) {
        yAxisPaint.setColor(chartStyle.getFlatColor());
      } else if(i > 2) {
        yAxisPaint.setColor(chartStyle.getFallColor());
      } else {
        yAxisPaint.setColor(chartStyle.getRiseColor());
      }

      yAxisPaint.setTextAlign(Paint.Align.RIGHT);

      canvas.drawText(text + "%", bounds.right - 5, labelPoint[0], yAxisPaint);
    }


  }

  @Override
  public void drawHighlight(Canvas canvas, int left, int right, float highlight, float y) {

    CandleSeries data = chartContext.getData();

    dataSize = data.getEntries().size();

    canvas.drawRect(bounds, borderPaint);

    for (int i = 1; i < 4; i++) {
      float y0 = bounds.top + (float) i * rowHeight;
      canvas.drawLine(bounds.left, y0, bounds.right, y0, gridPaint);
    }

    for (int i = 0; i < 5; i++) {
      float x = bounds.left + (float) i * columnWidth;

      if (i == 0) {
        xAxisPaint.setTextAlign(Paint.Align.LEFT);
      } else if (i == 4) {
        xAxisPaint.setTextAlign(Paint.Align.RIGHT);
      } else {
        xAxisPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawLine(x, bounds.top, x, bounds.bottom, gridPaint);
      }

      // Has enough data
      if (dataSize > 4) {
        // Labels always come from entries 0 to 4, whatever window is shown; more than four entries
        // guarantees that these exist.
        canvas.drawText(data.getEntries().get(i).getLabel(), x, bounds.bottom + chartContext.getStyle().getXAxisTextSize(), xAxisPaint);
      }

    }
  }

  @Override
  public void bind(RectF bounds, BaseRenderer context) {

    this.chartContext = context;
    this.chartStyle = chartContext.getStyle();

    // Paints are created once and restyled on every bind, so a changed style takes effect on the
    // next bind.
    if (xAxisPaint == null) {
      xAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    xAxisPaint.setTextSize(chartStyle.getXAxisTextSize());
    xAxisPaint.setColor(chartStyle.getXAxisTextColor());
    // These metrics come from the x-axis paint but also position the y-axis labels in draw.
    xAxisPaint.getFontMetrics(fontMetrics);

    if (yAxisPaint == null) {
      yAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    yAxisPaint.setTextSize(chartStyle.getYAxisTextSize());

    if (borderPaint == null) {
      borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      borderPaint.setStyle(Paint.Style.STROKE);
    }

    if (gridPaint == null) {
      gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      gridPaint.setStyle(Paint.Style.STROKE);
    }

    borderPaint.setStrokeWidth(chartStyle.getBorderWidth());
    borderPaint.setColor(chartStyle.getBorderColor());

    gridPaint.setStrokeWidth(chartStyle.getGridWidth());
    gridPaint.setColor(chartStyle.getGridColor());

    this.bounds.set(bounds);

    // Quarters of the area give five row lines and five column positions, at indices 0 to 4.
    this.rowHeight = this.bounds.height() / 4f;
    this.columnWidth = this.bounds.width() / 4f;

  }
}
