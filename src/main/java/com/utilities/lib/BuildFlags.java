package com.utilities.lib;

public final class BuildFlags {
    /**
     * Not a compile-time constant, so other classes read it at runtime. It is always false.
     */
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
