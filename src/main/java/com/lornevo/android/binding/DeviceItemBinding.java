/*
 * Wraps an inflated item whose root is a CardView and keeps typed references to its seven
 * children: one ImageView, three TextViews and three plain Views. All lookups happen once, in the
 * constructor, through mapBindings. After that the class only runs the rebind bookkeeping:
 * invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class DeviceItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven ids fill slots 1 to 7 and the root is slot 0, which gives the 8 passed to
        // mapBindings. An id added here needs a matching slot count and a field cast in the
        // constructor.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.iconDevice, 2);
        sViewsWithIds.put(R.id.viewVertical, 3);
        sViewsWithIds.put(R.id.tvNameDevice, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
        sViewsWithIds.put(R.id.tvLocation, 6);
        sViewsWithIds.put(R.id.view2, 7);
    }
    // views
    public final android.widget.ImageView iconDevice;

    private long mDirtyFlags = -1;
    private final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView tvLocation;
    public final android.widget.TextView tvNameDevice;
    public final android.widget.TextView tvTime;
    public final android.view.View view;
    public final android.view.View view2;
    public final android.view.View viewVertical;

    public DeviceItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.iconDevice = (android.widget.ImageView) bindings[2];
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        // The root's plain tag is cleared once mapBindings has read the layout. The root is not
        // published as a field; it is only tagged with this binding through setRootTag below.
        this.cardRoot.setTag(null);
        this.tvLocation = (android.widget.TextView) bindings[6];
        this.tvNameDevice = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[5];
        this.view = (android.view.View) bindings[1];
        this.view2 = (android.view.View) bindings[7];
        this.viewVertical = (android.view.View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with invalidateAll so the flag is never half-updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock that invalidateAll writes it with, so a flag set on
     * another thread is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
