package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when trading chart join trading chart room successfully.
*/
final class ChartRoomSuccessListener implements Emitter.Listener {
  /**
   * Bound to the chart socket's ROOM_SUCCESS; unlike the main-socket handler, it clears no coin
   * pairs.
   */
  public static final ChartRoomSuccessListener INSTANCE = new ChartRoomSuccessListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("EVENT_ROOM_SUCCESS: " + args[0]);
  }
}
