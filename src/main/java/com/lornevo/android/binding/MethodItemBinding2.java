/*
 * Binds a row that shows a method icon, its name and a selection mark, and exposes the root
 * LinearLayout both as root and as container. The constructor assigns the root first so the alias
 * can copy it, then fills the other three fields from the four-slot array that mapBindings builds
 * with the id table. No values are bound; invalidateAll only marks the binding dirty and asks for
 * a rebind.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class MethodItemBinding2 extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView ivMethod;
    public final ImageView ivSelected;
    /**
     * Public, so callers can reach the row root without going through getRoot().
     */
    public final LinearLayout root;
    /**
     * The root again, under the name the adapter uses for the whole clickable row.
     */
    public final LinearLayout container;
    public final TextView tvMethod;
    private long dirtyFlags = -1L;

    public MethodItemBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Placed after the root assignment so both fields end up naming the same LinearLayout.
        this.container = this.root;
        this.ivMethod = (ImageView) bindings[1];
        // ivSelected sits at slot 3, after tvMethod at 2, matching the static table.
        this.ivSelected = (ImageView) bindings[3];
        this.tvMethod = (TextView) bindings[2];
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
            this.dirtyFlags = 1L;
        }
        // Asks for executeBindings to run on the next binding pass.
        this.requestRebind();
    }

    static {
        viewsWithIds.put(R.id.ivMethod, 1);
        viewsWithIds.put(R.id.tvMethod, 2);
        viewsWithIds.put(R.id.ivSelected, 3);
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
