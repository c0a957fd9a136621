/*
 * One shared instance handles the main socket's ROOM_ERROR event, logging its first argument with
 * no other effect.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when user join room with error.
*/
final class RoomErrorListener implements Emitter.Listener {
  public static final RoomErrorListener INSTANCE = new RoomErrorListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("EVENT_ROOM_ERROR: " + args[0]);
  }
}
