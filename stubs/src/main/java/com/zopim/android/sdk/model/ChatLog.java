package com.zopim.android.sdk.model;

/**
 * Stand-in for the chat SDK's ChatLog type (com.zopim.android.sdk is not served by any registry).
 * The app only uses its nested {@link Rating} enum, the value a visitor gives a finished chat.
 */
public final class ChatLog {
    private ChatLog() {
    }

    /** The visitor's verdict on a chat, recorded by ChatApi.sendChatRating in a ChatRating row. */
    public enum Rating {
        GOOD,
        BAD
    }
}
