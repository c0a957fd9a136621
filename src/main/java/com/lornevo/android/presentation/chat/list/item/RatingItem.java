/*
 * List item for a chat rating row; bind draws nothing.
 */
package com.lornevo.android.presentation.chat.list.item;

import android.support.v7.widget.RecyclerView;

import com.zopim.android.sdk.model.items.RowItem;

import kotlin.jvm.internal.Intrinsics;

public final class RatingItem extends ChatItem<RowItem<?>> {

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }

    /**
     * Always false, so the model keeps an existing rating item unchanged instead of rebuilding it
     * from a newer row.
     */
    @Override
    public boolean accepts(RowItem<?> rowItem) {
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
        return false;
    }

    /**
     * The type is fixed to CHAT_RATING, which the model uses to find the item for its listener.
     */
    public RatingItem(String messageId, RowItem<?> rowItem) {
        super(ChatItemType.CHAT_RATING, messageId, rowItem);
        Intrinsics.checkParameterIsNotNull(messageId, "messageId");
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
    }
}
