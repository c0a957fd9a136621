/*
 * Maps each DataType ordinal to the case label used by PreferenceStore.getValue. A constant left
 * out stays 0 and reaches the default branch.
 */
package com.utilities.lib.cache;

public final class PreferenceTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PreferenceStore.DataType.values().length];
        mapping[PreferenceStore.DataType.String.ordinal()] = 1;
        mapping[PreferenceStore.DataType.Long.ordinal()] = 2;
        mapping[PreferenceStore.DataType.Boolean.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
