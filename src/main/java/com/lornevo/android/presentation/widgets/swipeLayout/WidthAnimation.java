/*
 * Resizes one view's pixel width from its width at the first frame to endWidth over 300 ms with
 * deceleration, and on each frame shifts a second view horizontally by the resized view's width,
 * rightwards when opening and leftwards otherwise.
 */
package com.lornevo.android.presentation.widgets.swipeLayout;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

class WidthAnimation extends Animation {

    private View sizedView;
    private View slidingView;
    private int startWidth = -1;
    private int endWidth;
    private boolean opening;

    WidthAnimation(View sizedView, int endWidth, View slidingView, boolean opening) {
        this.sizedView = sizedView;
        this.endWidth = endWidth;
        this.slidingView = slidingView;
        this.opening = opening;
        setDuration(300);
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (startWidth < 0) {
            startWidth = sizedView.getWidth();
        }
        // Example: start 0, end 200, interpolated time 0.5 gives width 100; the float difference
        // keeps shrinking deltas negative before the int cast truncates.
        LayoutUtils.setWidth(sizedView, startWidth + (int) (((float) endWidth - startWidth) * interpolatedTime));
        // Shift the sliding view by the current width of the resized view
        if (opening) {
            // setWidth only requests a layout, so getWidth here can still report the previous
            // pass's width and the shift may trail by a frame.
            ViewCompat.setTranslationX(slidingView, sizedView.getWidth());
        } else {
            ViewCompat.setTranslationX(slidingView, -sizedView.getWidth());
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
