/*
 * Constraint layout that can keep touches away from its children: while child clicks are disabled
 * it intercepts every touch event, so the gesture goes to this layout's own touch handling instead
 * of any child.
 */
package com.lornevo.android.presentation.widgets.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class ConstraintLayout extends android.support.constraint.ConstraintLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts true, so children get touches as in a plain layout until
     * setClickChildrenEnable(false) is called.
     */
    private boolean clickChildrenEnabled = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.clickChildrenEnabled ? super.onInterceptTouchEvent(ev) : true;
    }

    public final void setClickChildrenEnable(boolean enabled) {
        this.clickChildrenEnabled = enabled;
    }
}
