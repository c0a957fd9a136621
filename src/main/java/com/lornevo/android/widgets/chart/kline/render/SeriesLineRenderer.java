/*
 * Draws three line series from the entries' getKdjK, getKdjD and getKdjJ values. prepare is called
 * per data index and writes one segment per index, from that entry to the next, into four parallel
 * buffers: xBuffer holds index positions, and seriesA, seriesB and seriesC hold the three values.
 * drawHighlight converts these buffers with the chart's mappings, copies the mapped x positions
 * into the series, and draws each series with its own paint inside a border, with a horizontal
 * reference line. bind styles the paints and copies the bounds; draw does nothing.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

public class SeriesLineRenderer implements Renderer {
    private final RectF bounds = new RectF();
    private BaseRenderer chartState;
    private Paint linePaint, flatPaint, risePaint, fallPaint;
    /**
     * Each buffer holds four floats per index as x0, y0, x1, y1, the layout Canvas.drawLines
     * takes.
     */
    private float[] xBuffer = new float[4], seriesA = new float[4], seriesB = new float[4], seriesC = new float[4];
    private float[] pointBuffer = new float[2];

    @Override
    public void prepare(int start, int end, int dataOffset) {
        final int maxIndex = (end - start) * 4;

        // All four buffers grow together, so they always have the same length.
        if (xBuffer.length < maxIndex) {
            xBuffer = new float[maxIndex];
            seriesA = new float[maxIndex];
            seriesB = new float[maxIndex];
            seriesC = new float[maxIndex];
        }

        final CandleSeries set = chartState.getData();
        final Candle entry = set.getEntries().get(dataOffset);

        final int dataIndex = (dataOffset - start);

        // The index end - 1 gets no segment, so its slot is left unfilled.
        if (dataOffset < end - 1) {
            final int left = dataIndex * 4 + 0;
            final int top = dataIndex * 4 + 1;
            final int right = dataIndex * 4 + 2;
            final int bottom = dataIndex * 4 + 3;

            // x positions are index centres, so offset 4 spans 4.5 to 5.5; the y slots here stay
            // 0.
            xBuffer[left] = dataOffset + 0.5f;
            xBuffer[top] = 0f;
            xBuffer[right] = dataOffset + 1 + 0.5f;
            xBuffer[bottom] = 0;

            // The x slots in the value buffers are placeholders that drawHighlight overwrites.
            seriesA[left] = 0f;
            seriesA[top] = entry.getKdjK();
            seriesA[right] = 0f;
            seriesA[bottom] = set.getEntries().get(dataOffset + 1).getKdjK();

            seriesB[left] = 0f;
            seriesB[top] = entry.getKdjD();
            seriesB[right] = 0f;
            seriesB[bottom] = set.getEntries().get(dataOffset + 1).getKdjD();

            seriesC[left] = 0f;
            seriesC[top] = entry.getKdjJ();
            seriesC[right] = 0f;
            seriesC[bottom] = set.getEntries().get(dataOffset + 1).getKdjJ();
        }
    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void drawHighlight(Canvas canvas, int start, int end, float currentXHL, float currentYHL) {
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(bounds, linePaint);

        pointBuffer[0] = 0;
        // The reference line goes at the mapped value halfway between the two arguments; 80 and 20
        // give 50.
        pointBuffer[1] = (currentYHL + currentXHL) / 2;
        chartState.mapPointsByMatrix(null, pointBuffer);
        canvas.drawLine(bounds.left, pointBuffer[1], bounds.right, pointBuffer[1], linePaint);

        // xBuffer goes through mapAllPoints, while the value buffers go through mapPointsByMatrix
        // with a null first argument.
        chartState.mapAllPoints(xBuffer);
        chartState.mapPointsByMatrix(null, seriesA);
        chartState.mapPointsByMatrix(null, seriesB);
        chartState.mapPointsByMatrix(null, seriesC);
        final int maxIndex = (end - start) * 4;

        // After mapping, the x slots in the value buffers are replaced with the mapped index
        // positions from xBuffer.
        for (int xj = 0; xj < maxIndex; xj += 4) {
            seriesA[xj + 0] = xBuffer[xj + 0];
            seriesA[xj + 2] = xBuffer[xj + 2];

            seriesB[xj + 0] = xBuffer[xj + 0];
            seriesB[xj + 2] = xBuffer[xj + 2];

            seriesC[xj + 0] = xBuffer[xj + 0];
            seriesC[xj + 2] = xBuffer[xj + 2];
        }
        if (maxIndex > 0 && maxIndex <= seriesA.length) {
            // The count is in floats, so maxIndex - 4 leaves out the final slot that prepare never
            // fills; start 0 and end 10 give 36 floats, which is nine segments.
            canvas.drawLines(seriesA, 0, maxIndex - 4, risePaint);
            canvas.drawLines(seriesB, 0, maxIndex - 4, fallPaint);
            canvas.drawLines(seriesC, 0, maxIndex - 4, flatPaint);
        }
        canvas.restore();
    }

    @Override
    public void bind(RectF bounds, BaseRenderer ctx) {
        chartState = ctx;
        final ChartStyle theme = chartState.getStyle();
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
        }

        linePaint.setStrokeWidth(theme.getAxisLineWidth());
        linePaint.setColor(theme.getAxisLineColor());

        if (risePaint == null) {
            risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            risePaint.setStyle(Paint.Style.STROKE);
        }
        if (fallPaint == null) {
            fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fallPaint.setStyle(Paint.Style.STROKE);
        }
        if (flatPaint == null) {
            flatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            flatPaint.setStyle(Paint.Style.STROKE);
        }

        risePaint.setStrokeWidth(theme.getKdjLineWidth());
        fallPaint.setStrokeWidth(theme.getKdjLineWidth());
        flatPaint.setStrokeWidth(theme.getKdjLineWidth());

        // risePaint draws the K series, fallPaint the D series and flatPaint the J series.
        risePaint.setColor(theme.getKdjKColor());
        fallPaint.setColor(theme.getKdjDColor());
        flatPaint.setColor(theme.getKdjJColor());


        this.bounds.set(bounds);

    }
}
