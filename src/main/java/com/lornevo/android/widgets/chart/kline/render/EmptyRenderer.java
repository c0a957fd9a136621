/*
 * Shows a placeholder message centred in the bounds when the data has no entries. It uses the
 * auto-scale text style when the data is auto-scaled and the normal empty-text style otherwise.
 * draw relies on the chart, style and paint that bind sets.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

public class EmptyRenderer implements Renderer{
    private BaseRenderer chartState;
    private final RectF bounds = new RectF();
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private Paint textPaint;

    private ChartStyle theme;

    @Override
    public void prepare(int start, int end, int dataIndex) {

    }

    @Override
    public void draw(Canvas canvas) {
        if (chartState.getData().getEntries().size() == 0) {
            // Baseline that centres the text box vertically: with top 0, bottom 100,
            // fontMetrics.top -20 and fontMetrics.bottom 5, it is (100 + 20 - 5) / 2 = 57.5.
            float textState = bounds.top + bounds.bottom;

            String message;
            if (chartState.getData().isAutoScale()) {
                textPaint.setTextSize(theme.getAutoScaleEmptyTextSize());
                textPaint.setColor(theme.getAutoScaleEmptyTextColor());
                message = theme.getAutoScaleEmptyText();
            } else {
                textPaint.setTextSize(theme.getEmptyTextSize());
                textPaint.setColor(theme.getEmptyTextColor());
                message = theme.getEmptyText();
            }
            textPaint.getFontMetrics(fontMetrics);
            textState -= fontMetrics.top;
            textState -= fontMetrics.bottom;
            textState /= 2;
            // x is half the width measured from 0, and the paint centres the text on it.
            canvas.drawText(message, bounds.width() / 2f, textState, textPaint);
        }

    }

    @Override
    public void drawHighlight(Canvas canvas, int start, int end, float curentXHL, float curentYHL) {

    }

    @Override
    public void bind(RectF bounds, BaseRenderer ctx) {
        this.chartState = ctx;
        this.bounds.set(bounds);

        theme = chartState.getStyle();
        // The paint is created once and reused on later binds.
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}
