package com.lornevo.android.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import g.a_2;

public class ReceiverFlows {
    public static a_2<Intent> observeBroadcasts(Context context, IntentFilter filter) {
        return a_2.a(new BroadcastOnSubscribe(context, filter, null, null));
    }
}
