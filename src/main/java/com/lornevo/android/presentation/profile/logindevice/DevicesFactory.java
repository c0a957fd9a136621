/*
 * Supplies the first value of the presenter's lazy device list: the shared INSTANCE hands out a
 * fresh empty ArrayList on each invoke.
 */
package com.lornevo.android.presentation.profile.logindevice;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DevicesFactory extends Lambda implements Function0 {
    public static final DevicesFactory INSTANCE = new DevicesFactory();

    public final ArrayList<Object> create() {
        return new ArrayList<>();
    }

    @Override
    public Object invoke() {
        return this.create();
    }

    DevicesFactory() {
        super(0);
    }
}
