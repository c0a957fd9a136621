/*
 * Wraps the six views of a trade-history row, one of them a CircleImageView for the other user's
 * picture. mapBindings fills a seven-slot array from the inflated row using the id table from the
 * static block, and the constructor copies each slot into a public final field. No variables
 * exist, so the scheduled rebind only clears dirtyFlags, and the row is filled by whatever code
 * holds the fields.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a trade-history row: the other user, the trade and its status. It binds no
 * variables.
 */
public class UserCardBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Keys are view ids and values are slots 1 to 6; slot 0 is kept for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final CircleImageView ivUser;
    public final TextView tvDisplayName;
    public final TextView tvQuantity;
    public final TextView tvCurrency;
    public final TextView tvCoin;
    public final TextView tvStatus;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root at slot 0 and one slot for each id in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        // A root that is not a LinearLayout makes this cast fail, so the layout's top element must
        // stay one.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.ivUser = (CircleImageView) bindings[1];
        this.tvDisplayName = (TextView) bindings[2];
        this.tvQuantity = (TextView) bindings[3];
        this.tvCurrency = (TextView) bindings[4];
        this.tvCoin = (TextView) bindings[5];
        this.tvStatus = (TextView) bindings[6];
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
        // Reads the flags under the binding's own lock, so it sees the value that invalidateAll or
        // executeBindings last wrote.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets only bit 0 under the lock, then schedules a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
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

    static {
        // ivUser in slot 1 is cast to CircleImageView, so the layout view with this id must be of
        // that type.
        viewsWithIds.put(R.id.ivUser, 1);
        viewsWithIds.put(R.id.tvDisplayName, 2);
        viewsWithIds.put(R.id.tvQuantity, 3);
        viewsWithIds.put(R.id.tvCurrency, 4);
        viewsWithIds.put(R.id.tvCoin, 5);
        viewsWithIds.put(R.id.tvStatus, 6);
    }
}
