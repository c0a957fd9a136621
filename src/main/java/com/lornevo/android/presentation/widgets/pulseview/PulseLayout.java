/*
 * A frame layout that animates a ring effect. startPulse runs an endless linear animator whose
 * value is stored in progress and triggers a redraw. onDraw paints RINGS filled circles from that
 * progress, and stopPulse or detaching ends the animator and clears the drawing.
 */
package com.lornevo.android.presentation.widgets.pulseview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.intercoinx.android.cn.R;

/**
 * A container that, while pulsing, draws rings growing out from its centre behind its children
 * and fading as they grow, one new ring every half cycle.
 */
public class PulseLayout extends FrameLayout {
    /**
     * One cycle takes 1500 ms, so with two rings a new one starts every 750 ms.
     */
    private static final long DURATION = 1500L;
    private static final int RINGS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public PulseLayout(Context context) {
        this(context, null);
    }

    public PulseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.cyan));
    }

    public void startPulse() {
        // A second start while running keeps the current animator instead of adding another.
        if (isPulsing()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopPulse() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting progress and redrawing clears the rings, since onDraw paints nothing without
        // an animator.
        progress = 0f;
        invalidate();
    }

    public boolean isPulsing() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A running infinite animator would keep this view alive.
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Rings grow only to the shorter half-side, so they stay inside the view.
        float maxRadius = Math.min(cx, cy);
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < RINGS; i++) {
            // Rings are spread evenly over one cycle.
            float fraction = (progress + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint);
        }
        // The base alpha is put back so the next frame scales from the same value.
        paint.setAlpha(baseAlpha);
    }
}
