package com.zopim.android.sdk.data.observers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zopim.android.sdk.model.items.RowItem;

import java.util.LinkedHashMap;
import java.util.TreeMap;

/**
 * Stand-in for the chat SDK's chat-items observer (com.zopim.android.sdk is not served by any
 * registry). A ChatLogObserver that hands the chat log on as a TreeMap sorted by row id (row ids
 * sort in chat order), always on the main thread of the given context.
 */
public abstract class ChatItemsObserver extends ChatLogObserver {
    private final Handler mainHandler;

    public ChatItemsObserver(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.mainHandler = new Handler(context.getMainLooper());
    }

    @Override
    protected final void update(LinkedHashMap<String, RowItem<?>> chatLog) {
        final TreeMap<String, RowItem<?>> items = new TreeMap<>(chatLog);
        if (Looper.myLooper() == mainHandler.getLooper()) {
            updateChatItems(items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateChatItems(items);
                }
            });
        }
    }

    /** Receives the current chat log; the map belongs to the observer. */
    protected abstract void updateChatItems(TreeMap<String, RowItem<?>> chatItems);
}
