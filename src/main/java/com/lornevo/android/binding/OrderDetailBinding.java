package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class OrderDetailBinding extends ViewDataBinding {
    private final FrameLayout rootLayout;
    public final TextView addressText;
    public final TextView closeText;
    public final TextView copyText;
    public final TextView typeText;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with 1, and
     * only executeBindings() sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the array from mapBindings. Slot 0 is the root, so the size
        // passed below is the highest slot plus one (4 + 1 = 5).
        sViewsWithIds.put(R.id.tvType, 1);
        sViewsWithIds.put(R.id.tvAddress, 2);
        sViewsWithIds.put(R.id.tvCopy, 3);
        sViewsWithIds.put(R.id.tvClose, 4);
    }

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] arrayOfObject = mapBindings(bindingComponent, root,
                5, sIncludes, sViewsWithIds);
        this.rootLayout = ((FrameLayout) arrayOfObject[0]);
        this.rootLayout.setTag(null);
        this.addressText = ((TextView) arrayOfObject[2]);
        this.closeText = ((TextView) arrayOfObject[4]);
        this.copyText = ((TextView) arrayOfObject[3]);
        this.typeText = ((TextView) arrayOfObject[1]);
        // Runs after every cast, so a cast failure leaves the root untagged.
        setRootTag(root);

        invalidateAll();
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so requestRebind() is never called while holding this
        // binding's monitor.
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
