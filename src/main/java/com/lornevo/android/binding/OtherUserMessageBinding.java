package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherUserMessageBinding extends ViewDataBinding {

    public final CircleImageView ivOtherUser;
    public final TextView tvOtherMessage;
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll() call sets this to 1. Only
     * executeBindings() sets it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the mapBindings result. Slot 0 is the root, so three slots cover
        // these two ids.
        sViewsWithIds.put(R.id.ivOtherUser, 1);
        sViewsWithIds.put(R.id.tvOtherMessage, 2);
    }

    public OtherUserMessageBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] arrayOfObject = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        // Needs a CircleImageView at R.id.ivOtherUser. A different view type there fails this
        // cast.
        ivOtherUser = ((CircleImageView) arrayOfObject[1]);
        rootLayout = ((ConstraintLayout) arrayOfObject[0]);
        rootLayout.setTag(null);
        tvOtherMessage = ((TextView) arrayOfObject[2]);
        setRootTag(view);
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
