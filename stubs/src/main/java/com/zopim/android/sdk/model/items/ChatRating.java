package com.zopim.android.sdk.model.items;

import com.zopim.android.sdk.model.ChatLog;

/**
 * Stand-in for the chat SDK's rating row (com.zopim.android.sdk is not served by any registry).
 * A session has at most one: ChatApi.sendChatRating creates it and replaces it when the visitor
 * rates again; the comment from ChatApi.sendChatComment is recorded in it too. The rating is never
 * null.
 */
public final class ChatRating extends RowItem<ChatRating> {
    private final ChatLog.Rating rating;
    private final String comment;

    public ChatRating(String participantId, long timestamp, ChatLog.Rating rating, String comment) {
        super(Type.CHAT_RATING, participantId, timestamp);
        if (rating == null) {
            throw new IllegalArgumentException("rating == null");
        }
        this.rating = rating;
        this.comment = comment;
    }

    public ChatLog.Rating getRating() {
        return rating;
    }

    /** The visitor's comment on the chat, or null when none was sent. */
    public String getComment() {
        return comment;
    }
}
