/*
 * Closes the progress dialog and clears it from the manager's sorted list. It dismisses the given
 * item's dialog when that item has id 1 and is on screen, then removes every id 1 entry from the
 * list.
 */
package com.lornevo.android.presentation.dialog;

import android.app.Dialog;
import android.support.v7.util.SortedList;

import com.utilities.lib.dialog.DialogItem;
import com.utilities.lib.dialog.DialogManager;

public final class DialogListRemover implements DialogManager.DialogProcessor {

    DialogListRemover() {
    }

    @Override
    public void onUpdate(DialogItem dialog, SortedList<DialogItem> list) {
        // Dismisses the dialog if it was showing
        if (dialog != null && dialog.getId() == 1) {
            Dialog shown = dialog.getDialog();
            if (shown != null && shown.isShowing()) {
                Dialog current = dialog.getDialog();
                if (current != null) {
                    current.dismiss();
                }
            }
        }

        // Drops every item with id 1, walking from the end of the list
        int last = list.size() - 1;
        if (0 <= last) {
            for (int step = 0; step <= last; step++) {
                int i = last - step;

                if (list.get(i).getId() == 1) {
                    list.removeItemAt(i);
                }
            }
        }
    }
}
