/*
 * Builds the price line step by step. The chart calls prepare once per data index, and each call
 * maps that entry and the next one to pixels, stores both points in coords, and extends either the
 * rise paths (segments ending at or before the highlight index) or the fall paths (from the
 * highlight index on). bind replaces all four paths and restyles the paints, so it has to run
 * before each new run of prepare calls, or the paths keep growing. drawHighlight paints the fills,
 * then the strokes over them, and while the chart is touched it snaps the touch point onto a point
 * from coords.
 */
package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.data.Candle;
import com.lornevo.android.widgets.chart.kline.data.CandleSeries;
import com.lornevo.android.widgets.chart.kline.data.ChartStyle;
import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;
import timber.log.Timber;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws the price curve as two paths split at the highlight index,
 * each with a filled area down to the bottom of the bounds.
 */
public final class CandleRenderer2 implements Renderer {
    //将价格涨跌用不同颜色的框线圈定
    private final Paint riseStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fallStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //将价格涨跌用不同颜色的色块填充
    private final Paint fallFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint riseFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF bounds = new RectF();
    private final DecimalFormat priceFormat = new DecimalFormat();
    private final float[] pointBuffer = new float[2];
    /**
     * Host chart set in bind; all mapping and data lookups go through it, and the mapping helpers
     * skip mapping when it is null.
     */
    private BaseRenderer chartState;


    /**
     * Four floats per data slot: the mapped x and y of an entry, then of the entry after it.
     * prepare grows the array but never shrinks it.
     */
    private float[] coords = new float[4];

    private Path risePath = new Path();
    private Path riseFillPath = new Path();
    private Path fallPath = new Path();
    private Path fallFillPath = new Path();


    /**
     * Maps only a y value, through mapAllPoints on a fresh array; with no chart it returns the
     * price unchanged.
     */
    private float mapY(final BaseRenderer chartState, float price) {
        final float[] pts = new float[2];
        pts[1] = price;
        if (chartState != null)
            chartState.mapAllPoints(pts);
        return pts[1];
    }

    /**
     * Maps only an x value, through mapOffsetPoints, so x and y use different mappings.
     */
    private float mapX(final BaseRenderer chartState, float index) {
        final float[] pts = new float[2];
        pts[0] = index;
        if (chartState != null)
            chartState.mapOffsetPoints(pts);
        return pts[0];
    }

    @Override
    public void prepare(final int start, final int end, final int dataOffset) {
        // Room for one slot per index in [start, end); start 10 and end 30 give 80 floats.
        final int maxIndex = (end - start) * 4;
        if (coords.length < maxIndex) {
            coords = new float[maxIndex];
        }

        final CandleSeries set = chartState != null ? chartState.getData() : null;
        Candle entry = null, entryP1 = null;
        entry = set != null && set.getEntries() != null ? set.getEntries().get(dataOffset) : null;
        // The following entry is read too, so dataOffset + 1 has to be a valid index.
        entryP1 = set != null && set.getEntries() != null ? set.getEntries().get(dataOffset + 1) : null;
        // With no next entry, including when there is no data at all, prepare stops with a
        // NullPointerException.
        if (entryP1 == null) {
            throw new NullPointerException();
        }

        final int dataIndex = (dataOffset - start);

        // Indexes at or past end are read but not stored or added to a path.
        if (entry != null && dataOffset < end) {
            // The horizontal position comes from the entry's average and the vertical position
            // from its price.
            final float right = mapX(chartState, entry.getAverage());
            final float left = mapX(chartState, entryP1.getAverage());
            final float open = mapY(chartState, entry.getPrice());
            final float close = mapY(chartState, entryP1.getPrice());
            coords[dataIndex * 4 + 0] = right;
            coords[dataIndex * 4 + 1] = open;
            coords[dataIndex * 4 + 2] = left;
            coords[dataIndex * 4 + 3] = close;

            // The mapped x coordinate, formatted to the price scale, is stored on the entry.
            entry.setExtra(priceFormat.format(right));


            // With highlight index 3 and end 6, offsets 0 to 2 build the rise paths and offsets 3
            // to 5 build the fall paths.
            if (dataOffset + 1 <= set.getHighlightIndex()) {
                // The rise fill starts from the bottom edge so it encloses the area under the
                // line; this moveTo happens only at index 0.
                if (dataOffset == 0) {
                    riseFillPath.moveTo(right, bounds.bottom);
                    riseFillPath.lineTo(right, open);
                    riseFillPath.lineTo(left, close);
                    risePath.moveTo(right, open);
                } else {
                    // The segment that reaches the highlight entry drops the fill back to the
                    // bottom edge, which closes the rise area.
                    if (dataOffset == (set.getHighlightIndex() - 1)) {
                        riseFillPath.lineTo(left, close);
                        riseFillPath.lineTo(left, bounds.bottom);
                        risePath.lineTo(left, close);
                    } else {
                        riseFillPath.lineTo(left, close);
                        risePath.lineTo(left, close);
                    }

                }
            } else {
                // The fall paths begin at the point of the entry after the highlight index: at the
                // bottom edge for the fill and on the curve for the stroke.
                if (dataOffset == set.getHighlightIndex()) {
                    fallFillPath.moveTo(left, bounds.bottom);
                    fallFillPath.lineTo(left, close);
                    fallPath.moveTo(left, close);
                } else {
                    // The last index before end closes the fall fill down to the bottom edge.
                    if (dataOffset == (end - 1)) {
                        fallFillPath.lineTo(left, close);
                        fallFillPath.lineTo(left, bounds.bottom);
                        fallPath.lineTo(left, close);
                    } else {
                        fallFillPath.lineTo(left, close);
                        fallPath.lineTo(left, close);
                    }

                }
            }
        }
    }


    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void drawHighlight(Canvas canvas, int start, int end, float highlightLimitL, float highlightLimitR) {
        canvas.save();
        canvas.clipRect(bounds);
        final BaseRenderer ct = chartState;
        if (ct != null) {
            // Fills go first so the strokes land on top of them.
            canvas.drawPath(riseFillPath, riseFillPaint);
            canvas.drawPath(fallFillPath, fallFillPaint);

            canvas.drawPath(risePath, riseStrokePaint);
            canvas.drawPath(fallPath, fallStrokePaint);

            if (ct.isTouching()) {
                CandleSeries cd = ct.getData();
                float[] touchPt = ct.getTouchPoint();
                pointBuffer[0] = touchPt[0];
                // The touch x is converted back through the offset mapping; the truncated result,
                // clamped at 0, is then checked against the averages of the first and last
                // entries.
                ct.invertMapOffset(pointBuffer);

                if (end > 0) {
                    int i = pointBuffer[0] < 0 ? 0 : (int) pointBuffer[0];
                    // The data's y range is the span that i is scaled against below.
                    float maxX = chartState != null && chartState.getData() != null ? chartState.getData().getMaxY() : 0;
                    float minX = chartState != null && chartState.getData() != null ? chartState.getData().getMinY() : 0;
                    final List<Candle> entries = cd.getEntries();
                    final Candle first = entries != null ? entries.get(0) : null;
                    float startX = first != null ? first.getAverage() : 0f, finishX = 0f;
                    final List<Candle> lastEntries = cd.getEntries();
                    if (lastEntries != null) {
                        final Candle last = lastEntries.get(lastEntries.size() - 1);
                        if (last != null) {
                            finishX = last.getAverage();
                        }
                    }
                    // A touch outside the range from the first average to the last average leaves
                    // the touch point as it is.
                    if (startX <= i && i <= finishX) {
                        // snap the touch point to the curve point of the matching data index
                        int i_code = end - (int) ((maxX - i) / ((maxX - minX) / end));
                        Timber.d("i: " + i_code + " - MaxX: " + maxX);
                        // Example: with maxX 100, minX 0, end 50 and i 60, the step is 2 and
                        // i_code = 50 - 20 = 30, so x becomes coords[120]. A negative i_code uses
                        // slot 0, and an i_code at or past end takes the last pair in coords.
                        touchPt[0] = i_code < end
                                ? coords[Math.max(i_code, 0) * 4 + 0]
                                : end * 4 + 2 <= end
                                ? coords[end * 4 + 2]
                                : coords[coords.length - 2];

                        // y is taken from the same slot as x.
                        touchPt[1] = i_code < end
                                ? coords[Math.max(i_code, 0) * 4 + 1]
                                : end * 4 + 3 <= end
                                ? coords[end * 4 + 3]
                                : coords[coords.length - 1];

                    }
                }

            }
        }
        canvas.restore();
    }

    @Override
    public void bind(final RectF bounds, final BaseRenderer host) {
        chartState = host;
        final ChartStyle theme = chartState != null ? chartState.getStyle() : null;
        if (theme != null) {

            riseStrokePaint.setStyle(Paint.Style.STROKE);
            riseStrokePaint.setStrokeWidth(theme.getPriceLineWidth());
            riseStrokePaint.setColor(theme.getRiseLineColor());

            riseFillPaint.setStyle(Paint.Style.FILL);
            riseFillPaint.setColor(theme.getRiseFillColor());

            fallStrokePaint.setStyle(Paint.Style.STROKE);
            fallStrokePaint.setStrokeWidth(theme.getPriceLineWidth());
            fallStrokePaint.setColor(theme.getFallLineColor());

            fallFillPaint.setStyle(Paint.Style.FILL);
            fallFillPaint.setColor(theme.getFallFillColor());
        }


        // New paths discard everything that earlier prepare calls built.
        risePath = new Path();
        riseFillPath = new Path();
        fallPath = new Path();
        fallFillPath = new Path();


        // Uses 2 decimals when there is no data.
        final int decimals = chartState != null && chartState.getData() != null ? chartState.getData().getPriceScale() : 2;
        priceFormat.setMinimumFractionDigits(decimals);
        priceFormat.setMaximumFractionDigits(decimals);

        this.bounds.set(bounds);
    }
}
