/*
 * Binds an update dialog with an image, a title, a message and an update button on a
 * ConstraintLayout root. The image id is taken from the R class imported here, while the title,
 * message and button ids come from the other R class, named in full; the static block maps each id
 * to a slot for mapBindings. The constructor casts the five returned slots into fields and
 * requests a first rebind, which only clears the dirty flag because nothing is bound.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zopim.android.sdk.R;

public class UpdateDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnUpdate;
    public final ImageView image;
    public final TextView tvMessage;
    public final TextView tvTitle;
    private final ConstraintLayout root;
    private long dirtyFlags = -1L;

    public UpdateDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, image at 1, tvTitle at 2, tvMessage at 3 and btnUpdate at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.btnUpdate = (Button) bindings[4];
        this.image = (ImageView) bindings[1];
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links the root to this binding.
        this.root.setTag(null);
        this.tvMessage = (TextView) bindings[3];
        this.tvTitle = (TextView) bindings[2];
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
            // True while the flag is nonzero, which lasts from construction until executeBindings
            // runs.
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any later invalidateAll resets the flag to 1 and schedules another pass.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.tvTitle, 2);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.tvMessage, 3);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.btnUpdate, 4);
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
