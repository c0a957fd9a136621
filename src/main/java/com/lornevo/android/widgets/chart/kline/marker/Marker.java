/*
 * Contract for chart overlays: layout binds a content rectangle and renderer, then draw paints at
 * a touch point.
 */
package com.lornevo.android.widgets.chart.kline.marker;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

public interface Marker {

  void draw(Canvas canvas, float cx, float cy);

  void layout(RectF rangeInsets, BaseRenderer renderer);
}
