/*
 * Wraps an inflated header whose root is a LinearLayout and exposes a TextView and an ImageView
 * inside it as public fields. The constructor resolves the views and marks the binding dirty. The
 * data binding runtime then calls executeBindings, which has no expressions to evaluate and only
 * clears mDirtyFlags.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class HeaderDropDownBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two children occupy slots 1 and 2 of the array built by mapBindings, with the root
        // at 0. This matches the size 3 and the indices the constructor casts.
        sViewsWithIds.put(R.id.tvHeader, 1);
        sViewsWithIds.put(R.id.ivDropDownHeader, 2);
    }
    // views
    public final android.widget.ImageView ivDropDownHeader;
    private final android.widget.LinearLayout linearRoot;
    public final android.widget.TextView tvHeader;

    /**
     * The initial -1 marks everything dirty. After one executeBindings the flag is 0 and
     * hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1;

    public HeaderDropDownBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivDropDownHeader = (android.widget.ImageView) bindings[2];
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.tvHeader = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting under the lock keeps hasPendingBindings consistent with invalidateAll.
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
    * Called last in the constructor, after every field is assigned. It can also be called later to
    * force another pass, which here only clears the flag again.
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
