package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import h.a.a_2;

/*
* Log when trading chart socket reconnect error.
*/
final class ChartReconnectErrorListener implements Emitter.Listener {
  /**
   * Stateless shared instance bound to the chart socket's "reconnect_error"; arguments are
   * ignored.
   */
  public static final ChartReconnectErrorListener INSTANCE = new ChartReconnectErrorListener();
  @Override
  public final void call(Object[] args) {
    a_2.a("Socket chart reconnected error");
  }
}
