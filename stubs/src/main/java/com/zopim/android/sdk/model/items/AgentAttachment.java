package com.zopim.android.sdk.model.items;

/**
 * Stand-in for the chat SDK's agent attachment row (com.zopim.android.sdk is not served by any
 * registry). There is no support server behind this stand-in, so no agent sends files and nothing
 * in it creates these rows; the type exists because the app renders them.
 */
public final class AgentAttachment extends RowItem<AgentAttachment> {

    public AgentAttachment(String participantId) {
        super(Type.AGENT_ATTACHMENT, participantId);
    }
}
