/*
 * ViewHolder that binds its item view through data binding once, at construction. It exposes the
 * binding for BindingAdapter, which reads it on each bind.
 */
package com.lornevo.android.presentation.base;

import android.databinding.ViewDataBinding;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder<T extends ViewDataBinding> extends eu.davidea.viewholders.FlexibleViewHolder {

    public BindingViewHolder(View itemView, eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
        this(itemView, adapter, false);
    }

    public BindingViewHolder(View itemView, eu.davidea.flexibleadapter.FlexibleAdapter<? extends eu.davidea.flexibleadapter.items.IFlexible<?>> adapter,
                             boolean syntheticAccess) {
        super(itemView, adapter, syntheticAccess);
        ViewDataBinding v = null;
        // A null view, or an exception from DataBindingUtil.bind, leaves the binding null.
        // getBinding may then return null, and BindingAdapter clears its reference.
        if(itemView!=null){
            try {
                v = android.databinding.DataBindingUtil.bind(itemView);
            }catch (Exception ex){

            }
        }
        // Unchecked cast, so a layout of a different binding type fails only where it is used as
        // T.
        this.binding = (T) v;
    }

    private final T binding;

    public final T getBinding() {
        return this.binding;
    }




    /**
     * Equality follows the binding only, so two holders without a binding are equal. hashCode
     * gives 0 for that case to match.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof BindingViewHolder && Intrinsics
                .areEqual(this.binding, ((BindingViewHolder) obj).binding);
    }

    @Override
    public int hashCode() {
        T v = this.binding;
        return v != null ? v.hashCode() : 0;
    }


}
