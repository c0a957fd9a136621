/*
 * Declares the three roles of the chat screen: a presenter driven by ChatActivity, a model that
 * talks to the chat service, and a view that renders. The model reports back only through
 * ChatModelListener, which is set by attach and dropped by detach. ZopimChatModel makes these
 * listener calls on the main thread. Presenter and model each pair attach with detach.
 */
package com.lornevo.android.presentation.chat;

import android.support.v4.app.FragmentActivity;

import com.zendesk.belvedere.BelvedereResult;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.items.RowItem;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ChatContract {
    interface ChatPresenter {
        void attach(FragmentActivity activity);

        void detach();

        void sendRating(ChatLog.Rating rating);

        void sendMessage(String message);

        void sendAttachments(List<? extends BelvedereResult> belvedereResults);

        void clearHistory();

        void sendComment(String comment);

        String getChatTitle();
    }

    interface ChatModel {
        void attach(ChatModelListener chatListener);

        void detach();

        void sendRating(ChatLog.Rating rating);

        void sendFile(File file);

        void sendMessage(String message);

        void clearHistory();

        void sendComment(String comment);

        void endChat();

        interface ChatModelListener {
            /**
             * Rows are keyed by string. ZopimChatModel passes the SDK's sorted TreeMap to this
             * method unchanged.
             */
            void onChatItemsChanged(Map<String, ? extends RowItem<?>> chatItems);

            void onAgentNameChanged(String agentName);

            void onConnectionChanged(Connection connection);

            void onChatTimeout();
        }
    }

    interface ChatView {
        void showChatItems(Map<String, ? extends RowItem<?>> chatItems);

        void setConnected(boolean connected);

        void setInputEnabled(boolean enabled);

        void showEmptyState();

        void setAgentTyping(boolean typing);

        void showMessage(String message);

        void attach(FragmentActivity activity);
    }
}
