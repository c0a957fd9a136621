/*
 * Text watcher whose DefaultImpls holds static no-op versions of beforeTextChanged and
 * onTextChanged, so implementations can forward to them and write only afterTextChanged.
 */
package com.lornevo.android.presentation.widgets.input;

import android.text.TextWatcher;

public interface TextInputWatcher extends TextWatcher {
    public final class DefaultImpls {
        public static void beforeTextChanged(TextInputWatcher watcher, CharSequence s, int start, int count, int after) {

        }

        public static void onTextChanged(TextInputWatcher watcher, CharSequence s, int start, int before, int count) {

        }
    }
}
