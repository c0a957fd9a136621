/*
 * Wraps an inflated item whose root is a CardView holding thirteen looked-up children: a
 * LinearLayout, a FrameLayout, an ImageView, a plain View and nine TextViews, all exposed as
 * public fields. mapBindings resolves every child once in the constructor, using the id-to-slot
 * table built in the static block. The binding has no variables, so its only ongoing work is the
 * dirty-flag cycle. invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether that has happened yet.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class TradeOrderItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 13 in the order listed here. The constructor reads them out of that
        // order, so each cast must use the number this table gives its id.
        sViewsWithIds.put(R.id.tvCoin, 1);
        sViewsWithIds.put(R.id.containerPaymentMethod, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
        sViewsWithIds.put(R.id.tvMargin, 4);
        sViewsWithIds.put(R.id.tvCurrency, 5);
        sViewsWithIds.put(R.id.tvLimit, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.frmCloseReopen, 8);
        sViewsWithIds.put(R.id.tvClose, 9);
        sViewsWithIds.put(R.id.tvReopen, 10);
        sViewsWithIds.put(R.id.dividerEditClose, 11);
        sViewsWithIds.put(R.id.tvDuplicate, 12);
        sViewsWithIds.put(R.id.ivRectangleStatus, 13);
    }
    // views
    public final android.widget.LinearLayout containerPaymentMethod;
    public final android.view.View dividerEditClose;
    public final android.widget.FrameLayout frmCloseReopen;
    public final android.widget.ImageView ivRectangleStatus;

    /**
     * -1 sets every bit, so the binding reports pending work even before invalidateAll first sets
     * the flag to 1.
     */
    private long mDirtyFlags = -1;
    private final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView tvClose;
    public final android.widget.TextView tvCoin;
    public final android.widget.TextView tvCurrency;
    public final android.widget.TextView tvDuplicate;
    public final android.widget.TextView tvLimit;
    public final android.widget.TextView tvMargin;
    public final android.widget.TextView tvReopen;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;

    public TradeOrderItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: slot 0 for the root and slots 1 to 13 for the ids above. The count must
        // cover the highest slot number, 13, plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.containerPaymentMethod = (android.widget.LinearLayout) bindings[2];
        this.dividerEditClose = (android.view.View) bindings[11];
        this.frmCloseReopen = (android.widget.FrameLayout) bindings[8];
        this.ivRectangleStatus = (android.widget.ImageView) bindings[13];
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        // The root's tag is cleared after mapBindings has finished reading it. The root is private
        // and not reachable as a field.
        this.cardRoot.setTag(null);
        this.tvClose = (android.widget.TextView) bindings[9];
        this.tvCoin = (android.widget.TextView) bindings[1];
        this.tvCurrency = (android.widget.TextView) bindings[5];
        this.tvDuplicate = (android.widget.TextView) bindings[12];
        this.tvLimit = (android.widget.TextView) bindings[6];
        this.tvMargin = (android.widget.TextView) bindings[4];
        this.tvReopen = (android.widget.TextView) bindings[10];
        this.tvStatus = (android.widget.TextView) bindings[3];
        this.tvTime = (android.widget.TextView) bindings[7];
        // setRootTag and then invalidateAll come after every field is assigned, so the binding is
        // complete before it is recorded on the root or scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock as invalidateAll. With no expressions
        // bound, clearing them is the whole rebind.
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
    * Writes 1 under the lock and then requests the rebind outside it.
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
