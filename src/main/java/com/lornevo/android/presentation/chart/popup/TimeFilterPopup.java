/*
 * Shows a grid of time filter labels below an anchor and reports the one tapped. The caller sets
 * the items and the onSelected function, then calls showAt. showAt builds a new FlexibleAdapter
 * over the current list and registers the popup as its click listener. onItemClick looks up the
 * same list by position, hands the index and label to onSelected and dismisses.
 */
package com.lornevo.android.presentation.chart.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.intercoinx.android.cn.R;
import com.lornevo.android.common.resource.ContextUtilsKt;
import com.lornevo.android.presentation.base.adapter.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeFilterPopup extends PopupWindow implements eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener {
    public static final Factory factory = new Factory();

    public TimeFilterPopup(Context context)
    {
        super(context);
        // Default no-op so a click before setOnSelected never calls null.
        onSelected = EmptyItemSelectedCallback.instance;
        items = new ArrayList<>();
        setContentView(LayoutInflater.from(context)
                .inflate(R.layout.popup_chart_time_filter, null,
                        false));
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setFocusable(true);
        View itemsView = this.getContentView().findViewById(R.id.rvItems);
        this.recyclerView = (RecyclerView) itemsView;
        RecyclerView recyclerView = this.recyclerView;
        // Five columns in a vertical grid (orientation 1): 12 items fill two full rows and two
        // cells of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5, 1, false));
        recyclerView.setHasFixedSize(true);
        // The 16 dp gap is converted to pixels for the screen's density before the decoration uses
        // it.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(ContextUtilsKt.dpToPx(context, 16), 5, 5));
        recyclerView.setNestedScrollingEnabled(false);
    }

    // Uses the default width (MATCH_PARENT) when bit 1 of the mask is set.
    public static void showAt(TimeFilterPopup popup, View anchorView, int width, int mask, Object extra)
    {
        popup.showAt(anchorView, (mask & 2) != 0 ? -1 : width);
    }

    private RecyclerView recyclerView;
    private List<TimeFilterItem> items;
    private Function2<? super Integer, ? super String, Unit> onSelected;

    public final TimeFilterPopup setOnSelected(Function2<? super Integer, ? super String, Unit> callback)
    {
        onSelected = callback;
        return this;
    }

    /**
     * Takes effect on the next showAt, because the adapter is built there; the caller's list is
     * stored by reference.
     */
    public final TimeFilterPopup setItems(List<TimeFilterItem> items)
    {
        this.items = items;
        return this;
    }

    public final void showAt(View anchorView, int width)
    {
        // A new adapter is made on each show, so items set since the last show are displayed.
        eu.davidea.flexibleadapter.FlexibleAdapter adapter = new eu.davidea.flexibleadapter.FlexibleAdapter<>(items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.mItemClickListener = this;
        setWidth(-1);
        setHeight(-2);
        // Shifts the popup left by the anchor's width: a 120 px anchor gives an x offset of -120.
        showAsDropDown(anchorView, -anchorView.getWidth(), 0);
    }

    @Override
    public boolean onItemClick(int position)
    {
        // position indexes items, the list the adapter was built on, as long as setItems is not
        // called while the popup is open.
        TimeFilterItem item = items.get(position);
        onSelected.invoke(position, item.getText());
        dismiss();
        // Returning false tells FlexibleAdapter not to activate the clicked item.
        return false;
    }

    /**
     * Holds no state; create builds a new popup, with an empty item list, on each call.
     */
    public static final class Factory
    {
        private Factory() {}
        public final TimeFilterPopup create(Context context)
        {
            return new TimeFilterPopup(context);
        }
    }
}
