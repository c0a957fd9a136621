/*
 * Links the floating chat head's visibility to the app's lifecycle. Start and stop events,
 * delivered through the lifecycle adapter, show or hide the head. Activity callbacks track whether
 * MainActivity has been destroyed since the last resume. A stop that happens after MainActivity
 * closed hides the head and also pushes true onto a second visibility subject. Only the destroy
 * and resume callbacks act; the other activity callbacks are empty.
 */
package com.lornevo.android.presentation.chat;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.presentation.chat.chat_head.ChatHeadStore;
import com.lornevo.android.presentation.main.MainActivity;

public final class ApplicationObserver implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    // Set when MainActivity is destroyed, cleared again when any activity resumes.
    private boolean mainActivityClosed;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onBackground() {
        // The head is hidden on every stop. The alternate subject gets true only when MainActivity
        // was destroyed and no activity has resumed since.
        ChatHeadStore.ChatHeadState.INSTANCE.publishVisible(false);
        if (this.mainActivityClosed) {
            ChatHeadStore.ChatHeadState.INSTANCE.getVisibleSubjectAlt().onNext(true);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        String canonicalName = activity.getClass().getCanonicalName();
        // MainActivity's class is reached as the enclosing class of its companion object. It is
        // compared by name with the destroyed activity's canonical class name.
        Class<?> enclosingClass = MainActivity.companion.getClass().getEnclosingClass();
        Intrinsics.checkExpressionValueIsNotNull((Object) enclosingClass, "MainActivity.javaClass.enclosingClass");
        if (Intrinsics.areEqual((Object) canonicalName, (Object) enclosingClass.getName())) {
            // Destroying MainActivity both hides and disables the chat head, so starting again
            // later does not bring it back on its own.
            ChatHeadStore.ChatHeadState.INSTANCE.publishVisible(false);
            ChatHeadStore.ChatHeadState.INSTANCE.setEnabled(false);
            this.mainActivityClosed = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.mainActivityClosed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForeground() {
        Log.e("onForeground", "true");
        ChatHeadStore.ChatHeadState.INSTANCE.publishVisible(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
