/*
 * Binds an agent's file row by setting up only its avatar. ivOtherUser is looked up in the
 * holder's view, made invisible when isSameAuthor is set, and given the agent's display name as
 * its content description. If the layout has no such view, bind does nothing.
 */
package com.lornevo.android.presentation.chat.list.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.items.AgentAttachment;
import com.zopim.android.sdk.model.items.RowItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * A file sent by an agent. The avatar is hidden when the row above is also from an agent.
 */
public final class AgentAttachmentRow extends ChatItem<AgentAttachment> {

    private final Agent agent;

    private final boolean isSameAuthor;

    public AgentAttachmentRow(String messageId, AgentAttachment rowItem, Agent agent, boolean isSameAuthor) {
        super(ChatItemType.AGENT_ATTACHMENT, messageId, rowItem);
        // A null agent fails here, at construction, instead of later in bind.
        Intrinsics.checkParameterIsNotNull(agent, "agent");
        this.agent = agent;
        this.isSameAuthor = isSameAuthor;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        View avatar = holder.itemView.findViewById(R.id.ivOtherUser);
        if (avatar != null) {
            // INVISIBLE rather than GONE keeps the avatar's space, so the rows in a run stay
            // aligned.
            avatar.setVisibility(isSameAuthor ? View.INVISIBLE : View.VISIBLE);
            avatar.setContentDescription(agent.getDisplayName());
        }
    }

    /**
     * Rebuilt only when the chat log holds a new row object of the same kind for this id.
     */
    @Override
    public boolean accepts(RowItem<?> rowItem) {
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
        // Compares by identity: an equal but separate object is accepted, and the held one is
        // refused.
        return rowItem instanceof AgentAttachment && rowItem != getRowItem();
    }
}
