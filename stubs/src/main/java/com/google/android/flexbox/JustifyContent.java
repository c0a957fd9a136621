package com.google.android.flexbox;

/** Stand-in for flexbox's justification constants (flexbox for the support library is not served). */
public interface JustifyContent {
    /**
     * Real flexbox has five more justification modes.
     */
    int FLEX_START = 0;
}
