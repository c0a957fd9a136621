/*
 * Holds typed references to the ten id'd views of a ConstraintLayout-rooted item layout, resolved
 * once in the constructor; among them are a Guideline and two plain Views. mapBindings fills an
 * 11-slot array from the static id table, with slot 0 for the root, and the constructor casts each
 * slot into its field. With no layout variables, the remaining methods only track whether a rebind
 * is pending.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class OrderItemBinding extends ViewDataBinding {
    public final Guideline verticalGuideline;

    private final ConstraintLayout rootLayout;
    public final TextView amountText;
    public final TextView averageText;
    public final TextView coinText;
    public final TextView filledText;
    public final TextView pairText;
    public final TextView priceText;
    public final TextView timeText;
    public final View dividerView;
    public final View itemView;

    /**
     * All bits are set at first. The constructor's invalidateAll() call sets this to 1, and only
     * executeBindings() resets it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 are used; the count 11 passed to mapBindings adds slot 0 for the root, so
        // adding an id means raising that count too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewItem, 1);
        sViewsWithIds.put(R.id.tvCoin, 2);
        sViewsWithIds.put(R.id.tvPair, 3);
        sViewsWithIds.put(R.id.glVertical, 4);
        sViewsWithIds.put(R.id.tvAverage, 5);
        sViewsWithIds.put(R.id.tvFilled, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvPrice, 8);
        sViewsWithIds.put(R.id.tvAmount, 9);
        sViewsWithIds.put(R.id.viewDivider, 10);
    }

    public OrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        super(bindingComponent, root, 0);
        // Slot 4 (glVertical) is cast to Guideline, and slots 1 and 10 stay plain Views. Slots 2,
        // 3 and 5 to 9 must be TextViews in the layout, or the casts throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.verticalGuideline = ((Guideline)bindings[4]);
        this.rootLayout = ((ConstraintLayout)bindings[0]);
        // Clears the root's own tag; setRootTag below then stores this binding on the passed view.
        this.rootLayout.setTag(null);
        this.amountText = ((TextView)bindings[9]);
        this.averageText = ((TextView)bindings[5]);
        this.coinText = ((TextView)bindings[2]);
        this.filledText = ((TextView)bindings[6]);
        this.pairText = ((TextView)bindings[3]);
        this.priceText = ((TextView)bindings[8]);
        this.timeText = ((TextView)bindings[7]);
        this.dividerView = ((View)bindings[10]);
        this.itemView = ((View)bindings[1]);
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind as the last step of construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        // Clears the pending flag and binds nothing, so views keep the values callers give them.
        synchronized (this)
        {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Set under this binding's monitor. requestRebind() runs after the lock is released.
            mDirtyFlags = 1L;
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
