/*
 * Caches the three views of a checkable list row: a value text, a check mark image and a separator
 * line. mapBindings fills a four-slot array from the id table in the static block, and the
 * constructor casts each slot into a final field. With no variables, the only state is a dirty
 * flag that is set at construction and cleared by executeBindings.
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

public class CheckableItemBinding2 extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView ivChecked;
    public final View line;
    public final TextView txtValue;
    /**
     * Private, so callers reach the root only through getRoot().
     */
    private final LinearLayout root;
    private long dirtyFlags = -1L;

    public CheckableItemBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, then txtValue, ivChecked and line at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.ivChecked = (ImageView) bindings[2];
        this.line = (View) bindings[3];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.txtValue = (TextView) bindings[1];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Zeroing the flag under the lock makes hasPendingBindings report false until the next
            // invalidateAll.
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
        // Schedules executeBindings rather than running it at once.
        this.requestRebind();
    }

    static {
        viewsWithIds.put(R.id.txtValue, 1);
        viewsWithIds.put(R.id.ivChecked, 2);
        viewsWithIds.put(R.id.line, 3);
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
