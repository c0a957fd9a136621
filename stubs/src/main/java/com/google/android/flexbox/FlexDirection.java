package com.google.android.flexbox;

/** Stand-in for flexbox's direction constants (flexbox for the support library is not served). */
public interface FlexDirection {
    /**
     * Real flexbox also defines ROW_REVERSE, COLUMN and COLUMN_REVERSE.
     */
    int ROW = 0;
}
