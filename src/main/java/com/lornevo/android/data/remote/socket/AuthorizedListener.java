/*
 * One shared stateless listener for the main socket's AUTHORIZED reply; it logs the first
 * argument, which must exist or indexing throws.
 */
package com.lornevo.android.data.remote.socket;

import io.socket.emitter.Emitter;

import timber.log.Timber;

/*
* Log when user authenticate with socket successfully.
*/
final class AuthorizedListener implements Emitter.Listener {
  public static final AuthorizedListener INSTANCE = new AuthorizedListener();
  @Override
  public final void call(Object[] args) {
    Timber.d("EVENT_AUTHORIZED: " + args[0]);
  }
}
