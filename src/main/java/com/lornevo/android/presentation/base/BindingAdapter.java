package com.lornevo.android.presentation.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @param <T> [ViewDataBinding] the type of ViewDataBinding used by this adapter
 */
public abstract class BindingAdapter<T extends ViewDataBinding> extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    @Override
    public void unbindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter,
                          RecyclerView.ViewHolder viewHolder, int position) {
        // The cast needs holders made by createViewHolder; any other ViewHolder type throws
        // ClassCastException here.
        bindViewHolder(adapter, (BindingViewHolder<T>) viewHolder, position);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter,
                          RecyclerView.ViewHolder viewHolder, int position,
                          List payloads) {
        bindViewHolderWithPayloads(adapter, (BindingViewHolder<T>) viewHolder, position, payloads);
    }

    /**
     * Creates a ViewHolder
     *
     * @param v The view for ViewHolder
     * @return A new instance of ViewHolder
     */
    @Override
    public BindingViewHolder<T> createViewHolder(View v,
                                                 eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        return new BindingViewHolder<>(v, adapter);
    }


    /**
     * Binds the item to the binding
     *
     * @param adapter The adapter of ViewHolder
     * @param binding The binding of the viewHolder
     * @param position The position of the item in the list
     * @param payloads The payloads of the item
     */
    public abstract void bindItem(
            eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter,
            T binding, int position, List<Object> payloads);

    /**
     * Weak, so the adapter does not keep a recycled binding alive. getBinding can return null
     * after collection, before any bind, or after a bind without a binding.
     */
    private WeakReference<T> bindingRef;


    /**
     * Called for the ViewHolder without payloads; only clears the kept binding
     *
     * @param adapter The adapter of ViewHolder
     * @param holder The ViewHolder
     * @param position The position of the item in the list
     * @see BindingAdapter#unbindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter,
     *                        RecyclerView.ViewHolder, int)
     */
    public void bindViewHolder(
            eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter,
            BindingViewHolder<T> holder, int position) {
        bindingRef = null;
    }

    /**
     * Binds the ViewHolder
     *
     * @param adapter The adapter of ViewHolder
     * @param holder The ViewHolder
     * @param position The position of the item in the list
     * @param payloads The payloads of the item
     * @see BindingAdapter#bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter,
     *                        RecyclerView.ViewHolder, int, List)
     */
    public void bindViewHolderWithPayloads(
            eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter,
            BindingViewHolder<T> holder, int position,
            List<Object> payloads) {
        T binding = null;
        // A null holder or a holder without a binding clears the kept reference and skips
        // bindItem.
        if (holder != null && (binding = holder.getBinding()) != null) {
            bindingRef = new WeakReference<>(binding);
            bindItem(adapter, binding, position, payloads);
            return;
        }
        bindingRef = null;
    }

    public final T getBinding() {
        if (bindingRef != null) {
            return bindingRef.get();
        }
        return null;
    }



    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof BindingAdapter && getLayoutRes() == ((BindingAdapter) obj).getLayoutRes();
    }

    @Override
    public int hashCode() {
        // All instances of one class share a hash.
        return this.getClass().hashCode();
    }
}
