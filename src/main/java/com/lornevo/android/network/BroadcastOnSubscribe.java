/*
 * Turns Android broadcasts into an RxJava Observable. Each subscription registers its own
 * receiver, passes every matching Intent to onNext and unregisters when the subscriber
 * unsubscribes. The stream never completes or errors on its own.
 */
package com.lornevo.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import rx.Observable;
import rx.Subscriber;

public class BroadcastOnSubscribe implements Observable.OnSubscribe<Intent> {
    private final Context context;
    private final IntentFilter filter;
    /**
     * A null permission accepts broadcasts from any sender.
     */
    private final String permission;
    /**
     * A null handler makes onReceive, and therefore onNext, run on the main thread.
     */
    private final Handler handler;

    public BroadcastOnSubscribe(Context context, IntentFilter filter, String permission, Handler handler) {
        this.context = context;
        this.filter = filter;
        this.permission = permission;
        this.handler = handler;
    }

    @Override
    public void call(final Subscriber<? super Intent> subscriber) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                subscriber.onNext(intent);
            }
        };

        // Unregister the receiver once the subscriber unsubscribes.
        subscriber.add(rx.subscriptions.Subscriptions.create(new rx.functions.Action0() {
            @Override public void call() {
                context.unregisterReceiver(receiver);
            }
        }));
        // Registration happens on every call, so two subscribers mean two receivers, and each one
        // sees every broadcast.
        context.registerReceiver(receiver, filter, permission, handler);
    }
}
