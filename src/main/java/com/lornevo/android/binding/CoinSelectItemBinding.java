/*
 * Wraps an inflated row with a ConstraintLayout root and holds typed references to its two
 * ImageViews, two TextViews and a plain divider View. The views are found once in the constructor.
 * After that the binding only tracks whether a rebind is pending, since it has no variables.
 * executeBindings simply clears mDirtyFlags under the monitor that invalidateAll and
 * hasPendingBindings also use.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class CoinSelectItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers here must match the indices the constructor reads. The five children
        // sit in slots 1 to 5 and the root in slot 0, hence the array size of 6 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvSymbol, 3);
        sViewsWithIds.put(R.id.ivChecked, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    public final android.view.View divider;
    public final android.widget.ImageView ivChecked;
    public final android.widget.ImageView ivIcon;

    private long mDirtyFlags = -1;
    private final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvSymbol;

    public CoinSelectItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[5];
        // Each cast is checked at run time. If the layout puts a different widget type at that id,
        // construction fails with ClassCastException.
        this.ivChecked = (android.widget.ImageView) bindings[4];
        this.ivIcon = (android.widget.ImageView) bindings[1];
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvSymbol = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps the flag consistent with concurrent invalidateAll
        // calls.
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
    * Sets the flag to 1 rather than -1, since any nonzero value counts as pending. The rebind is
    * requested only after the monitor is released.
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
