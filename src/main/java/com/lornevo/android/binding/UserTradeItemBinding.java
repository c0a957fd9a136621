/*
 * Holds typed references to the eleven id'd views of a CardView-rooted item, resolved once in the
 * constructor; among them are nested containers, image views and a plain View. mapBindings fills a
 * 12-slot array from the static id table, with slot 0 for the root card, and each slot is cast
 * into its field. The layout has no variables or observables, so the remaining methods only record
 * whether a rebind is pending.
 */
package com.lornevo.android.binding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserTradeItemBinding extends ViewDataBinding {
    public final FrameLayout imageFrame;
    public final ConstraintLayout itemLayout;
    public final ImageView trustedIcon;
    public final CircleImageView userAvatar;

    public final TextView coinText;

    public final TextView currencyText;

    public final TextView displayNameText;

    public final TextView quantityText;

    public final TextView statusText;

    public final TextView timeText;

    public final View activatedView;

    private final CardView rootView;

    /**
     * All bits are set until the constructor's invalidateAll() call sets this to 1. Only
     * executeBindings() clears it to 0.
     */
    private long mDirtyFlags = -1L;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id takes one slot from 1 to 11 with no gaps, including the containers itemView (a
        // ConstraintLayout) and frmImage (a FrameLayout) as well as the views inside them.
        sViewsWithIds.put(R.id.itemView, 1);
        sViewsWithIds.put(R.id.frmImage, 2);
        sViewsWithIds.put(R.id.ivUser, 3);
        sViewsWithIds.put(R.id.viewActivated, 4);
        sViewsWithIds.put(R.id.tvDisplayName, 5);
        sViewsWithIds.put(R.id.ivTrusted, 6);
        sViewsWithIds.put(R.id.tvTime, 7);
        sViewsWithIds.put(R.id.tvQuantity, 8);
        sViewsWithIds.put(R.id.tvCurrency, 9);
        sViewsWithIds.put(R.id.tvCoin, 10);
        sViewsWithIds.put(R.id.tvStatus, 11);
    }

    public UserTradeItemBinding(android.databinding.DataBindingComponent bindingComponent, View root)
    {
        // Zero observable local fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 12 covers the eleven ids plus the root; a new id needs this count raised and a matching
        // cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imageFrame = ((FrameLayout)bindings[2]);
        this.itemLayout = ((ConstraintLayout)bindings[1]);
        this.trustedIcon = ((ImageView)bindings[6]);
        // ivUser must be a CircleImageView and ivTrusted an ImageView in the layout, or these
        // casts throw ClassCastException when the binding is built.
        this.userAvatar = ((CircleImageView)bindings[3]);
        this.rootView = ((CardView)bindings[0]);
        // Clears the card's own tag; setRootTag then stores this binding on the passed view.
        this.rootView.setTag(null);
        this.coinText = ((TextView)bindings[10]);
        this.currencyText = ((TextView)bindings[9]);
        this.displayNameText = ((TextView)bindings[5]);
        this.quantityText = ((TextView)bindings[8]);
        this.statusText = ((TextView)bindings[11]);
        this.timeText = ((TextView)bindings[7]);
        this.activatedView = ((View)bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings()
    {
        // Clears the pending flag and sets nothing on any view.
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
            // True between invalidateAll and the next executeBindings.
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
            // Written under this binding's monitor. requestRebind() runs only after the lock is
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
