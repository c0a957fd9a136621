/*
 * Draws candlesticks for entries start to end-1 in drawHighlight. Each candle is a wick of two
 * line segments plus a body rectangle. Points are built in data space, with x as the index slot
 * and y as the price, then turned into pixels by the chart's mapAllPoints. The lowest low and
 * highest high, at the series' min and max index, get text labels. When the chart is touched, the
 * candle whose body spans the touch x becomes the selected index. bind must run before drawing,
 * because it stores the chart, creates the paints, copies the clip bounds and computes the label
 * threshold.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;
import com.lornevo.android.widgets.chart.kline.util.ChartUtils;

import java.text.DecimalFormat;

public class CandleRenderer implements Renderer {
    private Paint candlePaint, labelPaint;
    private final DecimalFormat formatter = new DecimalFormat();
    private final RectF bounds = new RectF();
    private BaseRenderer chart;
    /**
     * Fraction of one index slot trimmed from each side of the body; for i = 3 the body spans 3.2
     * to 3.8 before mapping.
     */
    private float candleInset = 0.2f;
    /**
     * Two segments as x,y pairs, four floats per segment as drawLines reads them: high to upper
     * body edge, then lower body edge to low.
     */
    private float[] wickCoords = new float[8];
    private float[] bodyCoords = new float[4];

    /**
     * Pixel x set in bind to 150 px left of the right bound; labels at or past it are drawn
     * right-aligned so the text runs leftward, inside the chart.
     */
    private float labelThreshold;

    @Override
    public void prepare(int start, int end, int phase) {

    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void drawHighlight(Canvas canvas, int start, int end, float max, float min) {
        CandleSeries data = chart.getData();
        ChartStyle style = chart.getStyle();
        // Price labels use the series' volume scale as fixed fraction digits; with scale 2, a low
        // of 12.5 prints as 12.50.
        int volumeScale = data.getVolumeScale();
        formatter.setMinimumFractionDigits(volumeScale);
        formatter.setMaximumFractionDigits(volumeScale);

        // Clips to the bound area so candles partly scrolled out are cut at the edge; restored
        // after the loop.
        canvas.save();
        canvas.clipRect(bounds);
        for (int i = start; i < end; i++) {
            // Sets the paint colour and fill style for candle i and returns its entry.
            Candle candle = ChartUtils.setupCandlePaint(candlePaint, data, i, style);
            ////draw wick
            wickCoords[0] = i + 0.5f;   //x
            // Every wick point sits at the centre of slot i, e.g. 3.5 for i = 3.
            wickCoords[2] = i + 0.5f;   //x
            wickCoords[4] = i + 0.5f;   //x
            wickCoords[6] = i + 0.5f;   //x

            // Segment order puts the larger of open and close first; open 10, close 8 gives
            // high→10 and 8→low, so the wick never crosses the body.
            if (candle.getOpen() > candle.getClose()) {
                wickCoords[1] = candle.getHigh();   //high
                wickCoords[3] = candle.getOpen();   //open
                wickCoords[5] = candle.getClose();   //close
                wickCoords[7] = candle.getLow();    //low

            } else {
                wickCoords[1] = candle.getHigh();   //high
                wickCoords[3] = candle.getClose();   //close
                wickCoords[5] = candle.getOpen();   //open
                wickCoords[7] = candle.getLow();   //low
            }

            // Maps in place, so from here on wickCoords hold pixels, which the label positions
            // below rely on.
            chart.mapAllPoints(wickCoords);

            canvas.drawLines(wickCoords, candlePaint);
            // The min label hangs 20 px below the low point (indices 6,7); the max label sits 5 px
            // above the high point (indices 0,1).
            if (i == data.getMinIndex()) {
                // With bounds.right 1080 the threshold is 930, so a wick at x 1000 gets
                // right-aligned text ending in an arrow pointing back at it.
                if (wickCoords[6] > labelThreshold) {
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(formatter.format(candle.getLow()) + " →", wickCoords[6],
                            wickCoords[7] + 20, labelPaint);
                } else {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("← " + formatter.format(candle.getLow()), wickCoords[6],
                            wickCoords[7] + 20, labelPaint);
                }
            }
            if (i == data.getMaxIndex()) {
                if (wickCoords[0] > labelThreshold) {
                    labelPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(formatter.format(candle.getHigh()) + " →", wickCoords[0],
                            wickCoords[1] - 5, labelPaint);
                } else {
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("← " + formatter.format(candle.getHigh()), wickCoords[0],
                            wickCoords[1] - 5, labelPaint);
                }
            }
            ////draw body
            bodyCoords[0] = i + candleInset;    //left
            // Body runs from i + inset to i + 1 - inset, leaving a gap between neighbours.
            bodyCoords[2] = (i + 1) - candleInset;  //right
            // bodyCoords[1] always gets the larger of open and close, matching the wick order
            // above.
            if (candle.getOpen() > candle.getClose()) {
                bodyCoords[1] = candle.getOpen();   //open
                bodyCoords[3] = candle.getClose();   //close
            } else {
                bodyCoords[1] = candle.getClose();   //close
                bodyCoords[3] = candle.getOpen();   //open
            }
            chart.mapAllPoints(bodyCoords);
            // When open and close map to under 1 px apart, the second y is pushed 2 px so a flat
            // body still shows.
            if (Math.abs(bodyCoords[1] - bodyCoords[3]) < 1f)
                canvas.drawRect(bodyCoords[0], bodyCoords[1], bodyCoords[2], bodyCoords[3] + 2f, candlePaint);
            else
                canvas.drawRect(bodyCoords[0], bodyCoords[1], bodyCoords[2], bodyCoords[3], candlePaint);

            // A touch x inside a body's horizontal span snaps the touch array's x to the wick
            // centre and marks i selected; a touch in the gap between bodies selects nothing.
            if (chart.isTouching()) {
                float[] touchPoint = chart.getTouchPoint();
                if (bodyCoords[0] <= touchPoint[0] && touchPoint[0] <= bodyCoords[2]) {
                    touchPoint[0] = wickCoords[0];
                    data.setSelectedIndex(i);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Called before any drawing; sets shared state and can be called again to take new bounds or
     * style.
     */
    @Override
    public void bind(RectF bounds, BaseRenderer chart) {
        this.chart = chart;
        ChartStyle style = chart.getStyle();
        // Paints are created once, so the candle stroke width comes from the style of the first
        // bind only. Label size and colour are refreshed on every bind.
        if (candlePaint == null) {
            candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            candlePaint.setStyle(Paint.Style.FILL);
            candlePaint.setStrokeWidth(style.getCandleStrokeWidth());
        }
        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        labelPaint.setTextSize(style.getExtremeLabelTextSize());
        labelPaint.setColor(style.getExtremeLabelColor());
        this.bounds.set(bounds);
        this.labelThreshold = this.bounds.right - 150;
    }
}
