/*
 * Draws the price axis around the chart area: value labels at five evenly spaced heights, the
 * bottom and right border lines, three horizontal grid lines, and bottom labels with vertical grid
 * lines at a fixed index spacing. bind has to run before drawing, because it copies the bounds,
 * splits their height into four rows, styles the paints and sets the number format from the data's
 * price scale. draw places the value labels, drawHighlight draws the lines and bottom labels, and
 * prepare does nothing.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.align.HorizontalPosition;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;
import com.lornevo.android.widgets.chart.kline.renderer.KlineRenderer;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AxisRenderer implements Renderer {

    /**
     * Filled from labelPaint in bind; draw uses it to place the value-label baselines.
     */
    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    private final DecimalFormat valueFormat = new DecimalFormat();
    private final RectF bounds = new RectF();
    /**
     * Scratch pair shared by every mapping call; draw also reuses its first slot to hold a label's
     * baseline.
     */
    private final float[] pointBuffer = new float[2];
    private KlineRenderer chart;
    private Paint labelPaint, axisLabelPaint, axisPaint, gridPaint;
    private float rowHeight;
    private HorizontalPosition labelAlign;

    @Override
    public void prepare(int start, int end, int focus) {

    }

    @Override
    public void draw(Canvas canvas) {
        String valueStr;
        float lPx = 0f;
        float yPx = 0f;
        // Five labels over four rows: with bounds 200 px high, rowHeight is 50 and y runs 0, 50,
        // 100, 150, 200 from the top.
        for (int dotRate = 0; dotRate < 5; dotRate++) {
            yPx = bounds.top + dotRate * rowHeight;
            pointBuffer[1] = yPx;
            // Only the second slot is set, so each label shows that row's y coordinate after the
            // chart's inverse mapping.
            chart.invertMapAll(pointBuffer);
            valueStr = valueFormat.format(pointBuffer[1]);
            // The top label moves its baseline down by the ascent (fontMetrics.top is negative) so
            // the text stays inside the top edge. The bottom label lifts it by the descent so the
            // text stays above the bottom edge. The middle labels sit just below their grid line.
            if (dotRate == 0) {
                pointBuffer[0] = yPx - fontMetrics.top;
            } else if (dotRate == 4) {
                pointBuffer[0] = yPx - fontMetrics.bottom;
            } else {
                pointBuffer[0] = yPx + fontMetrics.bottom;
            }

            lPx = labelAlign == HorizontalPosition.LEFT
                    ? bounds.left + 5f
                    : bounds.right - 5f;
            if (!chart.getStyle().isLabelsHidden()) {
                // getAxisHeight is added to x on either side.
                canvas.drawText(valueStr, lPx + chart.getAxisHeight(), pointBuffer[0], axisLabelPaint);
            }

        }
    }

    @Override
    public void drawHighlight(Canvas canvas, int start, int end, float curentXHL, float curentYHL) {
        final CandleSeries set = chart.getData();
        final ChartStyle theme = chart.getStyle();

        // With labels shown, the bottom axis line sits below the bounds by the value-label text
        // size plus 10 px.
        float bY = bounds.bottom + theme.getYLabelTextSize() + 10;
        if (theme.isLabelsHidden()) {
            // This colour stays on axisPaint until the next bind sets the axis colour again.
            axisPaint.setColor(theme.getGridLineColor());
            bY = bounds.bottom;
        }

        //画底部的横线
        canvas.drawLine(0, bY, bounds.right, bY, axisPaint);
        //画右侧的竖线
        canvas.drawLine(bounds.right, 0, bounds.right, bY, axisPaint);

        //画中部的横线
        float yPosMax = 0;
        // Three inner lines are drawn, at one, two and three quarters of the height.
        for (int ri = 0; ri < 3; ri++) {
            yPosMax = bounds.top + (ri + 1) * rowHeight;
            canvas.drawLine(bounds.left, yPosMax, bounds.right, yPosMax, gridPaint);
        }

        canvas.save();
        // The clip reaches below the bounds by the bottom label area, so the labels under the
        // chart are not cut off.
        canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.bottom + theme.getXLabelAreaHeight());
        float axisX = 0f;

        // Label spacing in entries is 7 when the focus index is zero or more, and otherwise
        // |focus*7|+2, so a focus of -2 gives 16.
        final int pad = chart.getFocusIndex() >= 0
                ? 7
                : Math.abs(chart.getFocusIndex() * 7) + 2;
        final int end_ = set.getEntries().size() - 1;
        for (int xLabelIndex = start; xLabelIndex < end; xLabelIndex++) {
            // The first and last entries never get a label; with start 0, end 30 and pad 7, labels
            // go at 7, 14, 21 and 28.
            if (xLabelIndex != 0 && xLabelIndex != end_ && xLabelIndex % pad == 0) {
                // Adding 0.5 maps the centre of the entry's slot.
                pointBuffer[0] = xLabelIndex + 0.5f;
                chart.mapAllPoints(pointBuffer);

                if (!theme.isLabelsHidden()) {
                    canvas.drawText(set.getEntries().get(xLabelIndex).getLabel(), pointBuffer[0], bounds.bottom + chart.getStyle().getXLabelTextSize(), labelPaint);
                }
                axisX = pointBuffer[0];
                // Labels may reach past the bounds, but a grid line is drawn only when its x lies
                // inside them.
                if (!(axisX < bounds.left) && !(axisX > bounds.right)) {
                    canvas.drawLine(pointBuffer[0], bounds.top, pointBuffer[0], bounds.bottom, gridPaint);
                }


            }
        }
        canvas.restore();
    }

    @Override
    public void bind(RectF bounds, BaseRenderer ctx) {
        // The context is cast to KlineRenderer, so any other BaseRenderer makes bind throw a
        // ClassCastException.
        chart = (KlineRenderer) ctx;
        final ChartStyle theme = ctx.getStyle();
        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        labelPaint.setTextSize(theme.getXLabelTextSize());
        labelPaint.setColor(theme.getXLabelColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.getFontMetrics(fontMetrics);

        if (axisLabelPaint == null) {
            axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        axisLabelPaint.setTextSize(theme.getYLabelTextSize());
        axisLabelPaint.setColor(theme.getYLabelColor());
        labelAlign = theme.getYLabelAlign();
        // Only RIGHT sets an explicit alignment; otherwise the paint keeps the alignment it
        // already has.
        if (labelAlign == HorizontalPosition.RIGHT) {
            axisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        }

        if (axisPaint == null) {
            axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            axisPaint.setStyle(Paint.Style.STROKE);
        }

        if (gridPaint == null) {
            gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gridPaint.setStyle(Paint.Style.STROKE);
        }
        axisPaint.setStrokeWidth(theme.getAxisLineWidth());
        axisPaint.setColor(theme.getAxisLineColor());

        gridPaint.setStrokeWidth(theme.getGridLineWidth());
        gridPaint.setColor(theme.getGridLineColor());
        this.bounds.set(bounds);
        rowHeight = this.bounds.height()/4f;
        if (ctx.getData() != null) {
            int decimals = ctx.getData().getPriceScale();
            valueFormat.setMinimumFractionDigits(decimals);
            valueFormat.setMaximumFractionDigits(decimals);
            // DOWN truncates instead of rounding: with a price scale of 2, 12.349 shows as 12.34.
            valueFormat.setRoundingMode(RoundingMode.DOWN);
        }

    }
}
