package com.lornevo.android.presentation.dialog;

import android.support.v4.app.FragmentActivity;

import com.utilities.lib.dialog.DialogItem;
import com.utilities.lib.dialog.DialogManager;

public final class DialogHelper {
    private final DialogManager manager;

    public DialogHelper(FragmentActivity activity) {
        manager = DialogManager.Companion.getInstance(activity);
    }

    /**
     * Progress is shown with 1 in the same position that dismissProgress later matches as the item
     * id.
     */
    public final void showProgress() {
        // mask 4: the last argument keeps its default value
        DialogManager.showWithDefaults(manager, new ProgressDialog(), 1, 0, 4, null);
    }

    public final void showDialog(DialogItem holder) {
        // mask 6: the last two arguments keep their default values
        DialogManager.showWithDefaults(manager, holder, 0, 0, 6, null);
    }

    /**
     * Dismisses a showing item with id 1 and drops every queued item with id 1.
     */
    public final void dismissProgress() {
        manager.process(new DialogListRemover());
    }

    /**
     * Holds no state; the constructor is private so only the static field below exists.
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
