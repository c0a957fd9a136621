/*
 * Holds the image, message text and OK button of a simple message dialog, found once through
 * mapBindings with a three-entry id table. The image id comes from the imported R class, and the
 * other two come from the other R class, named in full. The binding carries no data, so its rebind
 * cycle only sets and clears a dirty flag.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zopim.android.sdk.R;

public class MessageDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button btnOk;
    public final ImageView image;
    public final TextView tvMessage;
    private final FrameLayout root;
    private long dirtyFlags = -1L;

    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the FrameLayout root at 0, image at 1, tvMessage at 2 and btnOk at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.btnOk = (Button) bindings[3];
        this.image = (ImageView) bindings[1];
        this.root = (FrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below attaches this binding to the root.
        this.root.setTag(null);
        this.tvMessage = (TextView) bindings[2];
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
            this.dirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now.
        this.requestRebind();
    }

    static {
        // The slot numbers here must match the casts in the constructor, or a view would be cast
        // to the wrong type.
        viewsWithIds.put(R.id.image, 1);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.tvMessage, 2);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.btnOk, 3);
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
