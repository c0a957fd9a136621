/*
 * Builds a header with a minimum height of 56 dp containing a centred small indeterminate spinner
 * and passes it to PtrFrame. onPositionChanged then sets the spinner's visibility and alpha from
 * the pull offset and the refresh state.
 */
package com.lornevo.android.widgets.pullRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * {@link PtrFrame} with its own header: a small spinner that fades in as the content is pulled
 * and is fully shown once a release would refresh.
 */
public class PtrClassicFrameLayout extends PtrFrame {

    /**
     * Created in the constructor and only ever changed in onPositionChanged.
     */
    private final ProgressBar progress;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout header = new FrameLayout(context);
        // Density scales dp to pixels: at density 3 the minimum height is 168 px.
        header.setMinimumHeight((int) (56 * density));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setIndeterminate(true);
        // Starts hidden, matching the rest state that onPositionChanged would set.
        progress.setVisibility(View.INVISIBLE);
        header.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setHeaderView(header);
    }

    @Override
    protected void onPositionChanged(float offset, float threshold) {
        // Hidden at rest, so the spinner does not animate off screen.
        progress.setVisibility(offset > 0 || isRefreshing() ? View.VISIBLE : View.INVISIBLE);
        // Alpha is the fraction of the threshold pulled: offset 30 with threshold 60 gives 0.5,
        // and anything past the threshold gives 1. A negative offset gives a negative value, but
        // the spinner is then hidden unless refreshing, which forces 1.
        progress.setAlpha(isRefreshing() ? 1f : Math.min(1f, offset / threshold));
    }
}
