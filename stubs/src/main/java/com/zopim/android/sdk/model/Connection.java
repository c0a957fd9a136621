package com.zopim.android.sdk.model;

/**
 * Stand-in for the chat SDK's connection state (com.zopim.android.sdk is not served by any
 * registry). An immutable snapshot that the DataSource hands to its ConnectionObservers: CONNECTED
 * while a chat session runs, NO_CONNECTION before the first session starts and after it ends.
 */
public final class Connection {

    public enum Status {
        CONNECTED,
        NO_CONNECTION
    }

    private final Status status;

    public Connection(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
