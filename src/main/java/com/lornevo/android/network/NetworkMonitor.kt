/*
 * Reports whether the device has a connected active network, both as a one-off check and as a
 * stream that re-checks on each connectivity broadcast.
 */
package com.lornevo.android.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import rx.Observable

object NetworkMonitor {

    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * startWith(null) forces an immediate first emission of the current state, and
     * distinctUntilChanged passes on only changes.
     */
    fun observeConnectivity(context: Context): Observable<Boolean> {
        val appContext = context.applicationContext
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        return ReceiverFlows.observeBroadcasts(context, filter)
                .startWith(null as Intent?)
                .map { isOnline(appContext) }
                .distinctUntilChanged()
    }
}
