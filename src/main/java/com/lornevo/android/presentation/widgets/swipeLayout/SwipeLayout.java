/*
 * A horizontal row whose inflated children share the width left of an action strip added last; the
 * strip's layout width is the revealed amount. A horizontal drag, caught in onInterceptTouchEvent
 * from the children or in onTouchEvent on the row itself, sets that width from the finger's
 * travel. On release, setState settles the row open or closed with an animation. The listener
 * hears when the row becomes active or inactive, and which action button was pressed along with
 * whether the row was open.
 */
package com.lornevo.android.presentation.widgets.swipeLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row whose content can be dragged to the left to reveal two action buttons at its right edge:
 * action 0 moves the row to the top and action 1 removes it. The revealed strip grows with the
 * drag and, on release, opens fully or closes depending on how far it was pulled.
 */
public class SwipeLayout extends LinearLayout {

    /**
     * Told when the row starts or stops being swiped open, and when an action button is tapped.
     */
    public interface SwipeItemClickListener {
        void onSwipeStateChanged(boolean isActive);

        void onSwipeAction(boolean isOpened, int action);
    }

    /**
     * The actions are shown.
     */
    public static final int STATE_OPEN = 1;
    /**
     * The actions are hidden; any other state value closes the row as well.
     */
    public static final int STATE_CLOSED = 2;

    /**
     * Each button is 64 dp wide; at density 2 that is 128 px, so the two-button strip opens to 256
     * px.
     */
    private static final int ACTION_WIDTH_DP = 64;
    private static final long SETTLE_DURATION = 200L;

    /**
     * Minimum travel, in pixels, before a move counts as a drag.
     */
    private final int touchSlop;
    private final int actionWidth;
    private LinearLayout actionsView;
    private SwipeItemClickListener listener;
    private boolean swipeEnabled = true;
    /**
     * Open or closed as last set; while a drag is under way it keeps its previous value.
     */
    private int state = STATE_CLOSED;
    /**
     * Whether the listener was last told the row is active; changes are reported only on a flip.
     */
    private boolean active;
    private boolean dragging;
    private float downX;
    private float downY;
    /**
     * Revealed width at touch-down, so a drag on an open row continues from the open width.
     */
    private int startWidth;
    private ValueAnimator settleAnimator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        actionWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ACTION_WIDTH_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children share the width left of the actions.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = 0;
            params.weight = 1f;
            child.setLayoutParams(params);
        }
        actionsView = new LinearLayout(getContext());
        actionsView.setOrientation(HORIZONTAL);
        actionsView.addView(createAction(android.R.drawable.arrow_up_float, Color.parseColor("#3F51B5"), 0));
        actionsView.addView(createAction(android.R.drawable.ic_menu_delete, Color.parseColor("#E53935"), 1));
        // The strip is added after the children, so it sits at the right edge, and it starts at
        // width 0, fully hidden.
        addView(actionsView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View createAction(int iconRes, int background, final int action) {
        ImageView button = new ImageView(getContext());
        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        if (icon != null) {
            button.setImageDrawable(LayoutUtils.tintDrawable(icon, Color.WHITE));
        }
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setBackgroundColor(background);
        button.setOnClickListener(v -> {
            if (listener != null) {
                // The action reports whether the row was open at the tap; moving or removing the
                // row is left to the listener.
                listener.onSwipeAction(state == STATE_OPEN, action);
            }
        });
        LayoutParams params = new LayoutParams(actionWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        button.setLayoutParams(params);
        return button;
    }

    private int maxRevealWidth() {
        // Zero before onFinishInflate has built the strip, so setState then targets width 0 either
        // way.
        return actionsView != null ? actionsView.getChildCount() * actionWidth : 0;
    }

    private int revealedWidth() {
        return actionsView != null ? actionsView.getLayoutParams().width : 0;
    }

    public void setOnSwipeItemClickListener(SwipeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * While disabled the row cannot be dragged; an open row stays open until closed.
     */
    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    public void close(boolean animated) {
        setState(STATE_CLOSED, animated);
    }

    /**
     * Opens (STATE_OPEN) or closes (any other value) the row, sliding when animated.
     */
    public void setState(int state, boolean animated) {
        int target = state == STATE_OPEN ? maxRevealWidth() : 0;
        this.state = state == STATE_OPEN ? STATE_OPEN : STATE_CLOSED;
        // A running settle is cancelled first, so two animators never drive the width at once.
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        if (animated) {
            animateTo(target);
        } else {
            setRevealedWidth(target);
            // Without animation the listener is told at once; when animated, only as the slide
            // ends.
            setActive(target > 0);
        }
    }

    private void setRevealedWidth(int width) {
        if (actionsView != null) {
            LayoutUtils.setWidth(actionsView, width);
        }
    }

    private void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            if (listener != null) {
                listener.onSwipeStateChanged(active);
            }
        }
    }

    private void animateTo(final int target) {
        // The slide starts from the current width, so it continues from wherever a drag or an
        // earlier slide left the strip.
        settleAnimator = ValueAnimator.ofInt(revealedWidth(), target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(animation -> setRevealedWidth((int) animation.getAnimatedValue()));
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setActive(target > 0);
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The down event is recorded here as well because a child may consume it, and then
                // onTouchEvent never sees it.
                startWidth = revealedWidth();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the child, which receives a
                // cancel.
                if (startDragIfHorizontal(event)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * A move wider than the touch slop and more horizontal than vertical starts a drag.
     */
    private boolean startDragIfHorizontal(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            if (settleAnimator != null) {
                settleAnimator.cancel();
                settleAnimator = null;
            }
            if (getParent() != null) {
                // Stops a scrolling parent such as a list from taking over the horizontal gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // The row is reported active as soon as the drag starts, before any width changes.
            setActive(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startWidth = revealedWidth();
                dragging = false;
                super.onTouchEvent(event);
                // Kept, so the rest of the gesture arrives here even on a non-clickable row.
                return true;
            case MotionEvent.ACTION_MOVE:
                // When interception started the drag, dragging is already true and this cancel is
                // skipped.
                if (!dragging && startDragIfHorizontal(event)) {
                    // The press becomes a drag, so no click may follow it.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // Example: down at x 300 on a closed row, moved to x 200, gives width 0 - (200
                    // - 300) = 100, within 0..256, so 100 px are revealed; a rightward move gives
                    // a negative width, clamped to 0.
                    int width = (int) (startWidth - (event.getX() - downX));
                    setRevealedWidth(Math.max(0, Math.min(maxRevealWidth(), width)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half of the strip the row opens, otherwise it closes.
                    setState(revealedWidth() > maxRevealWidth() / 2 ? STATE_OPEN : STATE_CLOSED, true);
                    return true;
                }
                break;
            default:
                break;
        }
        // A tap that never became a drag goes to the default handling, so a click listener on the
        // row can still fire.
        return super.onTouchEvent(event);
    }
}
