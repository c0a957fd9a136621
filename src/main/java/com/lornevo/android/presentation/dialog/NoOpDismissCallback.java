/*
 * A Function0 that does nothing and returns Unit, which MessageDialog uses as its starting dismiss
 * action until setDismissCallback replaces it.
 */
package com.lornevo.android.presentation.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpDismissCallback extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpDismissCallback INSTANCE = new NoOpDismissCallback();

    NoOpDismissCallback() {
        super(0);
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
    }
}
