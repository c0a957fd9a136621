/*
 * Wraps the activity's DialogManager so screens can queue dialogs by id. A ProgressDialog always
 * goes in under id 1, and any other item goes in under id 0, both at priority 0. dismissProgress
 * depends on that id, because the DialogListRemover it hands to the manager closes and drops id 1
 * items.
 */
package com.lornevo.android.presentation.dialog;

import android.support.v4.app.FragmentActivity;

import com.utilities.lib.dialog.DialogItem;
import com.utilities.lib.dialog.DialogManager;

public final class DialogHelper {
    private final DialogManager manager;

    public DialogHelper(FragmentActivity activity) {
        manager = DialogManager.Companion.obtain(activity);
    }

    public final void showProgress() {
        // Id 1 with the default priority 0
        manager.show(new ProgressDialog(), 1, 0);
    }

    public final void showDialog(DialogItem holder) {
        // The default id 0 and priority 0
        manager.show(holder, 0, 0);
    }

    public final void dismissProgress() {
        manager.addProcessor(new DialogListRemover());
    }

    /**
     * Has no members, and its private constructor leaves the static companion instance as the only
     * one.
     */
    public final static class DialogHelperCompanion {
        private DialogHelperCompanion() {
        }
    }

    public final static DialogHelperCompanion companion;

    static {
        companion = new DialogHelperCompanion();
    }
}
