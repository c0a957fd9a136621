/*
 * Holds the value text, the check icon and the divider line of one value row. mapBindings fills
 * four slots from the inflated row, with the root at 0 and the three ids from the static table
 * after it, and the constructor casts each slot into a field. With nothing bound, a rebind only
 * resets dirtyFlags; the row's text and icon are set by callers through the fields.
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
 * Binding for a one-line value row with a check mark and a divider line. It binds no variables.
 */
public class ValueItemBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Shared by all instances and complete before the first constructor runs, since the static
     * block fills it when the class is initialized.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView tvValue;
    public final ImageView checkedIcon;
    public final View line;
    private final LinearLayout rootView;
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings clears
     * them.
     */
    private long dirtyFlags = -1L;

    public ValueItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root at slot 0 and one slot for each id in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvValue = (TextView) bindings[1];
        this.checkedIcon = (ImageView) bindings[2];
        this.line = (View) bindings[3];
        // Marks the root as belonging to this binding, so the binding can be found from the view.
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
            // True from construction until the rebind that invalidateAll requested has run
            // executeBindings.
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
        viewsWithIds.put(R.id.tvValue, 1);
        viewsWithIds.put(R.id.checkedIcon, 2);
        // line takes slot 3 and is kept as a plain View, so a view of any type with this id is
        // accepted.
        viewsWithIds.put(R.id.line, 3);
    }
}
