/*
 * Binds a card that shows one coin's balance: icon, name, total amount, a divider, and available
 * and locked amounts. The static block maps each view id to a slot; the constructor hands that
 * table to mapBindings and casts the seven returned slots into fields. No data flows through the
 * binding, so the dirty flag exists only to report the construction-time rebind as pending until
 * executeBindings runs.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoinBalanceBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Keys are view resource ids and values are array slots from 1 to 6; slot 0 is left for the
     * card root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final View divider;
    public final CircleImageView ivCoin;
    public final TextView tvAmount;
    public final TextView tvAmountAvailable;
    public final TextView tvAmountLocked;
    public final TextView tvCoinName;
    private final CardView root;
    private long dirtyFlags = -1L;

    public CoinBalanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, one per view including the root. Moving a slot in the static block past 6
        // would need this count raised too.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.divider = (View) bindings[4];
        this.ivCoin = (CircleImageView) bindings[1];
        this.root = (CardView) bindings[0];
        // Clears the card's plain tag once mapping is done.
        this.root.setTag(null);
        this.tvAmount = (TextView) bindings[3];
        this.tvAmountAvailable = (TextView) bindings[5];
        this.tvAmountLocked = (TextView) bindings[6];
        this.tvCoinName = (TextView) bindings[2];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 instead of the initial -1 still counts as pending, because any nonzero
            // value does.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewsWithIds.put(R.id.ivCoin, 1);
        viewsWithIds.put(R.id.tvCoinName, 2);
        viewsWithIds.put(R.id.tvAmount, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.tvAmountAvailable, 5);
        viewsWithIds.put(R.id.tvAmountLocked, 6);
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
