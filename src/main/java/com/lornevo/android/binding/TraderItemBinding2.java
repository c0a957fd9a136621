/*
 * Wraps an inflated item whose root is a CardView and exposes thirteen children as public fields.
 * These are a nested ConstraintLayout, a FrameLayout, a Button, a LinearLayout, a CircleImageView,
 * an ImageView, a plain View and six TextViews. The constructor resolves them all once through
 * mapBindings, using the static id table. No variables are bound, so afterwards invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and read mDirtyFlags under this object's
 * lock.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.intercoinx.android.cn.R;

public class TraderItemBinding2 extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 13. With the root at 0, this gives the 14 passed to mapBindings,
        // and each slot number here is the index the constructor casts for that id.
        sViewsWithIds.put(R.id.itemView, 1);
        sViewsWithIds.put(R.id.frmImage, 2);
        sViewsWithIds.put(R.id.ivUser, 3);
        sViewsWithIds.put(R.id.viewActivated, 4);
        sViewsWithIds.put(R.id.tvDisplayName, 5);
        sViewsWithIds.put(R.id.ivTrusted, 6);
        sViewsWithIds.put(R.id.tvQuantity, 7);
        sViewsWithIds.put(R.id.tvAmount, 8);
        sViewsWithIds.put(R.id.tvLimitAmount, 9);
        sViewsWithIds.put(R.id.containerPaymentMethod, 10);
        sViewsWithIds.put(R.id.btnAction, 11);
        sViewsWithIds.put(R.id.tvVerifiedUserOnly, 12);
        sViewsWithIds.put(R.id.tvTrustedUserOnly, 13);
    }
    // views
    public final android.widget.Button btnAction;
    public final android.widget.LinearLayout containerPaymentMethod;
    public final android.widget.FrameLayout frmImage;
    /**
     * This field is named itemView and refers to the view with that id in slot 1. It is a
     * ConstraintLayout within the item, not the CardView root at slot 0.
     */
    public final android.support.constraint.ConstraintLayout itemView;
    public final android.widget.ImageView ivTrusted;
    /**
     * The cast needs the view at this id to be a CircleImageView, so the layout must declare that
     * widget class.
     */
    public final de.hdodenhof.circleimageview.CircleImageView ivUser;

    private long mDirtyFlags = -1;
    private final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvDisplayName;
    public final android.widget.TextView tvLimitAmount;
    public final android.widget.TextView tvQuantity;
    public final android.widget.TextView tvTrustedUserOnly;
    public final android.widget.TextView tvVerifiedUserOnly;
    public final android.view.View viewActivated;

    public TraderItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnAction = (android.widget.Button) bindings[11];
        this.containerPaymentMethod = (android.widget.LinearLayout) bindings[10];
        this.frmImage = (android.widget.FrameLayout) bindings[2];
        this.itemView = (android.support.constraint.ConstraintLayout) bindings[1];
        this.ivTrusted = (android.widget.ImageView) bindings[6];
        this.ivUser = (de.hdodenhof.circleimageview.CircleImageView) bindings[3];
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        // The private CardView root has its tag cleared after lookup and is then tagged with this
        // binding by setRootTag.
        this.cardRoot.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[8];
        this.tvDisplayName = (android.widget.TextView) bindings[5];
        this.tvLimitAmount = (android.widget.TextView) bindings[9];
        this.tvQuantity = (android.widget.TextView) bindings[7];
        this.tvTrustedUserOnly = (android.widget.TextView) bindings[13];
        this.tvVerifiedUserOnly = (android.widget.TextView) bindings[12];
        this.viewActivated = (android.view.View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Under the lock so the reset cannot interleave with invalidateAll's write.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * A locked read of mDirtyFlags. It is true from construction until executeBindings first runs,
     * and true again after each invalidateAll.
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

   /**
    * Rewrites the flag to 1 and requests a rebind. Repeated calls before the pass runs leave the
    * same state.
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
