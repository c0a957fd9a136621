/*
 * Lays out a header and one content view and moves both down by a shared pixel offset while a
 * vertical drag pulls them. dispatchTouchEvent sees every gesture before the children do. Once a
 * move passes the touch slop, is more vertical than horizontal, and either the frame is already
 * pulled or the handler allows it, the children get a cancel and later moves feed setOffset.
 * setOffset shifts the laid-out views by whole pixels, and onLayout reapplies the same offset, so
 * a relayout keeps the pull. On release onRelease either starts a refresh or springs back, and
 * springBackTo animates the offset through setOffset.
 */
package com.lornevo.android.widgets.pullRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh container: a header above one content view. A downward drag that the
 * {@link PtrHandler} allows (usually: the content is at its top) moves header and content down
 * with resistance; released past the header height it calls {@link PtrHandler#onRefresh} and the
 * content springs back, to 0 or, with keepHeaderWhenRefresh, to the header height until
 * {@link #refreshComplete()}.
 */
public class PtrFrame extends FrameLayout {

    /**
     * The content moves this many times slower than the finger.
     */
    private static final float RESISTANCE = 1.7f;
    /**
     * Length of every spring-back animation, in milliseconds.
     */
    private static final long SPRING_BACK_DURATION = 250L;

    /**
     * Minimum finger travel in pixels before a move can become a pull; read once from the system
     * configuration.
     */
    private final int touchSlop;
    private View headerView;
    /**
     * Cached by findContent, which searches again when this view has left the frame.
     */
    private View contentView;
    private PtrHandler ptrHandler;
    private boolean pullEnabled = true;
    private boolean keepHeaderWhenRefresh = true;
    /**
     * True from a release that starts a refresh until refreshComplete; while it is set, a further
     * release past the threshold does not call onRefresh again.
     */
    private boolean refreshing = false;

    /**
     * How far header and content are moved down, in pixels.
     */
    private float offset = 0f;
    /**
     * The down values measure total travel against the slop and the direction; lastY gives the
     * step of each single move.
     */
    private float downX, downY, lastY;
    /**
     * True once the current gesture is a pull; after that the children receive no more moves.
     */
    private boolean dragging = false;
    /**
     * Set while a child keeps the gesture to itself (a horizontal chart drag, for instance).
     */
    private boolean childKeepsGesture = false;
    /**
     * The running spring-back, if any; a new touch, a new spring-back or detaching cancels it.
     */
    private ValueAnimator springBack;

    public PtrFrame(Context context) {
        this(context, null);
    }

    public PtrFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setPullEnabled(boolean pullEnabled) {
        this.pullEnabled = pullEnabled;
    }

    public void setKeepHeaderWhenRefresh(boolean keepHeaderWhenRefresh) {
        this.keepHeaderWhenRefresh = keepHeaderWhenRefresh;
    }

    /**
     * Ends the refresh started by a pull and moves the content back to the top.
     */
    public void refreshComplete() {
        refreshing = false;
        // While the finger still holds the content, no spring starts; the release then decides
        // again, starting a new refresh only if it is past the threshold, otherwise springing to
        // 0.
        if (!dragging) {
            springBackTo(0f);
        }
        // Reported even if nothing moves, so a subclass that reads isRefreshing sees the change at
        // once.
        onPositionChanged(offset, getRefreshThreshold());
    }

    protected boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Puts the header above the content, replacing an earlier one.
     */
    protected void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        // Index 0 puts the header first in drawing order; onLayout places it above the content's
        // top edge.
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Called whenever the pull distance changes, for the header to follow it.
     */
    protected void onPositionChanged(float offset, float threshold) {
    }

    /**
     * A release past this distance starts a refresh: the header height, or 56dp before the header
     * is measured.
     */
    protected float getRefreshThreshold() {
        if (headerView != null && headerView.getHeight() > 0) {
            return headerView.getHeight();
        }
        // Before the first layout the header height is 0, hence this fallback; at density 2.0 it
        // is 112 pixels.
        return 56 * getResources().getDisplayMetrics().density;
    }

    /**
     * Returns the first child that is not the header, or null when the frame holds only the
     * header.
     */
    private View findContent() {
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        findContent();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        // Truncated like the deltas in setOffset, so layout and the earlier offsetTopAndBottom
        // calls agree; an offset of 30.7 places both views 30 pixels down.
        int moved = (int) offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childLeft = paddingLeft + lp.leftMargin;
            int childTop;
            // At offset 0 the header ends exactly at the top padding, so it stays out of sight
            // until pulled.
            if (child == headerView) {
                // The header's bottom edge follows the content's top edge.
                childTop = paddingTop + moved - lp.bottomMargin - child.getMeasuredHeight();
            } else if (child == contentView) {
                childTop = paddingTop + lp.topMargin + moved;
            } else {
                // Any further children ignore the pull and keep their own top margin.
                childTop = paddingTop + lp.topMargin;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without content or header the frame acts as a plain FrameLayout.
        if (!isEnabled() || findContent() == null || headerView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                childKeepsGesture = false;
                // A finger on a springing header holds it where it is.
                if (springBack != null) {
                    springBack.cancel();
                }
                // Children still get the down event, so taps and their own scrolling keep working.
                super.dispatchTouchEvent(ev);
                // Always take the gesture, so that a pull can start from any move.
                return true;

            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                if (!dragging) {
                    float totalY = y - downY;
                    float totalX = ev.getX() - downX;
                    if (!childKeepsGesture && Math.abs(totalY) > touchSlop
                            && Math.abs(totalY) > Math.abs(totalX)
                            && (offset > 0 || (totalY > 0 && canStartPull()))) {
                        dragging = true;
                        // The content loses the gesture it has seen so far.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // Sent through super so only the children see the cancel.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        // Not a pull yet, so the move goes to the children unchanged.
                        return super.dispatchTouchEvent(ev);
                    }
                }
                // dy is only the step since the last move, divided by RESISTANCE: a 17-pixel
                // finger step moves the content 10 pixels. setOffset stops the content at 0 when
                // it is dragged up.
                setOffset(offset + dy / RESISTANCE);
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A finished pull is not passed on, because the children already had a cancel.
                boolean pulled = dragging;
                dragging = false;
                boolean handled = pulled || super.dispatchTouchEvent(ev);
                // A release also runs after a tap or cancel while the header is partly shown, such
                // as a finger that stopped a spring-back, so the frame never rests halfway.
                if (offset > 0) {
                    onRelease(pulled && ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return handled;
            }

            default:
                // Other actions are swallowed during a pull; lastY is reset from the event so the
                // next step is measured from here.
                if (dragging) {
                    lastY = ev.getY();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that asks its parents not to intercept blocks a pull from starting until the
        // next down clears the flag.
        childKeepsGesture = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    private boolean canStartPull() {
        return pullEnabled && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, contentView, headerView);
    }

    private void onRelease(boolean pulled) {
        // With a header 120 pixels high, a pulled release at 130 starts a refresh and one at 110
        // springs back; a cancel never starts one.
        if (pulled && !refreshing && offset >= getRefreshThreshold()) {
            refreshing = true;
            springBackTo(keepHeaderWhenRefresh ? getRefreshThreshold() : 0f);
            onPositionChanged(offset, getRefreshThreshold());
            if (ptrHandler != null) {
                // Called after refreshing is set and the spring has started, so the handler
                // already sees the refreshing state.
                ptrHandler.onRefresh(this);
            }
        } else {
            // While a refresh runs with keepHeaderWhenRefresh, the header returns to its full
            // height instead of hiding.
            springBackTo(refreshing && keepHeaderWhenRefresh ? getRefreshThreshold() : 0f);
        }
    }

    private void springBackTo(float target) {
        if (springBack != null) {
            springBack.cancel();
        }
        // The cancel above still stops any earlier spring even when there is nothing to animate.
        if (offset == target) {
            return;
        }
        springBack = ValueAnimator.ofFloat(offset, target);
        springBack.setDuration(SPRING_BACK_DURATION);
        springBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setOffset, so the views move and onPositionChanged fires
                // just as during a drag.
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        springBack.start();
    }

    private void setOffset(float value) {
        // Only whole-pixel changes reach the views: from 10.6 to 11.2 they shift by 1, from 10.2
        // to 10.9 by 0, while offset keeps the fraction.
        int before = (int) offset;
        offset = Math.max(0f, value);
        int delta = (int) offset - before;
        if (delta != 0) {
            headerView.offsetTopAndBottom(delta);
            contentView.offsetTopAndBottom(delta);
            invalidate();
        }
        // Called on every change, even one below a pixel, so the header can follow fractional
        // progress.
        onPositionChanged(offset, getRefreshThreshold());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a spring that would otherwise keep moving the views of a detached frame.
        if (springBack != null) {
            springBack.cancel();
        }
        super.onDetachedFromWindow();
    }
}
