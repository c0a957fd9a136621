/*
 * Finds one TextView in a LinearLayout root by id when constructed and exposes it as textView for
 * callers to fill. The binding tracks only a dirty flag, set by invalidateAll in the constructor
 * and cleared by executeBindings, which updates no view.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

/**
 * Binding for a checkable text row. It binds no variables.
 */
public class SingleTextAltBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Id-to-slot table read by mapBindings; it holds a single entry, added by the static block.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView textView;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    public SingleTextAltBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root at slot 0 and one slot for each id in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        // A root that is not a LinearLayout throws ClassCastException here, before any other field
        // is set.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.textView = (TextView) bindings[1];
        setRootTag(root);
        // Leaves dirtyFlags at 1 in place of -1 and requests a rebind, so hasPendingBindings is
        // true until that pass runs.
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

    /**
     * Sets only bit 0 under the lock, then schedules a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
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

    static {
        // Slot 1 plus root slot 0 give the 2 passed to mapBindings.
        viewsWithIds.put(R.id.textView, 1);
    }
}
