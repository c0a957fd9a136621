/*
 * Defines the three roles of the chat list: the presenter serves item count and items and forwards
 * each new row map, the model turns that map into a ChatUpdate, and the view applies it.
 */
package com.lornevo.android.presentation.chat.adapter;

import com.lornevo.android.presentation.chat.list.item.ChatItem;
import com.zopim.android.sdk.model.items.RowItem;

import java.util.List;
import java.util.Map;

public interface ChatContract {

    interface Presenter {

        int getCount();

        ChatItem<?> getItem(int position);

        void update(Map<String, ? extends RowItem<?>> itemsMap);

    }

    interface Model {

        int getCount();

        ChatItem<?> getItem(int position);

        ChatUpdate computeUpdate(Map<String, ? extends RowItem<?>> itemsMap);

    }

    interface View2 {

        void reset();

        void notifyItemsInserted(List<Integer> positions);

        void notifyItemsChanged(List<Integer> positions);

        void refresh();

    }

}
