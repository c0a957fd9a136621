package com.lornevo.android.presentation.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Stateless, so one shared instance serves every progress dialog.
 */
final class ProgressKeyBlocker implements DialogInterface.OnKeyListener {
    public final static ProgressKeyBlocker INSTANCE = new ProgressKeyBlocker();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key so the dialog cannot be closed with one
        return true;
    }
}
