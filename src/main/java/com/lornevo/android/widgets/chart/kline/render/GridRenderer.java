/*
 * Clips to the bounds and draws the border with a line through the middle value, using the volume
 * bound colour rather than the frame colour.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;

/**
 * Frame and middle grid line of the volume panel.
 */
public class GridRenderer extends SeriesPainter {

  private final Paint framePaint = strokePaint();

  @Override
  public void drawHighlight(Canvas canvas, int start, int end, float min, float max) {
    canvas.save();
    canvas.clipRect(bounds);
    // min and max only place the middle line; for a range of 0 to 100 it sits at the screen y of
    // 50.
    drawFrame(canvas, min, max, framePaint);
    canvas.restore();
  }

  @Override
  protected void onBind(ChartStyle style) {
    framePaint.setStrokeWidth(style.getFrameLineWidth());
    framePaint.setColor(style.getVolumeBoundColor());
  }
}
