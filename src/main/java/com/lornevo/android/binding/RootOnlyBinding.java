/*
 * Wraps an inflated layout that is only a ConstraintLayout root, with no child views looked up.
 * The constructor fetches the root, clears its tag, records the binding on it and requests a
 * rebind. executeBindings then just clears mDirtyFlags, which hasPendingBindings reads under the
 * same lock.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class RootOnlyBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id map means mapBindings resolves no children by id, so only the root lands in
        // the array.
        sViewsWithIds = null;
    }
    // views
    private final android.support.constraint.ConstraintLayout constraintRoot;

    private long mDirtyFlags = -1;

    public RootOnlyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough, because index 0 holds the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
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
    * Sets the pending flag to 1 and schedules executeBindings. Calling it again before that runs
    * just rewrites 1.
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
