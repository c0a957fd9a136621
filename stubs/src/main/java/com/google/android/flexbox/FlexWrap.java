package com.google.android.flexbox;

/** Stand-in for flexbox's wrap constants (flexbox for the support library is not served). */
public interface FlexWrap {
    int NOWRAP = 0;
    /**
     * Real flexbox also has WRAP_REVERSE.
     */
    int WRAP = 1;
}
