/*
 * Adds grid spacing to RecyclerView items. Each item's left and right insets are split from
 * spacing by its column, so adjacent insets sum to one full gap. Items outside the first row also
 * get spacing above them.
 */
package com.lornevo.android.presentation.base.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView 网格布局 自定义 ItemDecoration
 */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int columnCount; // 列数
    private final int spacing; // 每一个View之间的间隔
    private final int spanCount;

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        int position = parent.getChildAdapterPosition(view);
        // spanCount and columnCount must be nonzero, or the modulo and the divisions throw
        // ArithmeticException.
        int column = position % this.spanCount;
        // Integer division. With spacing 12 and 3 columns: column 0 gives left 0 and right 8,
        // column 1 gives 4 and 4, column 2 gives 8 and 0, so each gap between items is 8 + 4 = 12.
        outRect.left = this.spacing * column / this.columnCount;
        outRect.right = this.spacing - (column + 1) * this.spacing / this.columnCount;
        // The first columnCount positions form the top row and get no top inset. Every later
        // position gets the full spacing.
        if (position >= this.columnCount) {
            outRect.top = this.spacing;
        }
    }

    public GridSpacingItemDecoration(int spacing, int columnCount, int spanCount) {
        this.spacing = spacing;
        this.columnCount = columnCount;
        this.spanCount = spanCount;
    }
}
