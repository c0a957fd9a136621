/*
 * Draws a boxed time label at the touch point's horizontal position, using the selected candle's
 * extra text. layout stores the content area, renderer, paints and style. draw centres a box on
 * cx, pins it to the top or bottom edge, and afterwards cuts it out of the canvas clip. layout
 * must run before draw.
 */
package com.lornevo.android.widgets.chart.kline.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.align.VerticalPosition;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

public class TimeMarker implements Marker {

  private final RectF contentRect = new RectF();
  private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
  private final RectF markerRect = new RectF(0, 0, 0, 0);
  private final int markerHeight;

  private BaseRenderer renderer;
  private Paint textPaint;
  private Paint strokePaint;
  private VerticalPosition alignment;
  private float halfStroke = 0;

  public TimeMarker(int markerHeight) {
    this.markerHeight = markerHeight;
  }

  @Override
  public void draw(Canvas canvas, float cx, float cy) {
    // Draws only when cx lies strictly inside the content area and the series has a selected
    // candle.
    if (cx > contentRect.left && cx < contentRect.right) {
      Candle candle = renderer.getData().getSelected();
      if (candle != null) {
        // Box width is the measured text plus 50 pixels of padding.
        float cw = textPaint.measureText(candle.getExtra()) + 50;

        // Centre on cx and clamp horizontally. E.g. with content 0..1000 and cw 120, cx 30 gives
        // left 0 and cx 980 gives 880.
        float left = cx - cw / 2;
        if (left < contentRect.left) {
          left = contentRect.left;
        }
        if (left > contentRect.right - cw) {
          left = contentRect.right - cw;
        }
        markerRect.left = left + halfStroke;

        // TOP and BOTTOM force an edge. Otherwise the box sits at the top, unless the touch is in
        // the upper third, where it moves to the bottom.
        if (alignment == VerticalPosition.TOP ||
            (alignment != VerticalPosition.BOTTOM && !(cy < contentRect.top
                + contentRect.height() / 3))) {
          markerRect.top = contentRect.top + halfStroke;
        } else {
          markerRect.top = contentRect.bottom - markerHeight + halfStroke;
        }
        // Half-stroke insets on both sides keep the stroked outline within cw by markerHeight.
        markerRect.right = markerRect.left + cw - halfStroke * 2;
        markerRect.bottom = markerRect.top + markerHeight - halfStroke * 2;
        float drawX = markerRect.left + markerRect.width() / 2;

        // The baseline is centred vertically using the font metrics read in layout.
        canvas.drawText(candle.getExtra(), drawX, (markerRect.top + markerRect.bottom
            - fontMetrics.top - fontMetrics.bottom) / 2, textPaint);
        canvas.drawRect(markerRect, strokePaint);
        canvas.clipRect(markerRect, Region.Op.DIFFERENCE);
      }
    }
  }

  @Override
  public void layout(RectF rect, BaseRenderer baseRenderer) {
    contentRect.set(rect);
    renderer = baseRenderer;

    ChartStyle style = baseRenderer.getStyle();
    // Paints are created once, then restyled on every layout.
    if (textPaint == null) {
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setTextAlign(Paint.Align.CENTER);
    }
    textPaint.setColor(style.getTextColor());
    textPaint.setTextSize(style.getTextSize());
    textPaint.getFontMetrics(fontMetrics);

    if (strokePaint == null) {
      strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      strokePaint.setStyle(Paint.Style.STROKE);
    }
    strokePaint.setStrokeWidth(style.getStrokeWidth());
    strokePaint.setColor(style.getStrokeColor());
    halfStroke = strokePaint.getStrokeWidth() / 2;
    alignment = style.getTimeAlignment();
  }
}
