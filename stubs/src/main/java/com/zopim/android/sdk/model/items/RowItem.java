package com.zopim.android.sdk.model.items;

/**
 * Stand-in for the chat SDK's chat-log row (com.zopim.android.sdk is not served by any registry).
 * One immutable entry of the chat log kept by the DataSource, keyed there by its row id. The type
 * parameter is the concrete row class.
 */
public abstract class RowItem<T extends RowItem<T>> {

    /** What a row holds; the app switches over these to pick its list items. */
    public enum Type {
        AGENT_MESSAGE,
        AGENT_ATTACHMENT,
        VISITOR_MESSAGE,
        VISITOR_ATTACHMENT,
        CHAT_RATING
    }

    private final Type type;
    private final String participantId;

    protected RowItem(Type type, String participantId) {
        this.type = type;
        this.participantId = participantId;
    }

    public Type getType() {
        return type;
    }

    /** Who wrote the row: the visitor of the session, or an agent's key in the agents map. */
    public String getParticipantId() {
        return participantId;
    }
}
