package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Connection;

/**
 * Stand-in for the chat SDK's connection observer (com.zopim.android.sdk is not served by any
 * registry). Registered with DataSource.addConnectionObserver, it is told the connection state
 * whenever it changes, on the main thread.
 */
public abstract class ConnectionObserver {

    protected ConnectionObserver() {
    }

    protected abstract void update(Connection connection);

    /** Entry point used by the DataSource (in another package) to reach {@link #update}. */
    public final void deliver(Connection connection) {
        update(connection);
    }
}
