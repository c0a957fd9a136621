package com.lornevo.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import g.a_2;
import g.e_2;

public class BroadcastOnSubscribe implements a_2.a_3<Intent> {
    private final Context context;
    private final IntentFilter filter;
    private final String permission;
    private final Handler handler;

    public BroadcastOnSubscribe(Context context, IntentFilter filter, String permission, Handler handler) {
        this.context = context;
        this.filter = filter;
        this.permission = permission;
        this.handler = handler;
    }

    @Override
    public void a(final e_2<? super Intent> subscriber) {
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                subscriber.a(intent);
            }
        };

        // Unregister the receiver once the subscriber unsubscribes.
        subscriber.a(g.h.e_2.a(new g.c.a_2() {
            @Override public void a() {
                context.unregisterReceiver(receiver);
            }
        }));
        context.registerReceiver(receiver, filter, permission, handler);
    }
}
