/*
 * A layout manager that lays out items in a line like its parent, but logs and skips a layout pass
 * that fails on stale adapter positions.
 */
package com.lornevo.android.presentation.transaction;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager for lists whose adapter data can change between a notify call and the next
 * layout (paged lists refilled from the network). RecyclerView then throws
 * IndexOutOfBoundsException ("Inconsistency detected") from the layout pass; that layout pass is
 * dropped instead of crashing, and the next one lays out the current data.
 */
public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapContentLLM";

    /**
     * Orientation and reverseLayout go straight to LinearLayoutManager.
     */
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "Layout skipped: adapter changed without a matching notify", e);
        }
    }
}
