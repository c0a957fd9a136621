/*
 * Gives the chat screen typed access to its sixteen views: action bar, back button, header texts,
 * message list, rating controls, progress bar and input row. The constructor passes the root to
 * mapBindings with a table from view id to array slot, then casts each slot into its field, and it
 * keeps the root under two names. Ids for the action bar and content panel come from the R class
 * imported here, and all others come from the other R class, named in full. Nothing is bound to
 * data, so executeBindings only clears the flag that invalidateAll sets.
 */
package com.lornevo.android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zopim.android.sdk.R;

public class ChatBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings there are no included layouts with bindings to set up.
     */
    private static final IncludedLayouts includes = null;
    /**
     * Holds id-to-slot pairs; each slot must stay below 16, the array size passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final FrameLayout actionBar;
    public final Button btnRateChat;
    public final ImageView chatGalleryBtn;
    public final EditText chatInput;
    public final LinearLayout chatInputContainer;
    public final ProgressBar chatProgressbar;
    public final RecyclerView chatRecycler;
    public final ImageView chatSendBt;
    public final LinearLayout contentPanel;
    public final TextView endChat;
    public final ImageView ivBack;
    public final TextView tvMessageRate;
    public final TextView tvOtherName;
    public final TextView tvTimeJoinRoom;
    public final TextView tvTimeWorkMessageCS;
    /**
     * Public, so callers can reach the top-level LinearLayout directly.
     */
    public final LinearLayout root;
    /**
     * The root again, under the name the chat view uses as its snackbar anchor.
     */
    public final LinearLayout chatRootContainer;
    /**
     * -1 sets every bit, marking the binding dirty from the start.
     */
    private long dirtyFlags = -1L;

    public ChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root once and returns a 16-slot array; slot 0 is read
        // as the root, and slots 1 to 15 are filled from viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewsWithIds);
        this.actionBar = (FrameLayout) bindings[1];
        this.btnRateChat = (Button) bindings[9];
        this.chatGalleryBtn = (ImageView) bindings[13];
        this.chatInput = (EditText) bindings[14];
        this.chatInputContainer = (LinearLayout) bindings[12];
        this.chatProgressbar = (ProgressBar) bindings[11];
        this.chatRecycler = (RecyclerView) bindings[8];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, before setRootTag links the root view to this
        // binding.
        this.root.setTag(null);
        // Placed after the root assignment so that it copies a reference that has already been
        // set.
        this.chatRootContainer = this.root;
        this.chatSendBt = (ImageView) bindings[15];
        this.contentPanel = (LinearLayout) bindings[5];
        this.endChat = (TextView) bindings[4];
        this.ivBack = (ImageView) bindings[2];
        this.tvMessageRate = (TextView) bindings[10];
        this.tvOtherName = (TextView) bindings[3];
        this.tvTimeJoinRoom = (TextView) bindings[6];
        this.tvTimeWorkMessageCS = (TextView) bindings[7];
        // Uses the constructor's View parameter, which shadows the root field of the same name.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which runs executeBindings later.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so an invalidateAll on another thread falls
        // either before or after this step. No view is written, because the layout binds nothing.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only a nonzero flag means a rebind is still owed.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 1 is the only flag bit this binding uses.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // This id and contentPanel's at slot 5 are read from the imported R class; the rest use
        // the other R class by full name.
        viewsWithIds.put(R.id.action_bar, 1);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.ivBack, 2);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.tvOtherName, 3);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.end_chat, 4);
        viewsWithIds.put(R.id.contentPanel, 5);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.tvTimeJoinRoom, 6);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.tvTimeWorkMessageCS, 7);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.chat_recycler, 8);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.btnRateChat, 9);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.tvMessageRate, 10);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.chat_progressbar, 11);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.chat_input_container, 12);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.chat_gallery_btn, 13);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.chat_input, 14);
        viewsWithIds.put(com.intercoinx.android.cn.R.id.chat_send_bt, 15);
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
