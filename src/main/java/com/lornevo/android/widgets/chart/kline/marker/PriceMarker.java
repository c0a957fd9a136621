/*
 * Draws a boxed price label level with the touch point. layout stores the content area, renderer,
 * paints and the series' price precision. draw turns the touch y back into a value through the
 * renderer's inverse mapping, then formats and boxes it at the left or right edge. layout must run
 * before draw, since draw uses the renderer and paints that layout stores.
 */
package com.lornevo.android.widgets.chart.kline.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.align.AxisPosition;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

import timber.log.Timber;

import java.text.DecimalFormat;

/**
 * 坐标轴显示
 */
public class PriceMarker implements Marker {

  private final RectF contentRect = new RectF();
  private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
  private final DecimalFormat formatter = new DecimalFormat();
  private final float[] valuePoints = new float[2];
  private final RectF markerRect = new RectF(0, 0, 0, 0);
  private final int markerSize;

  private BaseRenderer renderer;
  private Paint textPaint;
  private Paint strokePaint;
  private AxisPosition alignment;
  private float halfStroke = 0;

  public PriceMarker(int markerSize) {
    this.markerSize = markerSize;
  }

  @Override
  public void draw(Canvas canvas, float cx, float cy) {
    // Nothing is drawn when cy is on or outside the vertical bounds of the content area.
    if (cy > contentRect.top && cy < contentRect.bottom) {
      valuePoints[0] = 0;
      valuePoints[1] = cy;
      // Only the y coordinate matters here, and x is a placeholder. A null matrix leaves the
      // renderer's current view mapping in place.
      renderer.invertMapPoints(null, valuePoints);

      String markText = formatter.format(valuePoints[1]);
      // Box width is the measured text width plus 50 pixels of padding.
      float cw = textPaint.measureText(markText) + 50;

      // Centre the box on cy, then clamp it inside the area. E.g. with content 0..500 and
      // markerSize 40, cy 10 gives top 0 and cy 495 gives 460.
      float top = cy - markerSize / 2f;
      if (top < contentRect.top) {
        top = contentRect.top;
      }
      if (top > contentRect.bottom - markerSize) {
        top = contentRect.bottom - markerSize;
      }

      // LEFT and RIGHT force a side. Otherwise the box goes to the left edge, unless the touch
      // lies in the left third, where it moves to the right edge.
      if (alignment == AxisPosition.LEFT ||
          (alignment != AxisPosition.RIGHT
              && !(cx < contentRect.left + contentRect.width() / 3))) {
        markerRect.left = contentRect.left + halfStroke;
      } else {
        markerRect.left = contentRect.right - cw + halfStroke;
      }
      // Insetting by half the stroke width keeps the stroked outline inside the intended box.
      markerRect.top = top + halfStroke;
      markerRect.right = markerRect.left + cw - halfStroke * 2;
      markerRect.bottom = markerRect.top + markerSize - halfStroke * 2;
      float drawX = markerRect.left + markerRect.width() / 2;

      // The baseline subtracts the font's top and bottom metrics, so the text is vertically
      // centred in the box.
      canvas.drawText(markText, drawX, (markerRect.top + markerRect.bottom
          - fontMetrics.top - fontMetrics.bottom) / 2, textPaint);
      canvas.drawRect(markerRect, strokePaint);
      Timber.d("markerInsets: %s", markerRect.toString());
      // Cutting the box out of the clip keeps later drawing on this canvas from painting over it.
      canvas.clipRect(markerRect, Region.Op.DIFFERENCE);
    }
  }

  @Override
  public void layout(RectF rect, BaseRenderer baseRenderer) {
    contentRect.set(rect);
    renderer = baseRenderer;

    ChartStyle style = baseRenderer.getStyle();
    // Paints are created once and only restyled on later layouts.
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
    alignment = style.getPriceAlignment();

    // Without data, the formatter keeps its previous precision.
    if (baseRenderer.getData() != null) {
      int precision = baseRenderer.getData().getPriceScale();
      formatter.setMinimumFractionDigits(precision);
      formatter.setMaximumFractionDigits(precision);
    }
  }
}
