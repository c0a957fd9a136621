/*
 * Drawing state of a pattern cell: idle, chosen, or shown as rejected.
 */
package com.lornevo.android.presentation.widgets.patternLock;

public enum CellState {
    REGULAR,
    SELECTED,
    ERROR;

    CellState() {
    }
}
