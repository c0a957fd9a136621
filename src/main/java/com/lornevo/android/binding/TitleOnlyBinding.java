/*
 * Wraps an inflated layout made of one TextView root, held in a public field. Construction looks
 * the view up once, clears its tag, records the binding on it and marks everything dirty.
 * Afterwards only mDirtyFlags changes, guarded by this object's lock in invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class TitleOnlyBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null here means no child is looked up by id.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView textView;

    private long mDirtyFlags = -1;

    public TitleOnlyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1, because the array holds only the root, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

   /**
    * Setting 1 under the lock and then requesting a rebind makes hasPendingBindings true until
    * executeBindings zeroes the flag.
    */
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
