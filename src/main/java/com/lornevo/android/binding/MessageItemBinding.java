package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class MessageItemBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tvMyMessage takes slot 1 and the FrameLayout root takes slot 0; mapBindings is sized 2 to
     * match.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvMyMessage, 1);
    }
    // views
    private final android.widget.FrameLayout container;
    /**
     * The field name differs from the layout id tvMyMessage; it is filled from slot 1.
     */
    public final android.widget.TextView message;

    public MessageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.message = (android.widget.TextView) bindings[1];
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
        // Read and reset happen in one locked block, so hasPendingBindings() turns false only after
        // executeBindings() has taken the flags.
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
