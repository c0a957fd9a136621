package com.zopim.android.sdk.api;

import android.support.v4.app.FragmentActivity;

import com.zopim.android.sdk.data.DataSource;

/**
 * Stand-in for the chat SDK's session entry point (com.zopim.android.sdk is not served by any
 * registry). The process has one DataSource and at most one current chat session (ChatApi).
 * There is no support server behind this stand-in: a session is an in-memory record of what the
 * visitor sent, and it counts as connected from start until endChat.
 */
public final class ZopimChatApi {
    private static final Object LOCK = new Object();
    private static final DataSource DATA_SOURCE = new DataSource();
    private static ChatApi current;

    private ZopimChatApi() {
    }

    /**
     * Starts a chat session and returns it, or returns the session that is already running.
     *
     * @throws IllegalStateException when ZopimChat.init has not been called
     */
    public static ChatApi start(FragmentActivity activity) {
        String key = ZopimChat.accountKey();
        if (key == null) {
            throw new IllegalStateException("ZopimChat.init(accountKey) must be called before start");
        }
        synchronized (LOCK) {
            if (current == null || current.hasEnded()) {
                current = new ChatApi(DATA_SOURCE);
                current.begin();
            }
            return current;
        }
    }

    /**
     * Returns the current session, which may have ended. Before any session was started it returns
     * a session that has already ended (hasEnded() is true and it sends nothing), so the caller can
     * check hasEnded() and call {@link #start} instead; it never returns null.
     */
    public static ChatApi resume(FragmentActivity activity) {
        synchronized (LOCK) {
            if (current != null) {
                return current;
            }
        }
        return ChatApi.ended(DATA_SOURCE);
    }

    /** The process-wide chat state: chat log, agents and connection. */
    public static DataSource getDataSource() {
        return DATA_SOURCE;
    }
}
