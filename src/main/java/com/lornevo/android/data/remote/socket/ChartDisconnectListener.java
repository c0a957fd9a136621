/*
 * Single shared instance registered for the chart socket's disconnect event; it writes a fixed
 * debug line and ignores its arguments.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when trading chart socket disconnect.
*/
final class ChartDisconnectListener implements Emitter.Listener {
  public static final ChartDisconnectListener INSTANCE = new ChartDisconnectListener();

  @Override
  public final void call(Object[] args) {
    Timber.d("Socket chart disconnect");
  }
}
