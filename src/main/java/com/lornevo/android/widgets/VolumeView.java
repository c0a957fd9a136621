/*
 * Custom view that fills itself with a background color and draws a bar in the foreground color
 * over percent of its width, anchored at the left or, with rightToLeft, at the right. Percent,
 * both colors and the direction come from styled attributes read once in the constructor; the
 * setters change fields afterwards, and onDraw recomputes the bar from them on every draw.
 */
package com.lornevo.android.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lornevo.android.ViewIds;

public final class VolumeView extends View {

    private int foregroundColor = Color.YELLOW;
    private int backgroundColor;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A fraction in 0..1 is expected; it is not clamped, so 1.5 at width 200 puts the right edge
     * at 300, outside the view.
     */
    private float percent;
    private RectF bounds = new RectF();
    private boolean rightToLeft;

    public VolumeView(Context context) {
        this(context, null);
    }

    public VolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeView(Context context,AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle serves as both the default style attribute and the default style resource.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ViewIds.Styleable.VolumeView, defStyle, defStyle);

        // Attribute indices within the VolumeView styleable
        try {
            // Index order is 0 background, 1 foreground, 2 percent, 3 rightToLeft.
            percent = a.getFloat(2, 0.0f);
            backgroundColor = a.getColor(0, Color.TRANSPARENT);
            foregroundColor = a.getColor(1, Color.YELLOW);
            rightToLeft = a.getBoolean(3, false);
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // bounds is reused across draws so onDraw allocates nothing; top and bottom always span
        // the full height.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = getWidth();
        bounds.bottom = getHeight();

        if (canvas != null) {

            canvas.drawColor(this.backgroundColor);

            paint.setColor(this.foregroundColor);

            if(this.rightToLeft){
                // Example: width 200, percent 0.25 gives a right-to-left bar from 150 to 200, or
                // left-to-right from 0 to 50.
                bounds.left = canvas.getWidth() * (1 - percent);
                bounds.right = canvas.getWidth();
            }
            else{
                bounds.right = canvas.getWidth() * percent;
            }

            canvas.drawRect(bounds, paint);
        }
    }

    public final void setPercent(float percent) {
        // Only stores the value; the bar changes when the view is next drawn, such as after a
        // caller invalidates it.
        this.percent = percent;
    }

    public final void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }
}
