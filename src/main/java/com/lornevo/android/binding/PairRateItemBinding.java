/*
 * Wraps an inflated item whose root is a CardView with five TextViews and a plain divider View,
 * each exposed as a public field. mapBindings finds every child once in the constructor by
 * resource id. After that only mDirtyFlags changes: invalidateAll sets it to pending,
 * executeBindings clears it and hasPendingBindings reads it, each under the object's monitor.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class PairRateItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The six ids take slots 1 to 6 in the order listed here, not in field order. The
        // constructor's casts index by these numbers, so the two lists must agree.
        sViewsWithIds.put(R.id.tvUsername, 1);
        sViewsWithIds.put(R.id.tvRate, 2);
        sViewsWithIds.put(R.id.lineDivider, 3);
        sViewsWithIds.put(R.id.tvAmount, 4);
        sViewsWithIds.put(R.id.tvPairCoin, 5);
        sViewsWithIds.put(R.id.btnAction, 6);
    }
    // views
    public final android.widget.TextView btnAction;
    public final android.view.View lineDivider;

    private long mDirtyFlags = -1;
    private final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvPairCoin;
    public final android.widget.TextView tvRate;
    public final android.widget.TextView tvUsername;

    public PairRateItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // btnAction is typed as a TextView, so the view at that id must be a TextView or a
        // subclass of it for this cast to pass.
        this.btnAction = (android.widget.TextView) bindings[6];
        this.lineDivider = (android.view.View) bindings[3];
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[4];
        this.tvPairCoin = (android.widget.TextView) bindings[5];
        this.tvRate = (android.widget.TextView) bindings[2];
        this.tvUsername = (android.widget.TextView) bindings[1];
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
     * Returns true from construction until the first executeBindings, because the flag starts at
     * -1 and invalidateAll sets it to 1.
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
