/*
 * Keeps the ordered chat items and rebuilds them from each new row map. Rows are matched to cached
 * items by message id and built through ChatItemFactory. The changes come back as a ChatUpdate
 * holding changed and inserted positions, or as a reset. The listener gets the current rating
 * item, or null, on every update.
 */
package com.lornevo.android.presentation.chat.adapter;

import com.lornevo.android.presentation.chat.list.item.ChatItem;
import com.lornevo.android.presentation.chat.list.item.ChatItemFactory;
import com.lornevo.android.presentation.chat.list.item.ChatItemType;
import com.zopim.android.sdk.data.DataSource;
import com.zopim.android.sdk.model.items.RowItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChatListModel implements ChatContract.Model {

    public interface Listener {

        void onRatingItem(ChatItem<?> item);

    }

    private final DataSource dataSource;

    private final Listener listener;

    private final List<ChatItem<?>> items = new ArrayList<>();

    public ChatListModel(DataSource dataSource, Listener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
    }

    private ChatItem<?> findItem(List<? extends ChatItem<?>> list, String messageId) {
        for (ChatItem<?> i : list) {
            if (i.getMessageId().equals(messageId)) {
                return i;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChatItem<?> getItem(int position) {
        return items.get(position);
    }

    /**
     * Entries are processed in the map's iteration order, which becomes list order, and the
     * reported indices are positions in the rebuilt list. For cache [A, B] and map {A, B', C},
     * where B accepts B', the result is updated [1] and inserted [2].
     */
    @Override
    public ChatUpdate computeUpdate(Map<String, ? extends RowItem<?>> itemsMap) {
        List<ChatItem<?>> copyItems = new ArrayList<>(items);
        List<ChatItem<?>> newItems = new ArrayList<>();
        List<Integer> updatedItems = new ArrayList<>();
        List<Integer> insertedItems = new ArrayList<>();
        boolean reset = false;
        // Fewer messages than cached items: rebuild the whole list
        if (ChatItemFactory.instance.countMessages(itemsMap.values()) < copyItems.size()) {
            // Clearing the copy sends every row below down the new-item path.
            copyItems.clear();
            reset = true;
        }
        RowItem<?> previous = null;
        for (Map.Entry<String, ? extends RowItem<?>> entry : itemsMap.entrySet()) {
            String messageId = entry.getKey();
            RowItem<?> item = entry.getValue();
            ChatItem<?> existing = findItem(copyItems, messageId);
            ChatItem<?> newItem;
            // An accepting item is rebuilt from the new row. If the factory returns null, the row
            // is dropped and the whole update becomes a reset.
            if (existing != null && existing.accepts(item)) {
                newItem = ChatItemFactory.instance.create(messageId, item, dataSource.getAgents(), previous);
                if (newItem == null) {
                    reset = true;
                } else {
                    newItems.add(newItem);
                    updatedItems.add(newItems.size() - 1);
                }
            } else if (existing != null) {
                newItems.add(existing);
            } else {
                newItem = ChatItemFactory.instance.create(messageId, item, dataSource.getAgents(), previous);
                if (newItem != null) {
                    newItems.add(newItem);
                    insertedItems.add(newItems.size() - 1);
                }
            }
            // The raw row, not the built item, is passed on so the factory can compare authors.
            previous = item;
        }

        // The listener runs after the list is cleared and before it is refilled, so the model is
        // empty during the callback.
        items.clear();
        ChatItem<?> ratingItem = null;
        for (ChatItem<?> i : newItems) {
            if (i.getType() == ChatItemType.CHAT_RATING) {
                ratingItem = i;
                break;
            }
        }
        listener.onRatingItem(ratingItem);

        items.addAll(newItems);
        if (reset) {
            return ChatUpdate.factory.empty();
        } else {
            return ChatUpdate.factory.of(updatedItems, insertedItems);
        }
    }
}
