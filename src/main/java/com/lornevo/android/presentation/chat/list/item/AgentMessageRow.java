/*
 * Binds an agent's text row in two independent steps: the avatar at ivOtherUser is shown or kept
 * invisible by isSameAuthor and labelled with the agent's name, and tvOtherMessage receives the
 * message text. Each step is skipped when its view is missing from the holder's layout.
 */
package com.lornevo.android.presentation.chat.list.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.items.AgentMessage;
import com.zopim.android.sdk.model.items.RowItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * An agent's text message. The avatar is hidden when the row above is also from an agent, so
 * consecutive agent rows read as one block.
 */
public final class AgentMessageRow extends ChatItem<AgentMessage> {

    private final Agent agent;

    private final boolean isSameAuthor;

    public AgentMessageRow(String messageId, AgentMessage rowItem, Agent agent, boolean isSameAuthor) {
        super(ChatItemType.AGENT_MESSAGE, messageId, rowItem);
        // Checked up front, so bind can call agent.getDisplayName() without a null test.
        Intrinsics.checkParameterIsNotNull(agent, "agent");
        this.agent = agent;
        this.isSameAuthor = isSameAuthor;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        View avatar = holder.itemView.findViewById(R.id.ivOtherUser);
        if (avatar != null) {
            // An invisible view still takes room, so the message text keeps the same indent as in
            // the row that shows the avatar.
            avatar.setVisibility(isSameAuthor ? View.INVISIBLE : View.VISIBLE);
            avatar.setContentDescription(agent.getDisplayName());
        }
        TextView message = (TextView) holder.itemView.findViewById(R.id.tvOtherMessage);
        if (message != null) {
            message.setText(getRowItem().getMessage());
        }
    }

    /**
     * Rebuilt only when the chat log holds a new row object of the same kind for this id.
     */
    @Override
    public boolean accepts(RowItem<?> rowItem) {
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
        // The check is by reference, so a new but equal AgentMessage still replaces this row.
        return rowItem instanceof AgentMessage && rowItem != getRowItem();
    }
}
