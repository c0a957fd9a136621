/*
 * Wraps an inflated row with a ConstraintLayout root, two ImageViews, two TextViews and a divider
 * View, and exposes the five children as public fields. The constructor finds them through
 * mapBindings, clears the root tag, records the binding on the root and marks it dirty.
 * executeBindings later only resets the flag, because the layout binds no expressions.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class PaymentMethodCheckBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 1 through 5. Slot 0 is reserved for the root, so mapBindings is
        // asked for 6.
        sViewsWithIds.put(R.id.ivCheckBox, 1);
        sViewsWithIds.put(R.id.ivPaymentMethod, 2);
        sViewsWithIds.put(R.id.tvPaymentMethod, 3);
        sViewsWithIds.put(R.id.tvPaymentMethodInfo, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }
    // views
    public final android.view.View divider;
    public final android.widget.ImageView ivCheckBox;
    public final android.widget.ImageView ivPaymentMethod;

    /**
     * Any nonzero value means a rebind is pending. Both -1 at start and 1 after invalidateAll
     * count, and executeBindings writes 0.
     */
    private long mDirtyFlags = -1;
    private final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.TextView tvPaymentMethod;
    public final android.widget.TextView tvPaymentMethodInfo;

    public PaymentMethodCheckBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[5];
        this.ivCheckBox = (android.widget.ImageView) bindings[1];
        this.ivPaymentMethod = (android.widget.ImageView) bindings[2];
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvPaymentMethod = (android.widget.TextView) bindings[3];
        this.tvPaymentMethodInfo = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock keeps hasPendingBindings consistent
        // with invalidateAll.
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
    * The flag write is locked, but requestRebind runs after the lock is released, so scheduling
    * the pass does not hold this object's monitor.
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
