/*
 * Runs three view animations: an arrow flip, a slide-down fade-out and a slide-back fade-in, each
 * lasting 200 ms when the duration is null. The fades use the view's property animator and attach
 * FadeOutListener or FadeInListener, so visibility becomes GONE or VISIBLE only after the
 * animation ends. The static $default methods turn a masked duration into null before they
 * delegate.
 */
package com.lornevo.android.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public final class ViewAnimations {

    private ViewAnimations() {}

    // Kotlin default-argument bridge: bit 1 of mask selects the default duration.
    public static void fadeIn$default(ViewAnimations animations, View view, Long duration, int mask, Object unused) {
        animations.fadeIn(view, (mask & 2) != 0 ? null : duration);
    }

    // Kotlin default-argument bridge: bit 2 of mask selects the default duration.
    public static void rotateArrow$default(ViewAnimations animations, ImageView imageView, boolean reverse,
                                           Long duration, int mask, Object unused) {
        // Mask value 4 marks duration as defaulted, so null reaches rotateArrow and it uses 200
        // ms.
        animations.rotateArrow(imageView, reverse, (mask & 4) != 0 ? null : duration);
    }

    // Kotlin default-argument bridge: bit 1 of mask selects the default duration.
    public static void fadeOut$default(ViewAnimations animations, View view, Long duration, int mask, Object unused) {
        animations.fadeOut(view, (mask & 2) != 0 ? null : duration);
    }

    public final void rotateArrow(ImageView imageView,
                                  boolean reverse,
                                  Long duration) {
        RotateAnimation rotateAnimation;
        // Both directions pivot on the image's center (0.5 of its own width and height); reverse
        // turns from 180 back to 0 degrees.
        if (reverse) {
            rotateAnimation = new RotateAnimation(180f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(0f, 180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setDuration(duration != null ? duration : 200);
        // fillAfter keeps the end rotation once the animation finishes, so the arrow stays flipped
        // instead of snapping back.
        rotateAnimation.setFillAfter(true);

        imageView.startAnimation(rotateAnimation);
    }

    public final void fadeOut(View v, Long duration) {
        // Slides the view down by its current height while fading it out; a view that has not been
        // laid out has height 0 and only fades.
        v.animate()
                .translationY(v.getHeight())
                .alpha(0f)
                .setDuration(duration != null ? duration : 200l)
                .setListener(new FadeOutListener(v));
    }

    public final void fadeIn(View v, Long duration) {
        // Moves the view back to translationY 0 and full alpha, which undoes fadeOut.
        v.animate()
                .translationY(0)
                .alpha(1f)
                .setDuration(duration != null ? duration : 200)
                .setListener(new FadeInListener(v));
    }

    public static final ViewAnimations instance = new ViewAnimations();
}
