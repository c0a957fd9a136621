/*
 * Holds direct references to the five views of a checked-item row layout, found once by
 * mapBindings() in the constructor so callers can set them without findViewById. The layout binds
 * no variables or observables, so the dirty-flag cycle only records that a rebind was requested.
 * invalidateAll() sets a bit and schedules requestRebind(), and executeBindings() clears that bit
 * without touching any view.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zopim.android.sdk.R;

public class ItemCheckedBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view, which
     * is why the ids start at 1 and the count passed to mapBindings() is 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.intercoinx.android.cn.R.id.name, 2);
        sViewsWithIds.put(com.intercoinx.android.cn.R.id.ivChecked, 3);
        sViewsWithIds.put(com.intercoinx.android.cn.R.id.line, 4);
    }
    // views
    public final android.widget.ImageView image;
    public final android.widget.ImageView ivChecked;
    public final android.view.View line;
    public final android.widget.TextView name;
    public final android.support.constraint.ConstraintLayout root;

    public ItemCheckedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[1];
        // The constructor parameter root shadows this field. this.root is the ConstraintLayout
        // cast from slot 0, while setRootTag(root) below gets the raw View parameter.
        this.root = (android.support.constraint.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.ivChecked = (android.widget.ImageView) bindings[3];
        this.line = (android.view.View) bindings[4];
        this.name = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
