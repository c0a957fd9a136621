/*
 * Connects the fragment's upload area, send button and back arrow to its onUploadClicked,
 * onSendClicked and onBackClicked handlers, and unbind undoes those links. The fragment and the
 * three views are held only until unbind clears them.
 */
package com.lornevo.android.presentation.transaction.fragments.complaint;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.intercoinx.android.cn.R;

public final class TransactionComplaintFragment_ViewBinding implements Unbinder {
    private TransactionComplaintFragment target;
    private View containerUpload;
    private View btnSendTicketComplaint;
    private View ivBack;

    public TransactionComplaintFragment_ViewBinding(final TransactionComplaintFragment target, View view) {
        this.target = target;
        // findRequiredView throws IllegalStateException, naming the given method, when the id is
        // not in the layout.
        View R_id_containerUpload_ = Utils.findRequiredView(view, R.id.containerUpload, "method 'onUploadClicked'");
        this.containerUpload = R_id_containerUpload_;
        // DebouncingOnClickListener ignores further clicks until its queued re-enable runs on the
        // main thread, so a quick double tap calls the handler once.
        R_id_containerUpload_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadClicked();
            }
        });
        View R_id_btnSendTicketComplaint = Utils.findRequiredView(view, R.id.btnSendTicketComplaint, "method 'onSendClicked'");
        this.btnSendTicketComplaint = R_id_btnSendTicketComplaint;
        R_id_btnSendTicketComplaint.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendClicked();
            }
        });
        View R_id_ivBack = Utils.findRequiredView(view, R.id.ivBack, "method 'onBackClicked'");
        this.ivBack = R_id_ivBack;
        R_id_ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
     // A second unbind throws. Otherwise listeners are removed and references set to null, so the
     // views no longer lead back to the fragment.
     if (this.target==null) {
         throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.containerUpload.setOnClickListener(null);
            this.containerUpload = null;
            this.btnSendTicketComplaint.setOnClickListener(null);
            this.btnSendTicketComplaint = null;
            this.ivBack.setOnClickListener(null);
            this.ivBack = null;
        }
   }
}
