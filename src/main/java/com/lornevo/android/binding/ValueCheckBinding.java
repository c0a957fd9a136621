/*
 * Wraps an inflated row with a ConstraintLayout root, a TextView, an ImageView and a plain View,
 * and exposes the root as well as the three children as public fields. mapBindings finds the views
 * once in the constructor. Afterwards the class only keeps mDirtyFlags, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads under this object's lock.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class ValueCheckBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Three ids fill slots 1 to 3 beside the root at 0, matching the size 4 given to
        // mapBindings.
        sViewsWithIds.put(R.id.tvValue, 1);
        sViewsWithIds.put(R.id.ivChecked, 2);
        sViewsWithIds.put(R.id.line, 3);
    }
    // views
    public final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.ImageView ivChecked;
    public final android.view.View line;

    private long mDirtyFlags = -1;
    public final android.widget.TextView tvValue;

    public ValueCheckBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The root is kept in a public field here, so callers can reach the ConstraintLayout
        // directly. Its plain tag is cleared before setRootTag runs.
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.ivChecked = (android.widget.ImageView) bindings[2];
        this.line = (android.view.View) bindings[3];
        this.tvValue = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clears the flag under the lock. No expressions exist to evaluate, so this is the whole pass.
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
