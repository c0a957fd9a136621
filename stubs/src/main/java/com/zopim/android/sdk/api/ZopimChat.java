package com.zopim.android.sdk.api;

/**
 * Stand-in for the chat SDK's setup entry point (com.zopim.android.sdk is not served by any
 * registry). {@link #init(String)} records the account key for the process; ZopimChatApi.start
 * refuses to start a chat session before it has been called.
 */
public final class ZopimChat {
    private static volatile String accountKey;

    private ZopimChat() {
    }

    /** Stores the chat account key. Calling it again replaces the key for sessions started later. */
    public static void init(String accountKey) {
        ZopimChat.accountKey = accountKey;
    }

    /** The key given to {@link #init(String)}, or null before it was called. */
    static String accountKey() {
        return accountKey;
    }
}
