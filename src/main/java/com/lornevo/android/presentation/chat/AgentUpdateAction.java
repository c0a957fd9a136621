/*
 * Turns one agent update into a listener call that reports the agent's display name, using an
 * empty string when the name is null.
 */
package com.lornevo.android.presentation.chat;

import kotlin.jvm.internal.Intrinsics;

import com.zopim.android.sdk.model.Agent;

public final class AgentUpdateAction implements ZopimChatModel.ChatAction {
    final Agent agent;

    AgentUpdateAction(Agent agent) {
        this.agent = agent;
    }

    @Override
    public void invoke(ChatContract.ChatModel.ChatModelListener chatListener) {
        Intrinsics.checkParameterIsNotNull(chatListener, "chatListener");
        String displayName = agent.getDisplayName();
        chatListener.onAgentNameChanged(displayName != null ? displayName : "");
    }
}
