package com.lornevo.android.presentation.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Stateless, so one shared instance serves every update dialog.
 */
final class UpdateKeyBlocker implements DialogInterface.OnKeyListener {
    public final static UpdateKeyBlocker INSTANCE = new UpdateKeyBlocker();

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key so the dialog cannot be closed with one
        return true;
    }
}
