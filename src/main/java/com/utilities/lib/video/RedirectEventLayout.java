/*
 * A FrameLayout that, once a redirect listener is set, hands every touch event to that listener
 * and reports it as consumed, so neither this layout nor its children see it; with no listener,
 * events are dispatched normally.
 */
package com.utilities.lib.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class RedirectEventLayout extends FrameLayout {
    private OnTouchListener touchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        OnTouchListener listener = touchListener;
        if (listener != null) {
            listener.onTouch((View) this, event);
            // Returning true whatever onTouch returns keeps the rest of the gesture coming to this
            // layout, so later events of the same gesture also reach the listener.
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    public final OnTouchListener getRedirectTouchListener() {
        return touchListener;
    }

    public final void setRedirectTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public RedirectEventLayout(Context context) {
        super(context);
    }

    public RedirectEventLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedirectEventLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public RedirectEventLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
