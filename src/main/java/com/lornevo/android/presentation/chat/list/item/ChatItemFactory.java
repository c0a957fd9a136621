/*
 * Turns raw chat rows into list items and counts how many rows are messages. create picks the item
 * class from the row type, looks up the agent for agent rows, and flags an agent row that follows
 * one by the same participant; other row types yield null. A single shared instance is used.
 */
package com.lornevo.android.presentation.chat.list.item;

import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.items.AgentAttachment;
import com.zopim.android.sdk.model.items.AgentMessage;
import com.zopim.android.sdk.model.items.RowItem;
import com.zopim.android.sdk.model.items.VisitorAttachment;
import com.zopim.android.sdk.model.items.VisitorMessage;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatItemFactory {

    /**
     * Row types counted as chat messages
     */
    private static final List<RowItem.Type> messageTypes = Arrays.asList(
            RowItem.Type.AGENT_MESSAGE, RowItem.Type.AGENT_ATTACHMENT, RowItem.Type.VISITOR_ATTACHMENT, RowItem.Type.VISITOR_MESSAGE);

    /**
     * Falls back to a new default Agent when the participant is not in the map, so agent rows
     * always get a non-null agent.
     */
    private Agent findAgent(LinkedHashMap<String, Agent> agents, RowItem<?> rowItem) {
        Agent it = agents.get(rowItem.getParticipantId());
        return it != null ? it : new Agent();
    }

    /**
     * CHAT_RATING and other non-message rows are not counted; for rows [agent message, rating,
     * visitor message] the count is 2.
     */
    public final int countMessages(Collection<? extends RowItem<?>> rowItems) {
        int count = 0;
        for (Object i : rowItems) {
            if (messageTypes.contains(((RowItem) i).getType())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns null for any row type outside the five handled cases, and callers skip or reset on
     * null. The previous row may be null for the first row.
     */
    public final ChatItem<?> create(String id, RowItem<?> rowItem, LinkedHashMap<String, Agent> agents, RowItem<?> previousRowItem) {
        ChatItem<?> chatItem;
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
        Intrinsics.checkParameterIsNotNull(agents, "agents");
        // True when the previous row is an agent message or attachment sent by the same participant.
        // False for the first row.
        boolean isSameAuthor = previousRowItem != null && (previousRowItem.getType() == RowItem.Type.AGENT_MESSAGE || previousRowItem.getType() == RowItem.Type.AGENT_ATTACHMENT)
                && Intrinsics.areEqual(previousRowItem.getParticipantId(), rowItem.getParticipantId());

        // For example, a previous AGENT_MESSAGE and a current AGENT_ATTACHMENT from the same
        // participant give isSameAuthor true; visitor rows ignore the flag.
        switch (rowItem.getType()) {
            case AGENT_MESSAGE:
              chatItem = new AgentMessageRow(id, (AgentMessage)rowItem, findAgent(agents, rowItem), isSameAuthor);
                break;
            case AGENT_ATTACHMENT:
              chatItem = new AgentAttachmentRow(id, (AgentAttachment)rowItem, findAgent(agents, rowItem), isSameAuthor);
                break;
            case VISITOR_ATTACHMENT:
              chatItem = new VisitorAttachmentRow(id, (VisitorAttachment)rowItem);
                break;
            case VISITOR_MESSAGE:
              chatItem = new VisitorMessageRow(id, (VisitorMessage)rowItem);
                break;
            case CHAT_RATING:
              chatItem = new RatingItem(id, rowItem);
                break;
            default:
                return null;
        }
        return chatItem;
    }

    private ChatItemFactory() {
    }

    public static final ChatItemFactory instance = new ChatItemFactory();
}
