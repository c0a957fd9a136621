/*
 * Draws three band lines (middle, upper and lower) plus a frame and a centre line for the index
 * range start to end. prepare is called once per phase index and writes the segment from that
 * index to the next into four shared coordinate arrays. x goes only into segmentCoords and the
 * band y values into the other three arrays. drawHighlight maps the x and y arrays separately,
 * copies the mapped x values into the band arrays, and draws each band as a run of line segments.
 * The arrays hold whatever the last prepare calls wrote, so the drawn range must match the
 * prepared one.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

public class TrendLineRenderer implements Renderer {
    private final RectF bounds = new RectF();
    private BaseRenderer chart;
    private Paint midPaint;
    private Paint highPaint, lowPaint, closePaint;

    /**
     * Four floats per index slot: x of this index and the next, with y left at zero.
     */
    private float[] segmentCoords = new float[4];
    /**
     * Despite their names, highCoords holds the middle band, lowCoords the upper band and
     * closeCoords the lower band; x is filled in at draw time.
     */
    private float[] highCoords = new float[4];
    private float[] lowCoords = new float[4];
    private float[] closeCoords = new float[4];

    private float[] point = new float[2];

    @Override
    public void prepare(int start, int end, int phase) {
        // Arrays grow together only when too small for the range; growing replaces them and drops
        // earlier phases' values.
        int count = (end - start) * 4;
        if (segmentCoords.length < count) {
            segmentCoords = new float[count];
            highCoords = new float[count];
            lowCoords = new float[count];
            closeCoords = new float[count];
        }
        CandleSeries data = chart.getData();
        Candle candle = data.getEntries().get(phase);
        // Slot relative to start; with start 10, end 13 and phase 11, slot 1 fills floats 4..7,
        // and segmentCoords gets 11.5, 0, 12.5, 0.
        int i = phase - start;
        // The last index has no following entry, so its slot is left unwritten.
        if (phase < end - 1) {
            segmentCoords[i * 4 + 0] = phase + 0.5f;
            segmentCoords[i * 4 + 1] = 0f;
            segmentCoords[i * 4 + 2] = phase + 1 + 0.5f;
            segmentCoords[i * 4 + 3] = 0f;

            highCoords[i * 4 + 0] = 0f;
            highCoords[i * 4 + 1] = candle.getMiddleBand();
            highCoords[i * 4 + 2] = 0f;
            highCoords[i * 4 + 3] = data.getEntries().get(phase + 1).getMiddleBand();

            lowCoords[i * 4 + 0] = 0f;
            lowCoords[i * 4 + 1] = candle.getUpperBand();
            lowCoords[i * 4 + 2] = 0f;
            lowCoords[i * 4 + 3] = data.getEntries().get(phase + 1).getUpperBand();

            closeCoords[i * 4 + 0] = 0f;
            closeCoords[i * 4 + 1] = candle.getLowerBand();
            closeCoords[i * 4 + 2] = 0f;
            closeCoords[i * 4 + 3] = data.getEntries().get(phase + 1).getLowerBand();
        }
    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void drawHighlight(Canvas canvas, int start, int end, float max, float min) {
        canvas.save();
        canvas.clipRect(bounds);
        // midPaint is set to stroke style in bind, so this draws only the bound's outline.
        canvas.drawRect(bounds, midPaint);
        //draw center
        point[0] = 0f;
        // Only y matters here; max 110 and min 90 put the line at the mapped y of 100, across the
        // full width.
        point[1] = (max + min) / 2;
        chart.mapPointsByMatrix(null, point);
        canvas.drawLine(bounds.left, point[1], bounds.right, point[1], midPaint);

        // x values go through mapAllPoints and band y values through mapPointsByMatrix with a null
        // first argument; the loop below then pairs each mapped x with its mapped y.
        chart.mapAllPoints(segmentCoords);
        chart.mapPointsByMatrix(null,highCoords);
        chart.mapPointsByMatrix(null,lowCoords);
        chart.mapPointsByMatrix(null,closeCoords);

        int count = (end - start) * 4;
        for (int i = 0; i < count; i += 4) {
            highCoords[i + 0] = segmentCoords[i + 0];
            highCoords[i + 2] = segmentCoords[i + 2];
            lowCoords[i + 0] = segmentCoords[i + 0];
            lowCoords[i + 2] = segmentCoords[i + 2];
            closeCoords[i + 0] = segmentCoords[i + 0];
            closeCoords[i + 2] = segmentCoords[i + 2];
        }
        // When the range starts at index 0, the upper and lower bands skip their first segment (4
        // floats); the middle band always starts at offset 0.
        int first = start == 0 ? 4 : 0;
        // Nothing is drawn for an empty range or when prepare has not grown the arrays to this
        // range's size. The float count excludes one slot; with start 0 and end 5 the count is 20,
        // and the middle band draws 16 floats, i.e. 4 segments.
        if (count > 0 && count <= highCoords.length) {
            canvas.drawLines(this.highCoords, 0, count - 4, highPaint);
            canvas.drawLines(this.lowCoords, first, count - 4, lowPaint);
            canvas.drawLines(this.closeCoords, first, count - 4, closePaint);
        }
        canvas.restore();
    }

    @Override
    public void bind(RectF bounds, BaseRenderer chart) {
        this.chart = chart;
        ChartStyle style = chart.getStyle();
        if (midPaint == null) {
            midPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            midPaint.setStyle(Paint.Style.STROKE);
        }
        // Frame and centre line style and colours are refreshed on every bind; paints are created
        // only once.
        midPaint.setStrokeWidth(style.getFrameLineWidth());
        midPaint.setColor(style.getFrameLineColor());

        if (highPaint == null) {
            highPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            highPaint.setStyle(Paint.Style.STROKE);
        }
        if (lowPaint == null) {
            lowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            lowPaint.setStyle(Paint.Style.STROKE);
        }
        if (closePaint == null) {
            closePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            closePaint.setStyle(Paint.Style.STROKE);
        }
        // Band colours follow the data placed in prepare: middle band on highPaint, upper on
        // lowPaint, lower on closePaint.
        highPaint.setStrokeWidth(style.getBandLineWidth());
        lowPaint.setStrokeWidth(style.getBandLineWidth());
        closePaint.setStrokeWidth(style.getBandLineWidth());
        highPaint.setColor(style.getMiddleBandColor());
        lowPaint.setColor(style.getUpperBandColor());
        closePaint.setColor(style.getLowerBandColor());
        this.bounds.set(bounds);
    }
}
