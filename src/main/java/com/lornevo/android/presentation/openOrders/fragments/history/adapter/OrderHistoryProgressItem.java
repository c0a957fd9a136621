/*
 * Supplies a FlexibleAdapter item that inflates progress_item and builds a plain
 * FlexibleViewHolder. Every bind makes the spinner visible and hides the message again, so a
 * recycled row always shows the loading state. Unbinding needs no cleanup because binding attaches
 * nothing to the views.
 */
package com.lornevo.android.presentation.openOrders.fragments.history.adapter;

import android.view.View;

import com.intercoinx.android.cn.R;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * The "load more" row the endless list shows at its end while the next page loads: a spinner
 * without a message.
 */
public final class OrderHistoryProgressItem extends AbstractFlexibleItem<FlexibleViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.progress_item;
    }

    @Override
    public FlexibleViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new FlexibleViewHolder(view, adapter, false);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {
        holder.itemView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.progress_message).setVisibility(View.GONE);
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter adapter, FlexibleViewHolder holder, int position) {
    }
}
