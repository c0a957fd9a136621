/*
 * Keeps one broadcast receiver per activity, which shows a non-cancelable error dialog carrying
 * the broadcast's text. Registry.register builds the receiver, registers it through
 * registerAppReceiver for that action and records it in a static WeakHashMap keyed by the
 * activity. Registry.unregister looks the receiver up, unregisters it from the activity and
 * removes the entry, so it must get the same activity instance that was passed to register. The
 * dialog is drawn on the activity the receiver was built with, not on the context onReceive gets.
 */
package com.lornevo.android.presentation.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.lornevo.android.common.resource.ContextUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.WeakHashMap;

/**
 * Shows an error dialog in the activity it was registered for when the app broadcasts
 * "Lornevo.INTENT_DISPLAY_ALERT".
 */
public final class AlertReceiver extends BroadcastReceiver {
    public static final Registry companion;
    /**
     * A second register for the same activity overwrites the entry, so unregister then reaches
     * only the newest receiver.
     */
    private static WeakHashMap<Activity, AlertReceiver> activityReceivers = new WeakHashMap();
    /**
     * The activity this receiver was created for; dialogs are shown on it.
     */
    private final Context context;

    static {
        Registry registry = new Registry(null);
        companion = registry;
    }

    private AlertReceiver(Activity activity) {
        this.context = ((Context) activity);
    }

    /**
     * The marker is ignored; Registry calls this constructor with null.
     */
    public AlertReceiver(Activity activity, DefaultConstructorMarker marker) {
        this(activity);
    }

    public static final WeakHashMap getReceivers() {
        return activityReceivers;
    }

    private final void showAlert(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle((CharSequence) "Error").setMessage((CharSequence) message);
        // Back presses and outside touches don't dismiss it; only the Ok button does, by
        // cancelling it.
        builder.setCancelable(false);
        builder.setPositiveButton((CharSequence) "Ok", (DialogInterface.OnClickListener) CancelClickListener.instance);
        builder.create().show();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Other actions are ignored.
        if (Intrinsics.areEqual((Object) intent.getAction(), (Object) "Lornevo.INTENT_DISPLAY_ALERT")) {
            String message = intent.getStringExtra("android.intent.extra.TEXT");
            Context activityContext = this.context;
            // A broadcast without the text extra makes this check throw before any dialog appears.
            Intrinsics.checkExpressionValueIsNotNull((Object) message, "msg");
            showAlert(activityContext, message);
        }
    }

    public static final class Registry {
        private Registry() {
        }

        public Registry(DefaultConstructorMarker marker) {
            this();
        }

        public final void register(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            AlertReceiver receiver = new AlertReceiver(activity, null);
            IntentFilter filter = new IntentFilter("Lornevo.INTENT_DISPLAY_ALERT");
            // Limited to this app's own broadcasts.
            ContextUtilsKt.registerAppReceiver(activity, (BroadcastReceiver) receiver, filter);
            WeakHashMap weakHashMap = AlertReceiver.getReceivers();
            if (weakHashMap != null)
                weakHashMap.put(activity, receiver);
        }

        public final void unregister(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            AlertReceiver receiver;
            WeakHashMap weakHashMap = AlertReceiver.getReceivers();
            if (weakHashMap != null)
                receiver = (AlertReceiver) weakHashMap.get(activity);
            else
                receiver = null;
            // An activity with no entry is a no-op, so a repeated unregister does nothing.
            if (receiver != null) {
                activity.unregisterReceiver((BroadcastReceiver) receiver);
                weakHashMap = AlertReceiver.getReceivers();
                if (weakHashMap != null)
                    weakHashMap.remove(activity);
            }
        }
    }
}
