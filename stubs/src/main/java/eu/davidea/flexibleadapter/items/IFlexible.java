/*
 * Declares only four methods, while the library's IFlexible also covers enabled, hidden and
 * selectable states.
 */
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * Stand-in for FlexibleAdapter 5.0's item contract (the support-library 5.0.x is not served): an item
 * names its layout, makes its view holder and binds it.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {
    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter adapter);

    void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);

    void unbindViewHolder(FlexibleAdapter adapter, VH holder, int position);
}
