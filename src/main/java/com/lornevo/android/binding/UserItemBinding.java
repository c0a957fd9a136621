/*
 * Exposes the five views of a top-trader row, including the plain View viewIsOnline. The
 * constructor hands the inflated row and the id table to mapBindings, which returns six slots with
 * the root at 0. It then casts the slots into fields, tags the root with the binding and requests
 * a rebind. The rebind changes no views because nothing is bound; only the flags go back to zero.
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
 * Binding for a top-trader row: rank, avatar with online mark, name and traded amount. It binds no
 * variables.
 */
public class UserItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Populated once by the static block; every instance shares the same table.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView tvNumber;
    public final CircleImageView ivUser;
    public final View viewIsOnline;
    public final TextView tvDisplayName;
    public final TextView tvAmount;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    public UserItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root at slot 0 and one slot for each id in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvNumber = (TextView) bindings[1];
        this.ivUser = (CircleImageView) bindings[2];
        this.viewIsOnline = (View) bindings[3];
        this.tvDisplayName = (TextView) bindings[4];
        this.tvAmount = (TextView) bindings[5];
        // Registers this binding on the root, so the view can lead back to it.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Only resets the flags; with no variables there are no expressions to evaluate and no
            // views to write.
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
        // The order follows the constructor, from tvNumber in slot 1 to tvAmount in slot 5, which
        // makes six slots counting the root.
        viewsWithIds.put(R.id.tvNumber, 1);
        viewsWithIds.put(R.id.ivUser, 2);
        viewsWithIds.put(R.id.viewIsOnline, 3);
        viewsWithIds.put(R.id.tvDisplayName, 4);
        viewsWithIds.put(R.id.tvAmount, 5);
    }
}
