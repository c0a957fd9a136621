/*
 * Binds a progress overlay made of a progress bar and a message text inside a FrameLayout root.
 * mapBindings fills a three-slot array using the id table, the constructor casts it into fields,
 * and then it requests a first rebind. With no data in the layout, the rebind only moves the dirty
 * flag from nonzero to zero.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class ProgressOverlayBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ProgressBar progressBar;
    public final TextView progressMessage;
    private final FrameLayout root;
    private long dirtyFlags = -1L;

    public ProgressOverlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, progressBar at 1 and progressMessage at 2, as the static
        // block sets them.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.root = (FrameLayout) bindings[0];
        // Clears the root's plain tag so that only the binding link from setRootTag remains.
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressMessage = (TextView) bindings[2];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll sets the flag
            // again.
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
        // Schedules the pass that will call executeBindings.
        this.requestRebind();
    }

    static {
        viewsWithIds.put(R.id.progress_bar, 1);
        viewsWithIds.put(R.id.progress_message, 2);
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
