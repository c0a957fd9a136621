/*
 * Binds a layout whose root is a single TextView, so no id table is needed. mapBindings returns a
 * one-slot array holding that view, and the binding keeps it in a private field; nothing is bound
 * to it, so rebinding only clears a dirty flag.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class SingleTextBinding2 extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Null because the only view is the root at slot 0, which needs no id lookup.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final TextView textView;
    private long dirtyFlags = -1L;

    public SingleTextBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, for the TextView root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.textView = (TextView) bindings[0];
        // The TextView is the root, so this clears the root's plain tag.
        this.textView.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending until executeBindings zeroes the flag.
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
}
