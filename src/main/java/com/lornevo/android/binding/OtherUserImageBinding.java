/*
 * Holds references to a CircleImageView and an ImageView inside a ConstraintLayout root, resolved
 * once in the constructor through mapBindings. The static table assigns slots 1 and 2, and slot 0
 * is the root. The binding has no variables, so its other methods only track whether a rebind is
 * pending.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.intercoinx.android.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherUserImageBinding extends ViewDataBinding {

    public final CircleImageView ivOtherUser;
    public final ImageView otherImage;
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
        // Slot numbers must match the indexes read in the constructor; the count 3 passed to
        // mapBindings covers these two plus the root.
        sViewsWithIds.put(R.id.ivOtherUser, 1);
        sViewsWithIds.put(R.id.otherImage, 2);
    }

    public OtherUserImageBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] arrayOfObject = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        // ivOtherUser must be a CircleImageView in the layout, or this cast throws
        // ClassCastException.
        ivOtherUser = ((CircleImageView) arrayOfObject[1]);
        rootLayout = ((ConstraintLayout) arrayOfObject[0]);
        // Clears the root's tag before setRootTag stores this binding on the passed view.
        rootLayout.setTag(null);
        otherImage = ((ImageView) arrayOfObject[2]);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag without setting any image, so both views show what callers put
        // on them.
        synchronized (this) {
            long l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called after the lock is released, so the rebind request never runs while this binding's
        // monitor is held.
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
