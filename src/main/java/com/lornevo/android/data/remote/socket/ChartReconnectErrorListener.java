/*
 * Shared instance on the chart socket's reconnect_error event; it logs a fixed debug line and
 * keeps no state, so one instance serves every call.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when trading chart socket reconnect error.
*/
final class ChartReconnectErrorListener implements Emitter.Listener {
  public static final ChartReconnectErrorListener INSTANCE = new ChartReconnectErrorListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("Socket chart reconnected error");
  }
}
