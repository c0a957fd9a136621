/*
 * Holds direct references to the eight views of an activated-user layout, looked up once when the
 * binding is built. The constructor hands the root to mapBindings, which fills an array by slot
 * using the id-to-slot table from the static block, then casts each slot into its field. No
 * variables or observables are bound, so the dirty flag only tracks whether the rebind requested
 * at construction has run.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivatedUserBinding extends ViewDataBinding {
    /**
     * No included layouts carry their own bindings, so mapBindings gets null here.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Maps each view resource id to its slot in the array mapBindings returns; the static block
     * fills it when the class loads, before any constructor runs.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final FrameLayout frmImage;
    public final CircleImageView ivUser;
    public final TextView tvActived;
    public final TextView tvDate;
    public final TextView tvDisplayName;
    public final TextView tvReward;
    public final View viewActivated;
    private final ConstraintLayout root;
    /**
     * Starts with every bit set, so the binding already counts as pending before invalidateAll
     * runs.
     */
    private long dirtyFlags = -1L;

    public ActivatedUserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 covers the root at slot 0 plus slots 1 to 7 from the table; a table slot of 8 or
        // more would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.frmImage = (FrameLayout) bindings[1];
        this.ivUser = (CircleImageView) bindings[2];
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tvActived = (TextView) bindings[5];
        this.tvDate = (TextView) bindings[6];
        this.tvDisplayName = (TextView) bindings[4];
        this.tvReward = (TextView) bindings[7];
        this.viewActivated = (View) bindings[3];
        setRootTag(root);
        // Sets the flag and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewsWithIds.put(R.id.frmImage, 1);
        viewsWithIds.put(R.id.ivUser, 2);
        viewsWithIds.put(R.id.viewActivated, 3);
        viewsWithIds.put(R.id.tvDisplayName, 4);
        viewsWithIds.put(R.id.tvActived, 5);
        viewsWithIds.put(R.id.tvDate, 6);
        viewsWithIds.put(R.id.tvReward, 7);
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
