/*
 * Attached by ViewAnimations.fadeOut, it sets the view GONE only when the animation ends, so the
 * hidden view then stops taking layout space.
 */
package com.lornevo.android.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * fade out 애니메이션이 끝나면 뷰를 숨기는 애니메이터 리스너
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    private final View view;
    FadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
    }
}
