package com.lornevo.android.widgets.chart.kline.render;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.lornevo.android.widgets.chart.kline.renderer.BaseRenderer;

/**
 * Implementations read host and bounds state set in bind, so bind comes before prepare and
 * drawing.
 */
public interface Renderer {
    /**
     * Performs some preparation work, such as pre-computing the data and conversion.
     *
     * @param start The offset of the starting point
     * @param end The end point offset
     */
    void prepare(int start, int end, int dataIndex);

    /**
     * Drawing according to the {@link RectF} boundaries set at {@link #bind}.
     */
    void draw(Canvas canvas);

    void drawHighlight(Canvas canvas, int start, int end, float currentXHL, float currentYHL);

    /**
     * Stores the host and copies the bounds. Also refreshes paints from the host style.
     */
    void bind(RectF bounds, BaseRenderer rContext);

}
