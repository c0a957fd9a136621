/*
 * Applies each model update to the view. A reset clears the view and refreshes it; otherwise
 * inserted positions are announced and refreshed, then changed positions are announced.
 */
package com.lornevo.android.presentation.chat.adapter;

import com.lornevo.android.presentation.chat.list.item.ChatItem;
import com.zopim.android.sdk.model.items.RowItem;

import java.util.Collection;
import java.util.Map;

public final class ChatPresenter implements ChatContract.Presenter {
  private final ChatContract.View2 view;
  private final ChatContract.Model model;

  public ChatPresenter(ChatContract.View2 view, ChatContract.Model model) {
    this.view = view;
    this.model = model;
  }

  @Override
  public int getCount() {
    return this.model.getCount();
  }

  @Override
  public ChatItem<?> getItem(int position) {
    return this.model.getItem(position);
  }

  @Override
  public void update(Map<String, ? extends RowItem<?>> itemsMap) {
    ChatUpdate chatUpdate = this.model.computeUpdate(itemsMap);

    if (chatUpdate.isReset()) {
      this.view.reset();
      this.view.refresh();
    } else {
      // Inserted positions are reported before changed ones, and only resets and insertions
      // trigger refresh. The raw Collection cast lets the Integer list pass to
      // CollectionUtils.isNotEmpty.
      if (com.zendesk.util.CollectionUtils.isNotEmpty((Collection)chatUpdate.getInsertedIndex())) {
        this.view.notifyItemsInserted(chatUpdate.getInsertedIndex());
        this.view.refresh();
      }

      if (com.zendesk.util.CollectionUtils.isNotEmpty((Collection)chatUpdate.getUpdatedIndex())) {
        this.view.notifyItemsChanged(chatUpdate.getUpdatedIndex());
      }
    }

  }
}
