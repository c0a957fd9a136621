/*
 * Attached once to the chart socket's error event as a shared instance; it logs a fixed line and
 * discards the error arguments.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when trading chart socket got error.
*/
final class ChartErrorListener implements Emitter.Listener {
  public static final ChartErrorListener INSTANCE = new ChartErrorListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("Socket chart error");
  }
}
