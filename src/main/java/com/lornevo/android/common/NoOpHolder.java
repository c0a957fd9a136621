package com.lornevo.android.common;

/**
 * Holds the single shared NoOp, whose noOp method does nothing.
 */
public final class NoOpHolder {
    public final static class NoOp {
        private NoOp() { }
        public final void noOp() { }
    }

    public final static NoOp empty = new NoOp();
}
