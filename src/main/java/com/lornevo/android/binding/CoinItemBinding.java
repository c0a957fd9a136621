package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class CoinItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView coinImage;
    public final TextView coinNameText;
    public final TextView coinShortNameText;
    public final TextView volumeText;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call sets it to 1, and only
     * executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the mapBindings result. Slot 0 is the root, so 5 slots are requested
        // for these four ids.
        sViewsWithIds.put(R.id.imvCoin, 1);
        sViewsWithIds.put(R.id.tvCoinShortName, 2);
        sViewsWithIds.put(R.id.tvCoinName, 3);
        sViewsWithIds.put(R.id.tvVolume, 4);
    }

    public CoinItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] oArray = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        rootLayout = ((ConstraintLayout) oArray[0]);
        rootLayout.setTag(null);
        // The view at R.id.imvCoin must be an ImageView or a subclass, or this cast throws.
        coinImage = ((ImageView) oArray[1]);
        coinNameText = ((TextView) oArray[3]);
        coinShortNameText = ((TextView) oArray[2]);
        volumeText = ((TextView) oArray[4]);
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
        // Runs outside the synchronized block, so requestRebind() is never called while holding
        // this monitor.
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
