/*
 * Binds a transaction card that shows type, status, a divider, amount, time, a note and a
 * tap-to-view hint. The static block maps those seven ids to slots 1 to 7, mapBindings builds an
 * eight-slot array from them with the card root at 0, and the constructor casts each slot into a
 * final field. The binding holds no data; its only state is a dirty flag that is set at
 * construction and cleared by executeBindings.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class TransactionItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final View divider;
    public final TextView tvAmount;
    public final TextView tvNote;
    public final TextView tvStatus;
    public final TextView tvTapToView;
    public final TextView tvTime;
    public final TextView tvType;
    private final CardView root;
    /**
     * Nonzero from the start, so a fresh binding reports pending work.
     */
    private long dirtyFlags = -1L;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, for the root and the seven mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.divider = (View) bindings[3];
        this.root = (CardView) bindings[0];
        // Clears the card's plain tag once mapping has read it.
        this.root.setTag(null);
        this.tvAmount = (TextView) bindings[4];
        this.tvNote = (TextView) bindings[6];
        this.tvStatus = (TextView) bindings[2];
        this.tvTapToView = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[5];
        this.tvType = (TextView) bindings[1];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing here ends the pending state that invalidateAll set in the constructor.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // Slot 1 here is read back as bindings[1] and cast to TextView for tvType.
        viewsWithIds.put(R.id.tvType, 1);
        viewsWithIds.put(R.id.tvStatus, 2);
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.tvAmount, 4);
        viewsWithIds.put(R.id.tvTime, 5);
        viewsWithIds.put(R.id.tvNote, 6);
        viewsWithIds.put(R.id.tvTapToView, 7);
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
