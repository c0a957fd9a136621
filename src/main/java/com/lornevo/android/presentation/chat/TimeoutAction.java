package com.lornevo.android.presentation.chat;

import c.d.b.i;

/**
 * Carries no data and only signals that the chat timed out.
 */
public final class TimeoutAction implements ZopimChatModel.ChatAction {

    TimeoutAction() {
    }

    @Override
    public void invoke(ChatContract.ChatModel.ChatModelListener chatListener) {
        i.b(chatListener, "chatListener");
        chatListener.onChatTimeout();
    }
}
