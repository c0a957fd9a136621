/*
 * Base for one row of the chat list, pairing a type and message id with the underlying row.
 * Subclasses draw the row through bind and decide through accepts whether a new row for the same
 * id replaces the item.
 */
package com.lornevo.android.presentation.chat.list.item;

import android.support.v7.widget.RecyclerView;

import com.zopim.android.sdk.model.items.RowItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChatItem<T extends RowItem<?>> {
    
    private final ChatItemType type;

    private final String messageId;

    private final T rowItem;

    /**
     * Derived from the id's int hash widened to long, so equal ids give equal hashes but different
     * ids can collide.
     */
    private final long messageHash;

    public abstract void bind(RecyclerView.ViewHolder holder);

    public abstract boolean accepts(RowItem<?> rowItem);

    public final ChatItemType getType() {
        return this.type;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final T getRowItem() {
        return this.rowItem;
    }

    public final long getMessageHash() {
        return this.messageHash;
    }

    public ChatItem(ChatItemType itemType, String messageId, T rowItem) {
        super();
        Intrinsics.checkParameterIsNotNull(itemType, "itemType");
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
        this.type = itemType;
        this.messageId = messageId;
        this.rowItem = rowItem;
        this.messageHash = (long) this.messageId.hashCode();
    }
}
