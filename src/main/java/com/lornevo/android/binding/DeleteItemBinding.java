/*
 * Wraps an inflated row with a ConstraintLayout root, a TextView and an ImageView, and exposes the
 * two children as public fields. Construction maps the views once and schedules a rebind. Since
 * nothing is bound, the rebind only resets mDirtyFlags, which invalidateAll, executeBindings and
 * hasPendingBindings share under this object's lock.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class DeleteItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two children take slots 1 and 2. With the root in slot 0, the constructor asks
        // mapBindings for 3 slots.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.ivDelete, 2);
    }
    // views
    public final android.widget.ImageView ivDelete;

    private long mDirtyFlags = -1;
    private final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.TextView tvName;

    public DeleteItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivDelete = (android.widget.ImageView) bindings[2];
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Copies and then zeroes mDirtyFlags in one locked block. A concurrent invalidateAll either
     * lands before and is consumed, or lands after and leaves the binding pending again.
     */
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
