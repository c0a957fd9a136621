/*
 * Wraps an inflated bar with a ConstraintLayout root, a TextView and an ImageView, and exposes the
 * two children as public fields. The constructor resolves them through mapBindings and requests a
 * rebind. Because the layout binds nothing, executeBindings only resets mDirtyFlags, and
 * hasPendingBindings turns false once it has run.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class TitleCloseBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 here are the indices the constructor casts. Slot 0 is the root, so the
        // array size is 3.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
    }
    // views
    public final android.widget.ImageView ivClose;

    private long mDirtyFlags = -1;
    /**
     * Private and used only to clear the root's tag during construction.
     */
    private final android.support.constraint.ConstraintLayout constraintRoot;
    public final android.widget.TextView tvTitle;

    public TitleCloseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock shared with invalidateAll.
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
    * Marks the binding pending and asks the runtime to schedule executeBindings. The request is
    * made outside the locked block.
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
