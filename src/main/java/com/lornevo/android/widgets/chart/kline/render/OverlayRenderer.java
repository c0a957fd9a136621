/*
 * Draws a crosshair and any added markers while the chart reports a touch, all clipped to the
 * bounds. bind sets the crosshair stroke and colour and lays out each marker against the bounds
 * and the chart. addOverlay only appends, so a marker added after bind is laid out at the next
 * bind.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.marker.Marker;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

import java.util.ArrayList;
import java.util.List;

public class OverlayRenderer implements Renderer{

    protected final RectF bounds = new RectF();
    protected Paint crosshairPaint;
    protected BaseRenderer chartState;
    /**
     * Markers are drawn in the order they were added.
     */
    private List<Marker> overlays = new ArrayList<>();

    @Override
    public void prepare(int start, int end, int dataIndex) {

    }
    @Override
    public void draw(Canvas canvas) {
        if (chartState.isTouching()) {
            float[] pt = chartState.getTouchPoint();
            canvas.save();
            canvas.clipRect(bounds);
            // Markers are drawn before the lines, so the crosshair lies on top of them.
            if(overlays.size() > 0) {
                for (Marker ol : overlays)
                    ol.draw(canvas, pt[0], pt[1]);
            }
            canvas.drawLine(pt[0], bounds.top, pt[0], bounds.bottom, crosshairPaint); //指示的线
            // A horizontal line through the touch y spans the full width of the bounds.
            canvas.drawLine(bounds.left, pt[1], bounds.right, pt[1], crosshairPaint);
            canvas.restore();

        }
    }

    @Override
    public void drawHighlight(Canvas canvas, int start, int end, float hlXDraw, float hlYDraw) {

    }

    @Override
    public void bind(RectF bounds, BaseRenderer ctx) {
        chartState = ctx;
        final ChartStyle theme = chartState.getStyle();

        // The paint is created once, and each bind refreshes its width and colour.
        if (crosshairPaint == null) {
            crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            crosshairPaint.setStyle(Paint.Style.STROKE);
        }

        crosshairPaint.setStrokeWidth(theme.getCrosshairWidth());
        crosshairPaint.setColor(theme.getCrosshairColor());

        this.bounds.set(bounds);

        if(overlays.size() > 0)
            for (Marker ol : overlays)
                ol.layout(this.bounds, chartState);

    }

    public void addOverlay(Marker mark) {
        overlays.add(mark);
    }

}
