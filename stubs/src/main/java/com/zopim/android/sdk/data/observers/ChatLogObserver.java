package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.items.RowItem;

import java.util.LinkedHashMap;

/**
 * Stand-in for the chat SDK's chat-log observer (com.zopim.android.sdk is not served by any
 * registry). Registered with DataSource.addChatLogObserver, it is told the whole chat log (row id
 * to row, in chat order) every time the log changes, on the main thread.
 */
public abstract class ChatLogObserver {

    protected ChatLogObserver() {
    }

    /** Receives a copy of the chat log; the map belongs to the observer. */
    protected abstract void update(LinkedHashMap<String, RowItem<?>> chatLog);

    /** Entry point used by the DataSource (in another package) to reach {@link #update}. */
    public final void deliver(LinkedHashMap<String, RowItem<?>> chatLog) {
        update(chatLog);
    }
}
