/*
 * Signals a chat timeout broadcast to the listener by calling onChatTimeout; it carries no data.
 */
package com.lornevo.android.presentation.chat;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutAction implements ZopimChatModel.ChatAction {

    TimeoutAction() {
    }

    @Override
    public void invoke(ChatContract.ChatModel.ChatModelListener chatListener) {
        Intrinsics.checkParameterIsNotNull(chatListener, "chatListener");
        chatListener.onChatTimeout();
    }
}
