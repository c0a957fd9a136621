package com.lornevo.android.presentation.main.fragments.profile;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Consumes move events so the switch can only be toggled by a tap, not dragged.
final class MoveTouchListener implements View.OnTouchListener {
    public static final com.lornevo.android.presentation.main.fragments.profile.MoveTouchListener INSTANCE = new com.lornevo.android.presentation.main.fragments.profile.MoveTouchListener();
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkExpressionValueIsNotNull(event, "event");
        // Down and up events return false, so the switch still handles taps; only move events are
        // consumed.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    MoveTouchListener(){
        super();
    }
}
