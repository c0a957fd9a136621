package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.widgets.VolumeView;

public class VolumeAmountBinding extends ViewDataBinding {
    public final TextView amountText;
    public final TextView priceText;

    public final TextView defaultPriceText;

    public final VolumeView volumeView;

    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set. The constructor's invalidateAll() call sets it to 1, and only
     * executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // In this table the amount is slot 2 and the price is slot 4. The reads below follow these
        // slots, not field order. Slot 0 is the root, so the size is 4 + 1 = 5.
        sViewsWithIds.put(R.id.vVolume, 1);
        sViewsWithIds.put(R.id.tvAmount, 2);
        sViewsWithIds.put(R.id.tvPriceDefault, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
    }

    public VolumeAmountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] oArray = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = ((ConstraintLayout) oArray[0]);
        rootLayout.setTag(null);
        amountText = ((TextView) oArray[2]);
        priceText = ((TextView) oArray[4]);
        defaultPriceText = ((TextView) oArray[3]);
        // Slot 1 is R.id.vVolume, which must be a VolumeView for this cast to succeed.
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
        // Called outside the synchronized block, so requestRebind() never runs while holding this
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
