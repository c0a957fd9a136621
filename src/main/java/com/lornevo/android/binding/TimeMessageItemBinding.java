package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class TimeMessageItemBinding extends ViewDataBinding {
    public final TextView tvMessage;

    public final TextView tvTime;

    private final ConstraintLayout rootLayout;

    /**
     * Set to all bits here and to 1 by the constructor's invalidateAll() call. Only
     * executeBindings() clears it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the mapBindings result. Slot 0 is the root, so three slots cover
        // these two ids (2 + 1).
        sViewsWithIds.put(R.id.tvTime, 1);
        sViewsWithIds.put(R.id.tvMessage, 2);
    }

    public TimeMessageItemBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = ((ConstraintLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.tvMessage = ((TextView)bindings[2]);
        this.tvTime = ((TextView)bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 1L;
        }
        // Called outside the synchronized block, so requestRebind() never runs while holding this
        // monitor.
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
