package com.zopim.android.sdk.model.items;

import com.zopim.android.sdk.model.ChatLog;

/**
 * Stand-in for the chat SDK's rating row (com.zopim.android.sdk is not served by any registry).
 * A session has at most one: ChatApi.sendChatRating creates it and replaces it when the visitor
 * rates again.
 */
public final class ChatRating extends RowItem<ChatRating> {
    private final ChatLog.Rating rating;

    public ChatRating(String participantId, ChatLog.Rating rating) {
        super(Type.CHAT_RATING, participantId);
        this.rating = rating;
    }

    public ChatLog.Rating getRating() {
        return rating;
    }
}
