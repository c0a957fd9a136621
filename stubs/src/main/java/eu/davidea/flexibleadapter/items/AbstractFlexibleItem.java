package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

/** Stand-in for FlexibleAdapter 5.0's item base class (not served). */
public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {
}
