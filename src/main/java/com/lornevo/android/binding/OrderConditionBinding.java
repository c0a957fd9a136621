/*
 * Holds typed references to the twelve id'd views of a CardView-rooted layout, looked up once in
 * the constructor. The static table maps each layout id to a slot in the array that mapBindings
 * fills, and slot 0 is kept for the root. The constructor casts each slot into its field. The
 * layout binds no variables or observables, so the dirty-flag methods only track whether a rebind
 * is pending, and callers set view contents through the public fields.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class OrderConditionBinding extends ViewDataBinding {
    public final TextView cancelText;

    public final TextView tvCoinPair;

    public final Group groupCondition;

    public final TextView tvFilledSize;

    public final TextView conditionLabelText;

    public final TextView priceLabelText;

    public final TextView tvVolume;

    public final TextView tvPercent;

    public final TextView tvPrice;

    public final TextView tvStopPrice;

    public final TextView tvTime;

    public final TextView tvType;

    private final CardView rootView;

    /**
     * Starts with all bits set. The constructor's invalidateAll() call sets it to 1, and
     * executeBindings() clears it to 0.
     */
    private long mDirtyFlags = -1L;

    /**
     * Null because no included layouts are passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 12 without gaps and slot 0 is the root, which is why the constructor asks
        // mapBindings for 13 entries; a new id needs the next slot, a larger count and a matching
        // cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvCoinPair, 3);
        sViewsWithIds.put(R.id.tvVolume, 4);
        sViewsWithIds.put(R.id.tvFilledSize, 5);
        sViewsWithIds.put(R.id.tvPercent, 6);
        sViewsWithIds.put(R.id.tvLabelPrice, 7);
        sViewsWithIds.put(R.id.tvPrice, 8);
        sViewsWithIds.put(R.id.tvLabelCondition, 9);
        sViewsWithIds.put(R.id.tvStopPrice, 10);
        sViewsWithIds.put(R.id.groupCondition, 11);
        sViewsWithIds.put(R.id.tvCancel, 12);
    }

    public OrderConditionBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        // The last argument is the count of observable local fields; 0 matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout, or construction fails with
        // ClassCastException; slot 12 (tvCancel), for example, must be a TextView.
        this.cancelText = ((TextView)bindings[12]);
        this.tvCoinPair = ((TextView)bindings[3]);
        this.groupCondition = ((Group)bindings[11]);
        this.tvFilledSize = ((TextView)bindings[5]);
        // Field names differ from the ids here: tvLabelCondition (slot 9) fills conditionLabelText
        // and tvLabelPrice (slot 7) fills priceLabelText.
        this.conditionLabelText = ((TextView)bindings[9]);
        this.priceLabelText = ((TextView)bindings[7]);
        this.tvPercent = ((TextView)bindings[6]);
        this.tvPrice = ((TextView)bindings[8]);
        this.tvStopPrice = ((TextView)bindings[10]);
        this.tvTime = ((TextView)bindings[2]);
        this.tvType = ((TextView)bindings[1]);
        this.tvVolume = ((TextView)bindings[4]);
        this.rootView = ((CardView)bindings[0]);
        // The root's own tag is cleared before setRootTag stores this binding on the passed view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and requests a rebind, so hasPendingBindings reports true right
        // after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        // Only clears the pending flag and sets no view value, so text and visibility stay as
        // callers set them through the fields.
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
            // True from invalidateAll until the next executeBindings.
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
            // Changed only under this binding's monitor. requestRebind() is called after the lock
            // is released.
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
