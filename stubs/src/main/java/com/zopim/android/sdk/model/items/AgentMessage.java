package com.zopim.android.sdk.model.items;

/**
 * Stand-in for the chat SDK's agent text row (com.zopim.android.sdk is not served by any
 * registry). There is no support server behind this stand-in, so no agent writes and nothing in it
 * creates these rows; the type exists because the app renders them.
 */
public final class AgentMessage extends RowItem<AgentMessage> {
    private final String message;

    public AgentMessage(String participantId, String message) {
        super(Type.AGENT_MESSAGE, participantId);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
