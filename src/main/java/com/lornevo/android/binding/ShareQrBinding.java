/*
 * Binds a QR sharing panel: a QR image plus save and close texts on a ConstraintLayout root. The
 * root field is named rootLayout, so the constructor's View parameter named root does not shadow
 * it. Views are found once through mapBindings and the static id table; no data is bound, so
 * rebinding only clears a flag.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class ShareQrBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView ivQrCode;
    public final TextView tvClose;
    public final TextView tvSave;
    /**
     * Kept private; callers get the root view through getRoot().
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ShareQrBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, ivQrCode at 1, tvSave at 2 and tvClose at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.ivQrCode = (ImageView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvClose = (TextView) bindings[3];
        this.tvSave = (TextView) bindings[2];
        // Unlike the rootLayout field, this passes the raw View parameter.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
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
            // Set to 1 so the next executeBindings has a pending flag to clear.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewsWithIds.put(R.id.ivQrCode, 1);
        viewsWithIds.put(R.id.tvSave, 2);
        viewsWithIds.put(R.id.tvClose, 3);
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
