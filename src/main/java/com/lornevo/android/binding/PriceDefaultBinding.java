/*
 * Holds typed references to the six id'd views of a ConstraintLayout root, five TextViews and a
 * constraint Group. mapBindings fills a 7-slot array from the static table, with slot 0 for the
 * root, and the constructor casts each slot into its field. No variables are bound, so the other
 * methods only track whether a rebind is pending.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class PriceDefaultBinding extends ViewDataBinding {

    public final TextView amountText;
    public final TextView priceText;
    public final TextView defaultBuyPriceText;
    public final TextView defaultSellPriceText;
    public final TextView timeText;
    /**
     * A constraint Group sets the visibility of every view it references in one call; the layout
     * defines which views those are.
     */
    public final Group buySellGroup;

    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll() call sets this to 1. Only
     * executeBindings() clears it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order differs from the field order: tvPriceDefaultSell is slot 2
        // (defaultSellPriceText) and tvPriceDefaultBuy is slot 3 (defaultBuyPriceText).
        sViewsWithIds.put(R.id.tvPrice, 1);
        sViewsWithIds.put(R.id.tvPriceDefaultSell, 2);
        sViewsWithIds.put(R.id.tvPriceDefaultBuy, 3);
        sViewsWithIds.put(R.id.vGroupBuySell, 4);
        sViewsWithIds.put(R.id.tvAmount, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
    }

    public PriceDefaultBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 7 is the six mapped ids plus the root at slot 0; changing the table means changing this
        // count and the casts together.
        Object[] arrayOfObject = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        rootLayout = ((ConstraintLayout) arrayOfObject[0]);
        // Clears the root's tag before setRootTag records this binding on the passed view.
        rootLayout.setTag(null);
        amountText = ((TextView) arrayOfObject[5]);
        priceText = ((TextView) arrayOfObject[1]);
        defaultBuyPriceText = ((TextView) arrayOfObject[3]);
        defaultSellPriceText = ((TextView) arrayOfObject[2]);
        timeText = ((TextView) arrayOfObject[6]);
        buySellGroup = ((Group) arrayOfObject[4]);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without writing any text or visibility.
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings.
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
        // Runs after the lock is released, so requestRebind() is never called while holding this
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
