/*
 * Builds a popup asking for an app update, for a DialogManager to show. The layout is inflated
 * through data binding, and its update button calls the listener's onUpdate. Back, outside taps
 * and every key are ignored, and the button does not dismiss the dialog, so it stays up until code
 * dismisses it.
 */
package com.lornevo.android.presentation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.UpdateDialogBinding;
import com.utilities.lib.dialog.DialogItem;

/**
 * A dialog which asks the user to update to a newer version of the application
 */
public final class UpdateVersionDialog extends DialogItem {
    private final UpdateListener listener;

    public UpdateVersionDialog(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onUpdate();
    }

    /**
     * Used by the button's click handler to read the private listener, which may be null.
     */
    public static final UpdateListener getListener(UpdateVersionDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public Dialog createDialog(Context context) {
        UpdateDialogBinding binding = (UpdateDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_update_version, null, false);
        binding.btnUpdate.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                UpdateListener updateListener = UpdateVersionDialog.getListener(UpdateVersionDialog.this);
                // With a null listener the button does nothing.
                if (updateListener != null) {
                    updateListener.onUpdate();
                }
            }
        }));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(binding.getRoot());
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(UpdateKeyBlocker.INSTANCE);
        return dialog;
    }
}
