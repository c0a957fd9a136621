/*
 * Creates a broadcast Observable with no sender permission and main-thread delivery, registering a
 * fresh receiver per subscription.
 */
package com.lornevo.android.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Observable;

public class ReceiverFlows {
    public static Observable<Intent> observeBroadcasts(Context context, IntentFilter filter) {
        return Observable.create(new BroadcastOnSubscribe(context, filter, null, null));
    }
}
