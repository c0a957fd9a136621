/*
 * Adapts the Zopim chat SDK to ChatContract.ChatModel. Outgoing calls go straight to ChatApi.
 * Incoming data-source updates and a timeout broadcast become ChatAction objects, which are posted
 * to the main thread and applied to the listener. attach registers the agents, chat-log and
 * connection observers plus the receiver; detach drops the listener and unregisters them. The
 * listener is held weakly, so the model does not keep it alive, and an action that finds no
 * listener is dropped. Each chat-log update also stores the count of agent rows in shared
 * preferences.
 */
package com.lornevo.android.presentation.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.lornevo.android.common.resource.ContextUtilsKt;
import com.zopim.android.sdk.api.ChatApi;
import com.zopim.android.sdk.data.DataSource;
import com.zopim.android.sdk.data.observers.AgentsObserver;
import com.zopim.android.sdk.data.observers.ChatItemsObserver;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.data.observers.ConnectionObserver;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.items.RowItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

public final class ZopimChatModel implements ChatContract.ChatModel {
    private final ChatApi chatApi;
    private final DataSource dataSource;
    private ChatItemsObserver chatItemsObserver;
    private ConnectionObserver connectionObserver;
    private AgentsObserver agentsObserver;
    private BroadcastReceiver timeoutReceiver;
    /**
     * Null while detached. It is cleared before the observers are unregistered, so actions already
     * queued find no listener.
     */
    private WeakReference<ChatContract.ChatModel.ChatModelListener> chatListener;
    /**
     * Bound to the main looper, so listener calls run on the UI thread whatever thread the SDK
     * calls the observers on.
     */
    private final Handler handler;
    /**
     * Serves as the Context for the chat-items observer, the receiver and the shared preferences.
     */
    private final FragmentActivity activity;

    // Runs the action on the main thread against the listener, if it is still alive.
    private final void dispatch(final ChatAction action) {
        // The listener is checked again inside run, because detach or garbage collection can clear
        // it between post and run.
        if(this.chatListener != null && this.chatListener.get() != null) {
            this.handler.post((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    if(ZopimChatModel.this.chatListener != null && ZopimChatModel.this.chatListener.get() != null) {
                        action.invoke(ZopimChatModel.this.chatListener.get());
                    }

                }
            }));
        }

    }

    @Override
    public void detach() {
        this.chatListener = (WeakReference<ChatContract.ChatModel.ChatModelListener>)null;
        this.unregisterObservers();
    }

    private final void unregisterObservers() {
        if(this.chatItemsObserver != null) {
            // The chat-items observer was added as a chat-log observer, so it is removed the same
            // way.
            this.dataSource.deleteChatLogObserver((ChatLogObserver)this.chatItemsObserver);
            this.chatItemsObserver = (ChatItemsObserver)null;
        }

        if(this.connectionObserver != null) {
            this.dataSource.deleteConnectionObserver(this.connectionObserver);
            this.connectionObserver = (ConnectionObserver)null;
        }

        if(this.timeoutReceiver != null) {
            // The field is nulled afterwards so a second detach does not unregister it again,
            // which Android rejects with IllegalArgumentException.
            this.activity.unregisterReceiver(this.timeoutReceiver);
            this.timeoutReceiver = (BroadcastReceiver)null;
        }

        if(this.agentsObserver != null) {
            this.dataSource.deleteAgentsObserver(this.agentsObserver);
        }

    }

    @Override
    public void attach(ChatContract.ChatModel.ChatModelListener chatListener) {
        Intrinsics.checkParameterIsNotNull(chatListener, "chatListener");
        // Re-attaching detaches first, so the observers and the receiver are not registered twice
        // and the old listener stops getting updates.
        if(this.chatListener != null) {
            this.detach();
        }

        this.chatListener = new WeakReference<>(chatListener);
        registerObservers();
    }

    @Override
    public void sendRating(ChatLog.Rating rating) {
        Intrinsics.checkParameterIsNotNull(rating, "rating");
        this.chatApi.sendChatRating(rating);
    }

    @Override
    public void sendFile(File file) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        this.chatApi.send(file);
    }

    @Override
    public void sendMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.chatApi.send(message);
    }

    @Override
    public void clearHistory() {
        // History is cleared only after the chat has ended; during a live chat this call does
        // nothing.
        if(this.chatApi.hasEnded()) {
            this.dataSource.clear();
        }

    }

    @Override
    public void sendComment(String comment) {
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        this.chatApi.sendChatComment(comment);
    }

    private final void registerObservers() {
        // Each observer wraps SDK updates in a ChatAction, so everything reaches the listener
        // through dispatch.
        this.chatItemsObserver = (ChatItemsObserver)(new ChatItemsObserver((Context) this.activity) {
            @Override
            protected void updateChatItems(final TreeMap<String, RowItem<?>> treeMap) {
                Intrinsics.checkParameterIsNotNull(treeMap, "treeMap");
                ZopimChatModel.this.dispatch((ChatAction) (new ChatAction() {
                    @Override
                    public void invoke(ChatContract.ChatModel.ChatModelListener chatListener) {
                        Intrinsics.checkParameterIsNotNull(chatListener, "chatListener");
                        // Count the agent messages and attachments for the chat notification badge.
                        int count = 0;
                        for (Map.Entry<String, RowItem<?>> entry : treeMap.entrySet()) {
                            String key = entry.getKey();
                            RowItem<?> value = entry.getValue();
                            // Example: 2 visitor messages, 3 agent messages and 1 agent attachment
                            // give a count of 4. Other row types are skipped.
                            if (value.getType() != RowItem.Type.AGENT_MESSAGE
                                    && value.getType() != RowItem.Type.AGENT_ATTACHMENT) {
                                continue;
                            }
                            count++;
                        }
                        // Mode 0 is private. The count replaces the previous one, and apply writes
                        // it asynchronously. This runs on the main thread, only while a listener
                        // is attached, and before the listener sees the items.
                        ZopimChatModel.this.activity.getSharedPreferences("NotiChatReceiver", 0).edit().putInt("number", count).apply();
                        chatListener.onChatItemsChanged(treeMap);
                    }
                }));
            }
        });
        this.connectionObserver = (ConnectionObserver)(new ConnectionObserver() {
            @Override
            public void update(Connection connection) {
                Intrinsics.checkParameterIsNotNull(connection, "connection");
                ZopimChatModel.this.dispatch((ChatAction)(new ConnectionChangeAction(connection)));
            }
        });
        this.timeoutReceiver = (BroadcastReceiver)(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkParameterIsNotNull(context, "context");
                // A null intent or any other action is ignored.
                if(intent != null && Intrinsics.areEqual("chat.action.TIMEOUT", intent.getAction())) {
                    ZopimChatModel.this.dispatch((ChatAction)(new TimeoutAction()));
                }

            }
        });
        this.agentsObserver = (AgentsObserver)(new AgentsObserver() {
            @Override
            protected void update(Map<String, Agent> map) {
                // A null agent map throws instead of being skipped.
                if(map == null) {
                    Intrinsics.throwNpe();
                }

                // One action is dispatched per agent in the map's iteration order, and the handler
                // runs them in posting order. With several agents, the last one posted sets the
                // name that is shown.
                for (Map.Entry<String, Agent> entry : map.entrySet()) {
                    Agent agent = entry.getValue();
                    ZopimChatModel.this.dispatch((ChatAction)(new AgentUpdateAction(agent)));
                }

            }
        });
        this.dataSource.addAgentsObserver(this.agentsObserver).trigger();
        this.dataSource.addChatLogObserver((ChatLogObserver)this.chatItemsObserver).trigger();
        this.dataSource.addConnectionObserver(this.connectionObserver).trigger();
        // Only this action is in the filter. onReceive checks it again anyway. Only the app's own
        // broadcasts reach it.
        ContextUtilsKt.registerAppReceiver(this.activity, this.timeoutReceiver, new IntentFilter("chat.action.TIMEOUT"));
    }

    /**
     * Registers nothing; observers and the receiver start only when attach is called.
     */
    public ZopimChatModel(ChatApi chatApi, DataSource dataSource, FragmentActivity context) {
        Intrinsics.checkParameterIsNotNull(chatApi, "chatApi");
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.chatApi = chatApi;
        this.dataSource = dataSource;
        this.activity = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void endChat() {
        // Once ended, a later ChatActivity.onCreate sees hasEnded and starts a new chat.
        this.chatApi.endChat();
    }

    /**
     * Implemented by the agent, connection and timeout actions and by the inline chat-items
     * action. Each one receives the live listener from dispatch.
     */
    interface ChatAction {
        void invoke(ChatContract.ChatModel.ChatModelListener chatListener);
    }
}
