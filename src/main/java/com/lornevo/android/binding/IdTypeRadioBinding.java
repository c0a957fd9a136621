/*
 * Wraps an inflated item with a ConstraintLayout root holding a RadioButton, an ImageView and a
 * TextView, and exposes those three as public fields. The views are resolved once in the
 * constructor. With no variables or observables, the rest of the class keeps only the
 * pending-rebind flag, which invalidateAll sets and executeBindings clears under this object's
 * lock.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class IdTypeRadioBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivCircleIdCard is slot 1, which the constructor casts to RadioButton into ivCircleIdCard.
        // The field name differs from the id name.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCircleIdCard, 1);
        sViewsWithIds.put(R.id.ivType, 2);
        sViewsWithIds.put(R.id.tvType, 3);
    }
    // views
    public final android.widget.RadioButton ivCircleIdCard;
    public final android.widget.ImageView ivType;

    private long mDirtyFlags = -1;
    /**
     * Kept private and used only in the constructor, to clear the root's tag after mapBindings has
     * read it.
     */
    private final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.TextView tvType;

    public IdTypeRadioBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 1 is cast to RadioButton, so a different widget at that id in the layout makes
        // construction throw ClassCastException.
        this.ivCircleIdCard = (android.widget.RadioButton) bindings[1];
        this.ivType = (android.widget.ImageView) bindings[2];
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvType = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is evaluated here. The locked copy-and-zero is what moves hasPendingBindings from
     * true to false.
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
