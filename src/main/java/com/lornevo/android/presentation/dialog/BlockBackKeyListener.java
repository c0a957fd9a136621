package com.lornevo.android.presentation.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Consumes every key event so the dialog cannot be dismissed with the back key.
final class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Stateless, so one shared instance serves every non-cancelable MessageDialog.
     */
    public static final BlockBackKeyListener INSTANCE = new BlockBackKeyListener();

    /**
     * Returning true marks the event as handled, so the dialog's own back handling never sees it.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
