package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when trading chart join trading chart room error.
*/
final class ChartRoomErrorListener implements Emitter.Listener {
  /**
   * Chart socket's ROOM_ERROR; the main socket uses RoomErrorListener for the same name.
   */
  public static final ChartRoomErrorListener INSTANCE = new ChartRoomErrorListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("EVENT_ROOM_ERROR: " + args[0]);
  }
}
