/*
 * Wraps an inflated row whose root is a ConstraintLayout and exposes its ImageView, TextView and
 * plain View children as typed public fields. The constructor resolves the views once through
 * mapBindings and then marks the binding dirty. The data binding runtime later calls
 * executeBindings, which only clears the dirty flag because no variables or expressions are bound.
 * mDirtyFlags is the one piece of shared state, and executeBindings, hasPendingBindings and
 * invalidateAll each touch it under this object's monitor.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class BookMarkItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each resource id maps to a slot in the array that mapBindings returns. Slot 0 is the
        // root, so the children take slots 1 to 3, and the constructor reads them back by those
        // numbers.
        sViewsWithIds.put(R.id.ivBookMark, 1);
        sViewsWithIds.put(R.id.tvCoinPair, 2);
        sViewsWithIds.put(R.id.vDivider, 3);
    }
    // views
    public final android.widget.ImageView ivBookMark;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true from construction until the
     * first executeBindings writes 0.
     */
    private long mDirtyFlags = -1;
    private final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.TextView tvCoinPair;
    public final android.view.View vDivider;

    public BookMarkItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBookMark = (android.widget.ImageView) bindings[1];
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvCoinPair = (android.widget.TextView) bindings[2];
        this.vDivider = (android.view.View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are reset under the lock that invalidateAll also takes.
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
