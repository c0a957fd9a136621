/*
 * Maps entry index to x through the host's mapAllPoints and value to y through mapPointsByMatrix.
 * It turns a Value accessor into polylines, bars or a frame. bind must run before any draw,
 * because it sets chart and bounds and triggers the subclass's onBind. The point array and the
 * path are scratch space shared by all helpers, so they are not reentrant.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

import java.util.List;

/**
 * Shared part of the painters that draw indicator values per entry. x comes from the entry index
 * through the host's full chain, so every panel scrolls and zooms with the candles; y goes through
 * mapPointsByMatrix, which is the panel matrix while a panel is drawn and the full chain for the
 * main chart. Everything is drawn in drawHighlight, like CandleRenderer.
 */
abstract class SeriesPainter implements Renderer {

  interface Value {
    float of(Candle candle);
  }

  /**
   * A copy of the rect passed to bind, so later changes to the caller's rect do not move this
   * painter until the next bind.
   */
  protected final RectF bounds = new RectF();
  protected BaseRenderer chart;
  /**
   * Overwritten by every mapX and mapY call.
   */
  private final float[] point = new float[2];
  private final Path path = new Path();

  protected static Paint strokePaint() {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    return paint;
  }

  /**
   * Screen x of the centre of entry i.
   */
  protected float mapX(int i) {
    // Adding 0.5 targets the middle of the slot: entry 3 maps from 3.5.
    point[0] = i + 0.5f;
    point[1] = 0f;
    chart.mapAllPoints(point);
    return point[0];
  }

  /**
   * Screen y of value v.
   */
  protected float mapY(float v) {
    point[0] = 0f;
    point[1] = v;
    chart.mapPointsByMatrix(null, point);
    return point[1];
  }

  /**
   * Draws one polyline through the entries start..end-1; a NaN value breaks the line.
   */
  protected void drawSeries(Canvas canvas, int start, int end, Value value, Paint paint) {
    List<Candle> entries = chart.getData().getEntries();
    // The path is reused and reset on each call, so every series starts empty.
    path.reset();
    boolean open = false;
    for (int i = start; i < end; i++) {
      float v = value.of(entries.get(i));
      // Infinite values break the line as well: values 1, NaN, 3 at entries 0 to 2 give two
      // one-point subpaths and no joining segment. With no finite values the path stays empty and
      // nothing shows.
      if (Float.isNaN(v) || Float.isInfinite(v)) {
        open = false;
        continue;
      }
      float x = mapX(i);
      float y = mapY(v);
      if (open) {
        path.lineTo(x, y);
      } else {
        path.moveTo(x, y);
        open = true;
      }
    }
    canvas.drawPath(path, paint);
  }

  /**
   * Draws one bar per entry from value 0 to the entry's value, as wide as the candle bodies (60%
   * of the entry width).
   */
  protected void drawBars(Canvas canvas, int start, int end, Value value, Paint paint) {
    List<Candle> entries = chart.getData().getEntries();
    // The base is mapped once, because every bar shares it.
    float base = mapY(0f);
    for (int i = start; i < end; i++) {
      float v = value.of(entries.get(i));
      // Only NaN is skipped here; infinite values still reach drawBar.
      if (Float.isNaN(v)) {
        continue;
      }
      drawBar(canvas, i, base, mapY(v), paint);
    }
  }

  /**
   * One bar of entry i between the screen y values y0 and y1.
   */
  protected void drawBar(Canvas canvas, int i, float y0, float y1, Paint paint) {
    float centre = mapX(i);
    // Half of 60% of the slot width: if slots are 10 px apart, half is 3 and the bar is 6 px wide.
    float half = (mapX(i + 1) - centre) * 0.3f;
    // min and max give a valid rect whether the value lies above or below the base.
    canvas.drawRect(centre - half, Math.min(y0, y1), centre + half, Math.max(y0, y1), paint);
  }

  /**
   * The panel frame and its middle line, halfway between min and max, as the KDJ and Bollinger
   * renderers draw them.
   */
  protected void drawFrame(Canvas canvas, float min, float max, Paint paint) {
    canvas.drawRect(bounds, paint);
    // The middle value is the plain average: min -2 and max 6 give 2.
    float y = mapY((max + min) / 2);
    canvas.drawLine(bounds.left, y, bounds.right, y, paint);
  }

  @Override
  public void prepare(int start, int end, int dataIndex) {

  }

  @Override
  public void draw(Canvas canvas) {

  }

  @Override
  public void bind(RectF bounds, BaseRenderer host) {
    chart = host;
    // set copies the four edges rather than keeping the caller's object.
    this.bounds.set(bounds);
    onBind(host.getStyle());
  }

  /**
   * Refreshes the paints from the style on every bind.
   */
  protected abstract void onBind(ChartStyle style);
}
