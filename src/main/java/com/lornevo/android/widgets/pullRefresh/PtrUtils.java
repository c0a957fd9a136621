/*
 * Provides the usual test for checkCanDoRefresh: a pull may start only when the content cannot
 * scroll further toward its top; the frame and header are not consulted.
 */
package com.lornevo.android.widgets.pullRefresh;

import android.view.View;

/**
 * Checks for {@link PtrHandler#checkCanDoRefresh}.
 */
public final class PtrUtils {

    private PtrUtils() {
    }

    /**
     * Whether the view can still scroll towards its top.
     */
    public static boolean canChildScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    /**
     * A pull may start when the content sits at its top.
     */
    public static boolean canPullDown(PtrFrame frame, View content, View header) {
        return !canChildScrollUp(content);
    }
}
