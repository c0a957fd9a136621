/*
 * Gives a trader list card typed access to twenty views. The header holds an avatar, an activated
 * marker, the name, a trust icon, a drop-down arrow and a quantity. The body holds trade and
 * volume values, an auth level, and block, unblock, trust, distrust and history texts. The static
 * block maps each view id to a slot, mapBindings walks the card's tree once with that table, and
 * the constructor casts each slot into its field. No data is bound, so the dirty flag only records
 * whether the rebind requested at construction has run.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TraderItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Holds 19 pairs for slots 1 to 19; every slot must stay below the count of 20 passed to
     * mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ConstraintLayout containerBody;
    public final ConstraintLayout containerHeader;
    public final LinearLayout containerTrust;
    public final FrameLayout frmImage;
    /**
     * A constraint Group; setting its visibility applies to every view it references in the
     * layout.
     */
    public final Group groupExpand;
    public final ImageView ivDropDown;
    public final ImageView ivTrusted;
    public final CircleImageView ivUser;
    public final TextView tvAuthLevel;
    public final TextView tvBlock;
    public final TextView tvDisplayName;
    public final TextView tvDistrust;
    public final TextView tvQuantity;
    public final TextView tvTradeHistory;
    public final TextView tvTradeWithValue;
    public final TextView tvTrust;
    public final TextView tvUnblock;
    public final TextView tvVolumeValue;
    public final View viewActivated;
    private final CardView root;
    /**
     * -1 sets all 64 bits, so a new binding reads as pending.
     */
    private long dirtyFlags = -1L;

    public TraderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twenty slots: the card root at 0 and the nineteen ids from the table at 1 to 19.
        Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewsWithIds);
        this.containerBody = (ConstraintLayout) bindings[9];
        this.containerHeader = (ConstraintLayout) bindings[1];
        this.containerTrust = (LinearLayout) bindings[13];
        this.frmImage = (FrameLayout) bindings[2];
        this.groupExpand = (Group) bindings[19];
        this.ivDropDown = (ImageView) bindings[7];
        this.ivTrusted = (ImageView) bindings[6];
        this.ivUser = (CircleImageView) bindings[3];
        this.root = (CardView) bindings[0];
        // Clears the card's plain tag now that the tree has been read.
        this.root.setTag(null);
        this.tvAuthLevel = (TextView) bindings[12];
        this.tvBlock = (TextView) bindings[14];
        this.tvDisplayName = (TextView) bindings[5];
        this.tvDistrust = (TextView) bindings[17];
        this.tvQuantity = (TextView) bindings[8];
        this.tvTradeHistory = (TextView) bindings[18];
        this.tvTradeWithValue = (TextView) bindings[10];
        this.tvTrust = (TextView) bindings[16];
        this.tvUnblock = (TextView) bindings[15];
        this.tvVolumeValue = (TextView) bindings[11];
        this.viewActivated = (View) bindings[4];
        // Passes the constructor's View parameter, which has the same name as the private root
        // field.
        setRootTag(root);
        // Leaves one rebind pending until executeBindings is called.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Read and reset under one lock, so hasPendingBindings, which takes the same lock,
            // sees either the old flag or zero.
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
        // Slot numbers must agree with the casts in the constructor; for example, containerHeader
        // at 1 is read from bindings[1] as a ConstraintLayout.
        viewsWithIds.put(R.id.containerHeader, 1);
        viewsWithIds.put(R.id.frmImage, 2);
        viewsWithIds.put(R.id.ivUser, 3);
        viewsWithIds.put(R.id.viewActivated, 4);
        viewsWithIds.put(R.id.tvDisplayName, 5);
        viewsWithIds.put(R.id.ivTrusted, 6);
        viewsWithIds.put(R.id.ivDropDown, 7);
        viewsWithIds.put(R.id.tvQuantity, 8);
        viewsWithIds.put(R.id.containerBody, 9);
        viewsWithIds.put(R.id.tvTradeWithValue, 10);
        viewsWithIds.put(R.id.tvVolumeValue, 11);
        viewsWithIds.put(R.id.tvAuthLevel, 12);
        viewsWithIds.put(R.id.containerTrust, 13);
        viewsWithIds.put(R.id.tvBlock, 14);
        viewsWithIds.put(R.id.tvUnblock, 15);
        viewsWithIds.put(R.id.tvTrust, 16);
        viewsWithIds.put(R.id.tvDistrust, 17);
        viewsWithIds.put(R.id.tvTradeHistory, 18);
        // The Group comes last at slot 19, the highest slot that a 20-slot array allows.
        viewsWithIds.put(R.id.groupExpand, 19);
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
