/*
 * Shared listener that cancels whichever dialog its button belongs to; AlertReceiver sets it on
 * the Ok button of its error dialog.
 */
package com.lornevo.android.presentation.alert;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener instance = new CancelClickListener();

    CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
