/*
 * Soft keyboard visibility emitted by KeyboardObserver: open or closed.
 */
package com.lornevo.android.presentation.widgets.keyboard;

public enum KeyboardState {
    OPEN,
    CLOSED;

    KeyboardState() {
    }
}
