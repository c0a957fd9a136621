package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

public class NotificationItemBinding extends ViewDataBinding {
    public final TextView messageText;

    public final TextView timeText;

    public final View dividerView;

    public final View readView;

    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll() call sets this to 1. Only
     * executeBindings() returns it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the mapBindings result. Slot 0 is the root, so five slots are
        // requested for these four ids.
        sViewsWithIds.put(R.id.viewRead, 1);
        sViewsWithIds.put(R.id.tvNotification, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.viewDivider, 4);
    }

    public NotificationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = ((ConstraintLayout)bindings[0]);
        this.rootLayout.setTag(null);
        this.messageText = ((TextView)bindings[2]);
        this.timeText = ((TextView)bindings[3]);
        // dividerView and readView are cast only to View, so any view type at these ids fits.
        this.dividerView = ((View)bindings[4]);
        this.readView = ((View)bindings[1]);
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
            // Written only under this binding's monitor. requestRebind() runs after the lock is
            // released.
            mDirtyFlags = 1L;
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
