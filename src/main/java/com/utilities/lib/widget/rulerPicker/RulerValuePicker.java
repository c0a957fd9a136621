/*
 * Maps the view's horizontal scroll to an integer value. scrollX 0 is the minimum and each tick
 * adds tickSpacing pixels, so getCurrentValue rounds scrollX divided by tickSpacing. A drag
 * changes scrollX directly, and a fast release starts an OverScroller fling that computeScroll
 * drives frame by frame. When any scroll ends, snap moves to the nearest tick. reportScrolled
 * fires on every change; reportChanged fires only once the ruler rests on a tick whose value
 * differs from the last one reported.
 */
package com.utilities.lib.widget.rulerPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A horizontal ruler with one tick per integer value from the minimum to the maximum and a fixed
 * indicator in the middle. Dragging or flinging moves the ruler under the indicator; when it stops
 * it snaps to the nearest tick. Every tenth tick is long and labelled.
 */
public class RulerValuePicker extends View {
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Distance between neighbouring ticks, fixed at 8dp in the constructor.
     */
    private final float tickSpacing;

    private int minValue = 0;
    private int maxValue = 100;
    private RulerValuePickerListener listener;
    private VelocityTracker velocityTracker;
    private float lastX;
    private float downX;
    private boolean dragging;
    /**
     * Starting at Integer.MIN_VALUE lets the first settled value count as a change.
     */
    private int lastReported = Integer.MIN_VALUE;

    public RulerValuePicker(Context context) {
        this(context, null);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerValuePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        tickSpacing = dp(8);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(dp(1));
        indicatorPaint.setColor(Color.RED);
        indicatorPaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setValuePickerListener(RulerValuePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the range, swapping the bounds if they come reversed, and keeps the current value
     * inside it.
     */
    public void setMinMaxValue(int minValue, int maxValue) {
        // Read before the range changes, so the ruler keeps its value if it still fits: at 40 in 0
        // to 100, a new range of 50 to 200 moves it to 50, which is scrollX 0.
        int current = getCurrentValue();
        this.minValue = Math.min(minValue, maxValue);
        this.maxValue = Math.max(minValue, maxValue);
        // A running fling or snap would otherwise keep moving from the old position.
        scroller.forceFinished(true);
        // The listener is not told about this move.
        setScrollX(offsetOf(clamp(current)));
        invalidate();
    }

    /**
     * Moves the ruler to the value, clamped to the range, and reports it as changed.
     */
    public void selectValue(int value) {
        scroller.forceFinished(true);
        int target = clamp(value);
        setScrollX(offsetOf(target));
        invalidate();
        // Recorded so that a later snap landing on the same value does not report it again.
        lastReported = target;
        if (listener != null) {
            listener.onRulerValueChanged(target);
        }
    }

    /**
     * The value under the indicator.
     */
    public int getCurrentValue() {
        // With 8dp at density 2, which is 16 pixels, and a minimum of 0, scrollX 23 rounds to
        // value 1 and scrollX 25 rounds to 2.
        return clamp(minValue + Math.round(getScrollX() / tickSpacing));
    }

    private int clamp(int value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private int offsetOf(int value) {
        // Reverses getCurrentValue: a value 5 above the minimum at 16-pixel spacing is scrollX 80.
        return Math.round((value - minValue) * tickSpacing);
    }

    /**
     * Largest allowed scrollX; drags and flings stay between 0 and this value.
     */
    private int maxOffset() {
        return offsetOf(maxValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 56dp unless the parent gives an exact height or a smaller limit.
        int height = resolveSize((int) dp(56), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = getScrollX() + getWidth() / 2f;
        float height = getHeight();
        float shortTick = height * 0.25f;
        float longTick = height * 0.45f;
        // Only the ticks inside the visible window are drawn.
        int first = clamp(minValue + (int) Math.floor((getScrollX() - getWidth() / 2f) / tickSpacing) - 1);
        int last = clamp(minValue + (int) Math.ceil((getScrollX() + getWidth() / 2f) / tickSpacing) + 1);
        for (int value = first; value <= last; value++) {
            // The canvas is already shifted by the scroll, so positions are in ruler coordinates.
            float x = getWidth() / 2f + (value - minValue) * tickSpacing;
            // Major ticks are values that are multiples of ten, counted from zero rather than from
            // the minimum; with a minimum of 5 the labels fall at 10, 20 and so on.
            boolean major = value % 10 == 0;
            canvas.drawLine(x, 0, x, major ? longTick : shortTick, tickPaint);
            if (major) {
                // The label's baseline sits one text size plus 2dp below the end of the long tick.
                canvas.drawText(String.valueOf(value), x, longTick + textPaint.getTextSize() + dp(2), textPaint);
            }
        }
        // Drawn last so it stays on top of the ticks.
        canvas.drawLine(centre, 0, centre, height * 0.6f, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // One tracker per gesture, created here on first use and released on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling or snap where it is.
                scroller.forceFinished(true);
                lastX = event.getX();
                downX = lastX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Past the slop, the parent is asked not to intercept, so an enclosing scroll view
                // or a PtrFrame leaves the horizontal drag to the ruler.
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Moving the finger left gives a positive lastX minus x and scrolls toward
                    // larger values. Moves before the slop are not applied.
                    int next = Math.max(0, Math.min(maxOffset(), getScrollX() + Math.round(lastX - x)));
                    setScrollX(next);
                    reportScrolled();
                    invalidate();
                }
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                // In pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // The velocity is negated because the scroll runs against the finger; the
                    // fling stays between 0 and maxOffset.
                    scroller.fling(getScrollX(), 0, -velocity, 0, 0, maxOffset(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    // A slow release or a plain tap snaps at once.
                    snap();
                }
                recycleTracker();
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel snaps too, so the ruler never rests between ticks.
                snap();
                recycleTracker();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Scrolls to the nearest tick; the value is reported as changed when the ruler stops.
     */
    private void snap() {
        // At 16-pixel spacing, scrollX 37 is value 2 with target 32, so a 200 ms scroll of minus 5
        // pixels follows.
        int target = offsetOf(getCurrentValue());
        if (target == getScrollX()) {
            // Already on a tick; this is the only place a settled value is reported.
            reportChanged();
            return;
        }
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setScrollX(scroller.getCurrX());
            reportScrolled();
            postInvalidateOnAnimation();
            // When a fling ends, snap starts the final move; when that snap ends, snap finds the
            // ruler on its tick and reports the value.
            if (scroller.isFinished()) {
                snap();
            }
        }
    }

    private void reportScrolled() {
        int value = getCurrentValue();
        if (listener != null) {
            listener.onRulerValueScrolled(value);
        }
    }

    private void reportChanged() {
        int value = getCurrentValue();
        // Repeats, such as a tap that snaps back to the same tick, are not reported.
        if (value != lastReported) {
            lastReported = value;
            if (listener != null) {
                listener.onRulerValueChanged(value);
            }
        }
    }
}
