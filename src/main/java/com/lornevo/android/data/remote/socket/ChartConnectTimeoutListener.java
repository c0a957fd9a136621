/*
 * Shared stateless listener attached to the chart socket's connect_timeout event; it writes one
 * fixed debug line and ignores all arguments.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when trading chart socket connect timeout.
*/
final class ChartConnectTimeoutListener implements Emitter.Listener {
  public static final ChartConnectTimeoutListener INSTANCE = new ChartConnectTimeoutListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("Socket chart connect timeout");
  }
}
