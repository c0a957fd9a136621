/*
 * Builds the blocking progress popup that DialogHelper queues under id 1. It is an AlertDialog
 * around the progress layout with a transparent window. Back, outside taps and every key are
 * ignored, so the user cannot close it; DialogListRemover dismisses it.
 */
package com.lornevo.android.presentation.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.utilities.lib.dialog.DialogItem;

/**
 * An item whose main purpose is to display a dialog popup
 */
public final class ProgressDialog extends DialogItem {
    private boolean hideContent;

    @SuppressLint("InflateParams")
    @Override
    public Dialog createDialog(final Context context) {
        // Inflated without a parent because the AlertDialog supplies the container; the lint
        // warning about this is silenced above.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_progress, null);
        if (hideContent) {
            view.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view);

        // Marked non-cancelable on both the builder and the created dialog, with outside taps
        // turned off too.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnKeyListener(ProgressKeyBlocker.INSTANCE);
        return dialog;
    }
}
