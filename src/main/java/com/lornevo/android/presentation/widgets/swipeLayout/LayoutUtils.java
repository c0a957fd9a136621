/*
 * Static helpers that the swipe layout's animations use to tint drawables and to read or write a
 * child view's weight or pixel width; the weight helpers cast the layout params, so the view's
 * parent must be a LinearLayout.
 */
package com.lornevo.android.presentation.widgets.swipeLayout;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.LinearLayout;

class LayoutUtils {

    static Drawable tintDrawable(Drawable drawable, int color) {
        // Wrapping and mutating first keeps the tint off state shared with other copies of the
        // drawable.
        Drawable wrapDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(wrapDrawable, color);
        return wrapDrawable.mutate();
    }

    static void setWeight(View view, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.weight = weight;
        view.setLayoutParams(params);
    }

    static float getWeight(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        return params.weight;
    }

    static void setWidth(View view, int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }
}
