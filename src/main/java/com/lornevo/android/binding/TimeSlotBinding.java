/*
 * Finds the five views of one schedule row by id at construction and keeps them as public final
 * fields. Callers set the texts, the check icon and the visibility of timeGroup, a
 * ConstraintLayout Group whose visibility is applied to the views it references. The only state is
 * the dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.intercoinx.android.cn.R;

/**
 * Binding for one day of a trading schedule: the day, its check box and the start and end times,
 * which the time group shows or hides together. It binds no variables.
 */
public class TimeSlotBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Filled by the static block with slots 1 to 5; mapBindings reads it to place each found view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView checkBox;
    public final TextView dayText;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final Group timeGroup;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    public TimeSlotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root at slot 0 and one slot for each id in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        // checkBox is an ImageView, not a CheckBox; a layout that gives that id any view other
        // than an ImageView makes this cast throw.
        this.checkBox = (ImageView) bindings[1];
        this.dayText = (TextView) bindings[2];
        this.startTimeText = (TextView) bindings[3];
        this.endTimeText = (TextView) bindings[4];
        // timeGroup takes slot 5, the last of the 6 slots requested from mapBindings.
        this.timeGroup = (Group) bindings[5];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // Cleared in the same locked block that reads it, so a concurrent invalidateAll either
            // lands before this clear or leaves the flag at 1 afterwards.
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
        viewsWithIds.put(R.id.checkBox, 1);
        viewsWithIds.put(R.id.dayText, 2);
        viewsWithIds.put(R.id.startTimeText, 3);
        viewsWithIds.put(R.id.endTimeText, 4);
        viewsWithIds.put(R.id.timeGroup, 5);
    }
}
