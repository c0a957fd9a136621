package com.zopim.android.sdk.data.observers;

import android.content.Context;

import com.zopim.android.sdk.model.items.RowItem;

import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Stand-in for the chat SDK's chat-items observer (com.zopim.android.sdk is not served by any
 * registry). A ChatLogObserver that hands the chat log on as a TreeMap sorted by row id (row ids
 * sort in chat order), on the main thread.
 */
public abstract class ChatItemsObserver extends ChatLogObserver {
    public ChatItemsObserver(Context context) {
    }

    /** DataSource delivers on the main thread already. */
    @Override
    protected final void update(LinkedHashMap<String, RowItem<?>> chatLog) {
        updateChatItems(new TreeMap<>(chatLog));
    }

    /** Receives the current chat log; the map belongs to the observer. */
    protected abstract void updateChatItems(TreeMap<String, RowItem<?>> chatItems);
}
