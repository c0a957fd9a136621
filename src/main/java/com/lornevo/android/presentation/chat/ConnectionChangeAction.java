/*
 * Delivers one connection update from the data source to the listener's onConnectionChanged,
 * passing the Connection object through as received.
 */
package com.lornevo.android.presentation.chat;

import kotlin.jvm.internal.Intrinsics;

import com.zopim.android.sdk.model.Connection;

public final class ConnectionChangeAction implements ZopimChatModel.ChatAction {
    final Connection connection;

    ConnectionChangeAction(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void invoke(ChatContract.ChatModel.ChatModelListener chatListener) {
        Intrinsics.checkParameterIsNotNull(chatListener, "chatListener");
        chatListener.onConnectionChanged(this.connection);
    }

}
