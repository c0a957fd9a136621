/*
 * Forwards lifecycle events to ApplicationObserver: ON_START calls onForeground, ON_STOP calls
 * onBackground, and every other event is ignored.
 */
package com.lornevo.android.presentation.chat;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

// Found by the lifecycle library through its class name.
public class ApplicationObserver_LifecycleAdapter implements GeneratedAdapter {

    final ApplicationObserver observer;

    ApplicationObserver_LifecycleAdapter(ApplicationObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no ON_ANY handler, so the any-event pass returns at once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // Without a logger the call always runs. With one, approveCall decides whether it
            // runs.
            if (!hasLogger || logger.approveCall("onForeground", 1)) {
                observer.onForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onBackground", 1)) {
                observer.onBackground();
            }
            return;
        }
    }
}
