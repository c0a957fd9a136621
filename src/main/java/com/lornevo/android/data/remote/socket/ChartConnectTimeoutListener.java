package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import h.a.a_2;

/*
* Log when trading chart socket connect timeout.
*/
final class ChartConnectTimeoutListener implements Emitter.Listener {
  /**
   * Stateless shared instance for the chart socket's "connect_timeout"; arguments ignored.
   */
  public static final ChartConnectTimeoutListener INSTANCE = new ChartConnectTimeoutListener();
  @Override
  public final void call(Object[] args) {
    a_2.a("Socket chart connect timeout");
  }
}
