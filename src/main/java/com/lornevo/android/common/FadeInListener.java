/*
 * Animator listener that sets its view VISIBLE only when the animation ends; ViewAnimations.fadeIn
 * attaches a new one on each call.
 */
package com.lornevo.android.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeInListener extends AnimatorListenerAdapter {

    private final View view;
    FadeInListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.VISIBLE);
    }
}
