/*
 * Clears the selected state of a text view when run, so a delayed post can undo a short highlight.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import android.widget.TextView;

final class DeselectTask implements Runnable {
    final TextView view;

    DeselectTask(TextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setSelected(false);
    }
}
