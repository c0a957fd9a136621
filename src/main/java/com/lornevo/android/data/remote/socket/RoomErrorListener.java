package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import h.a.a_2;

/*
* Log when user join room with error.
*/
final class RoomErrorListener implements Emitter.Listener {
  /**
   * Main socket's ROOM_ERROR; the chart socket has its own listener.
   */
  public static final RoomErrorListener INSTANCE = new RoomErrorListener();
  @Override
  public final void call(Object[] args) {
    a_2.a("EVENT_ROOM_ERROR: " + args[0]);
  }
}
