/*
 * Connects a chat model to a chat view. attach registers an inner listener with the model,
 * attaches the view to the activity, and starts with input disabled and the typing indicator shown
 * until the model reports a connection. User actions from the view (messages, ratings, comments,
 * files) go straight to the model. The inner listener turns model callbacks into view updates. The
 * chat title is read from a profile cache held by a RemoteUseCase that is created on first use.
 */
package com.lornevo.android.presentation.chat;

import android.support.v4.app.FragmentActivity;

import com.lornevo.android.data.buffers.ProfileInfo;
import com.lornevo.android.data.buffers.RecordRootTable;
import com.lornevo.android.data.buffers.RecordTable;
import com.lornevo.android.usecase.RemoteUseCase;
import com.zendesk.belvedere.BelvedereResult;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.items.RowItem;

import java.util.List;
import java.util.Map;

public final class ChatPresenter implements ChatContract.ChatPresenter {

  private final ChatContract.ChatView view;
  private final ChatContract.ChatModel model;
  private ChatContract.ChatModel.ChatModelListener modelListener;
  private RemoteUseCase useCaseProfile;

  public ChatPresenter(ChatContract.ChatModel model, ChatContract.ChatView view) {
    this.model = model;
    this.view = view;
  }

  @Override
  public void detach() {
    model.detach();
  }

  @Override
  public void attach(FragmentActivity activity) {
    // A new listener is built on every attach, and it replaces the reference kept in this field.
    modelListener = new ModelListenerImpl();
    model.attach(modelListener);

    view.attach(activity);
    // Input stays off until onConnectionChanged reports CONNECTED, which enables it again through
    // view.setConnected(true).
    view.setInputEnabled(false);
    view.setAgentTyping(true);
  }

  @Override
  public void sendRating(ChatLog.Rating rating) {
    model.sendRating(rating);
  }

  @Override
  public void sendMessage(String message) {
    model.sendMessage(message);
  }

  @Override
  public void sendAttachments(List<? extends BelvedereResult> belvedereResult) {
    // Only the first selected result is sent to the model; any further results in the list are
    // ignored.
    if (com.zendesk.util.CollectionUtils.isNotEmpty(belvedereResult)) {
      model.sendFile(belvedereResult.get(0).getFile());
    }
  }

  @Override
  public void sendComment(String comment) {
    model.sendComment(comment);
  }

  @Override
  public void clearHistory() {
    // The model is detached first, then the chat is ended, then its history is cleared.
    model.detach();
    model.endChat();
    model.clearHistory();
  }

  @Override public String getChatTitle() {
    // Each link of the cache chain is checked in turn, and a null at any step returns a null
    // title. ChatViewImpl.updateWorkingHours treats a null title as a reason to skip its hours
    // check.
    RecordRootTable useCase = getUseCase().getProfileCache();
    if (useCase != null) {
      RecordTable recordTable = useCase.getRecordTable();
      if (recordTable != null) {
        ProfileInfo profileInfo = recordTable.getNestedSlot46();
        if (profileInfo != null) {
          return profileInfo.getTitle();
        }
      }
    }
    return null;
  }

  // Created on first use.
  private synchronized RemoteUseCase getUseCase() {
    if (useCaseProfile == null) {
      useCaseProfile = new RemoteUseCase();
    }
    return useCaseProfile;
  }

  /**
   * Returns the model of the MVP presenter
   *
   * @return chat model object
   */
  public final ChatContract.ChatModel getModel() {
    return model;
  }

  private final class ModelListenerImpl implements ChatContract.ChatModel.ChatModelListener {

    @Override
    public void onConnectionChanged(Connection connection) {
      // On CONNECTED the typing indicator shown since attach is hidden. Statuses other than
      // CONNECTED and NO_CONNECTION leave the view unchanged.
      switch (connection.getStatus()) {
        case CONNECTED:
          view.setConnected(true);
          view.setAgentTyping(false);
          return;
        case NO_CONNECTION:
          view.setConnected(false);
      }
    }

    @Override
    public void onAgentNameChanged(String name) {
      // The agent name goes to showMessage, which also marks the agent as joined in the view.
      view.showMessage(name);
    }

    @Override
    public void onChatTimeout() {
      view.showEmptyState();
      // After a timeout the view shows its empty state, and the model is detached so that its
      // listener is released.
      model.detach();
    }

    @Override
    public void onChatItemsChanged(Map<String, ? extends RowItem<?>> chatItems) {
      view.showChatItems(chatItems);
    }
  }
}
