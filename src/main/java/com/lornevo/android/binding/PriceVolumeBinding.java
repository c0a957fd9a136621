package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.widgets.VolumeView;

public class PriceVolumeBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView tvAmount;
    public final TextView tvPrice;
    public final TextView tvPriceDefault;
    public final VolumeView volumeView;

    /**
     * Every bit is set until the constructor's invalidateAll() call sets this to 1.
     * executeBindings() is the only place it becomes 0.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the view at R.id.viewBackground. That view is cast to VolumeView below, so
        // in the layout it must be a VolumeView.
        sViewsWithIds.put(R.id.viewBackground, 1);
        sViewsWithIds.put(R.id.tvPrice, 2);
        sViewsWithIds.put(R.id.tvPriceDefault, 3);
        sViewsWithIds.put(R.id.tvAmount, 4);
    }

    public PriceVolumeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the highest slot, 4, plus slot 0 for the root.
        Object[] oArray = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = ((ConstraintLayout) oArray[0]);
        rootLayout.setTag(null);
        tvAmount = ((TextView) oArray[4]);
        tvPrice = ((TextView) oArray[2]);
        tvPriceDefault = ((TextView) oArray[3]);
        volumeView = ((VolumeView) oArray[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released, so requestRebind() is never run while holding this
        // monitor.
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
