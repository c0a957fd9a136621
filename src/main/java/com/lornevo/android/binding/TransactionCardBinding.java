/*
 * Gives typed access to the five views of a recent-transaction row: the type icon and four text
 * views. On construction, mapBindings walks the inflated row once and fills a six-slot array, the
 * root first and then each view whose id is in the static table, and the fields are cast from
 * those slots. The binding carries no data, so a rebind only resets dirtyFlags, and the row's
 * content comes from code that writes to the fields.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

/**
 * Binding for a full recent-transaction row: type icon and title, amount, status and date. It
 * binds no variables.
 */
public class TransactionCardBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to array slots; the static block fills it when the class is initialized,
     * before mapBindings ever reads it.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView transactionTypeIcon;
    public final TextView typeTitleText;
    public final TextView amountText;
    public final TextView statusText;
    public final TextView timeAgoText;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    public TransactionCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root at slot 0 and one slot for each id in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.transactionTypeIcon = (ImageView) bindings[1];
        this.typeTitleText = (TextView) bindings[2];
        this.amountText = (TextView) bindings[3];
        this.statusText = (TextView) bindings[4];
        this.timeAgoText = (TextView) bindings[5];
        // Ties this binding to the root view, so it can be retrieved from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // that rebind runs.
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
        // transactionTypeIcon takes slot 1, which the constructor casts to ImageView; a view of
        // another type with this id would make the cast throw.
        viewsWithIds.put(R.id.transactionTypeIcon, 1);
        viewsWithIds.put(R.id.typeTitleText, 2);
        viewsWithIds.put(R.id.amountText, 3);
        viewsWithIds.put(R.id.statusText, 4);
        viewsWithIds.put(R.id.timeAgoText, 5);
    }
}
