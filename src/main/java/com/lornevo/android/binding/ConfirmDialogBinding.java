/*
 * Gives a confirm dialog typed access to its close icon, title, message, resend text, and cancel
 * and confirm buttons. Construction maps the view tree once into a seven-slot array using the
 * static id table, casts the slots into fields and requests a first rebind. Because the layout
 * binds no data, that rebind only clears the dirty flag.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class ConfirmDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Filled once in the static block when the class loads, before any constructor reads it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnCancel;
    public final Button btnConfirm;
    public final ImageView ivClose;
    public final TextView tvMessage;
    public final TextView tvResend;
    public final TextView tvTitle;
    private final FrameLayout root;
    private long dirtyFlags = -1L;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the FrameLayout root; the two buttons sit at slots 5 and 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.btnCancel = (Button) bindings[5];
        this.btnConfirm = (Button) bindings[6];
        this.ivClose = (ImageView) bindings[1];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.tvMessage = (TextView) bindings[3];
        this.tvResend = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings returns true until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The copy and the reset happen in one locked step, which keeps them atomic with
            // respect to invalidateAll on another thread.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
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
        viewsWithIds.put(R.id.ivClose, 1);
        viewsWithIds.put(R.id.tvTitle, 2);
        viewsWithIds.put(R.id.tvMessage, 3);
        viewsWithIds.put(R.id.tvResend, 4);
        viewsWithIds.put(R.id.btnCancel, 5);
        viewsWithIds.put(R.id.btnConfirm, 6);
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
