/*
 * Binds a visitor's text row by writing its message into tvMyMessage; unlike the agent rows, it
 * has no avatar and no author grouping.
 */
package com.lornevo.android.presentation.chat.list.item;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.zopim.android.sdk.model.items.RowItem;
import com.zopim.android.sdk.model.items.VisitorMessage;

import kotlin.jvm.internal.Intrinsics;

/**
 * A text message the visitor sent.
 */
public final class VisitorMessageRow extends ChatItem<VisitorMessage> {

    public VisitorMessageRow(String messageId, VisitorMessage rowItem) {
        // Needs no agent; only the type, the id and the row item are passed on to ChatItem.
        super(ChatItemType.VISITOR_MESSAGE, messageId, rowItem);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        TextView message = (TextView) holder.itemView.findViewById(R.id.tvMyMessage);
        // A layout without tvMyMessage leaves the row blank instead of failing.
        if (message != null) {
            message.setText(getRowItem().getMessage());
        }
    }

    /**
     * Rebuilt only when the chat log holds a new row object of the same kind for this id.
     */
    @Override
    public boolean accepts(RowItem<?> rowItem) {
        Intrinsics.checkParameterIsNotNull(rowItem, "rowItem");
        // Reference check: the same object is refused, and any other VisitorMessage is taken.
        return rowItem instanceof VisitorMessage && rowItem != getRowItem();
    }
}
