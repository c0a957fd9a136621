/*
 * Classifies one touch sequence as a tap, horizontal scroll or vertical scroll, using coordinates
 * the caller passes in, and reports it to a GestureListener. The down point, the locked direction
 * and the scrolling flag persist between calls and are reset on DOWN and UP. Once a direction
 * locks it holds until the next DOWN or UP. onTouchEvent returns true only while the horizontal
 * lock is on.
 */
package com.lornevo.android.widgets.chart.kline.util;

import android.view.MotionEvent;

public class GestureDetector2 {

    /**
     * 0 means undecided, 1 vertical, 2 horizontal.
     */
    private int direction = 0;
    private GestureListener listener;
    private boolean enabled = true;
    private float downY;
    private float downX;
    /**
     * Pixels of movement from the down point needed before a scroll locks.
     */
    private int touchSlop = 20;
    private boolean scrolling = false;

    public GestureDetector2(GestureListener listener) {
        this.listener = listener;
    }

    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public boolean onTouchEvent(MotionEvent event, float viewX, float viewY) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = viewY;
                downX = viewX;
                direction = 0;
                scrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                // A tap fires only if no scroll direction was locked during the sequence.
                if (direction == 0 && enabled && listener != null) {
                    listener.onTap(event, viewX, viewY);
                }
                direction = 0;
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float absDeltaY = Math.abs(viewY - downY);
                float absDeltaX = Math.abs(viewX - downX);
                // With dx 30 and dy 10 past a slop of 20, the gesture locks horizontal. After
                // that, scrolling reports every move even if it falls back under the slop, and the
                // lock blocks switching to vertical.
                if (direction != 1 && (scrolling || (absDeltaX > absDeltaY && absDeltaX > touchSlop))) {
                    direction = 2;
                    scrolling = true;
                    if (listener != null) {
                        listener.onHorizontalScroll(event, viewX, viewY);
                    }
                } else if (direction != 2 && (scrolling || (absDeltaX < absDeltaY && absDeltaY > touchSlop))) {
                    direction = 1;
                    scrolling = true;
                    if (listener != null) {
                        listener.onVerticalScroll(event, viewX, viewY);
                    }
                }
                break;
        }
        // Checked after every action, so a horizontal MOVE returns true while DOWN and UP return
        // false because they reset direction.
        if (direction == 2) {
            handled = true;
        }
        return handled;
    }

    /**
     * Every callback gets the raw event plus the caller's view coordinates.
     */
    public interface GestureListener {
        void onHorizontalScroll(MotionEvent event, float viewX, float viewY);

        void onVerticalScroll(MotionEvent event, float viewX, float viewY);

        void onTap(MotionEvent event, float viewX, float viewY);
    }

}
