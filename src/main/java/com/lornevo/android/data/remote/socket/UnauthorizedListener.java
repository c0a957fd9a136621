/*
 * Logs the first argument of the main socket's UNAUTHORIZED reply through one shared stateless
 * instance; no state or session changes follow.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when user unauthenticate with socket.
*/
final class UnauthorizedListener implements Emitter.Listener {
  public static final UnauthorizedListener INSTANCE = new UnauthorizedListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("EVENT_UNAUTHORIZED: " + args[0]);
  }
}
