/*
 * Wraps an inflated layout whose root is the app's SwipeLayout widget and exposes that root as a
 * public field. The constructor finds it as slot 0 of mapBindings, clears its tag, records the
 * binding on it and marks the binding dirty. executeBindings only clears mDirtyFlags, since no
 * variables are bound.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class SwipeItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so the single-slot array holds just the root.
        sViewsWithIds = null;
    }
    // views
    public final com.lornevo.android.presentation.widgets.swipeLayout.SwipeLayout swipeLayout;

    private long mDirtyFlags = -1;

    public SwipeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The root itself is cast to SwipeLayout and kept public, so the layout's root must be
        // that widget, and callers reach it through this field.
        this.swipeLayout = (com.lornevo.android.presentation.widgets.swipeLayout.SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * True while mDirtyFlags is nonzero: from construction until the first executeBindings, and
     * again after each invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

   public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The layout declares no variables, so no id is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable is bound, so no field change marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
