/*
 * Renders the chat screen and turns its clicks into presenter calls. attach builds the message
 * list from an adapter, a list model and an item presenter, checks support hours using the
 * presenter's chat title, and wires the send, end, rate and gallery buttons. setPresenter must be
 * called before attach, or the hours check is skipped. The presenter-facing methods toggle input,
 * snackbars, the progress bar and the agent header. A static ratingGiven flag, also written
 * through the companion gate, decides whether ending the chat first asks for a rating.
 */
package com.lornevo.android.presentation.chat;

import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.intercoinx.android.cn.R;
import com.lornevo.android.binding.ChatBinding;
import com.lornevo.android.presentation.chat.adapter.ChatListModel;
import com.lornevo.android.presentation.chat.adapter.ChatLogAdapter;
import com.lornevo.android.presentation.chat.list.item.ChatItem;
import com.lornevo.android.presentation.chat.chat_head.ChatHeadStore;
import com.lornevo.android.presentation.dialog.MessageText;
import com.lornevo.android.presentation.dialog.rating.RatingDialog;
import com.zendesk.belvedere.Belvedere;
import com.zendesk.belvedere.BelvedereIntent;
import com.zendesk.belvedere.BelvedereSource;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.items.ChatRating;
import com.zopim.android.sdk.model.items.RowItem;
import com.zopim.android.sdk.util.BelvedereProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ChatViewImpl implements ChatContract.ChatView,
    View.OnClickListener,
    ChatListModel.Listener,
    ChatLogAdapter.ChatAdapterListener {

  /**
   * The formatter is shared by all instances and used only in updateWorkingHours, where it stamps
   * the current GMT+8 time outside support hours.
   */
  private static final SimpleDateFormat timeFormat =
      new SimpleDateFormat("yyyy-MM-dd - HH:mm:ss", Locale.US);

  private final ChatBinding views;
  private final android.content.Context context;
  private final android.support.design.widget.Snackbar connectionSnackbar;
  private final android.support.design.widget.Snackbar timeoutSnackbar;
  private com.lornevo.android.presentation.chat.adapter.ChatContract.Presenter itemsPresenter;

  /**
   * Set to true only in showMessage, once an agent name arrives, and never cleared in this class.
   * Ending the chat offers the rating dialog only while it is true.
   */
  private boolean agentJoined;

  private ChatContract.ChatPresenter presenter;

  private FragmentActivity activity;

  public ChatViewImpl(final ChatBinding views, android.content.Context context) {
    this.views = views;
    this.context = context;

    // Both snackbars are created once with indefinite length. setConnected shows or dismisses the
    // connection snackbar, and showEmptyState shows the timeout snackbar.
    connectionSnackbar = createSnackbar(views.chatRootContainer, R.string.snackbar_connection);
    timeoutSnackbar = createSnackbar(views.chatRootContainer, R.string.snackbar_timeout);
  }

  public <E extends ChatContract.ChatPresenter> void setPresenter(E presenter) {
    this.presenter = presenter;
  }

  @Override
  public void attach(FragmentActivity activity) {
    this.activity = activity;
    setupRecyclerView();
    // This relies on presenter already being set; otherwise no title is read and the hours check
    // does nothing.
    updateWorkingHours();
    // The send button stays invisible until the text watcher sees non-empty input.
    views.chatSendBt.setVisibility(View.INVISIBLE);
    views.chatSendBt.setOnClickListener(this);
    views.endChat.setOnClickListener(this);
    views.btnRateChat.setOnClickListener(this);
    // The input field is also disabled here and comes back only through setInputEnabled(true).
    setupInputWatcher();
    views.chatGalleryBtn.setOnClickListener(this);
  }

  /**
   * Because the flag is static, it is shared by every instance and outlives a single screen. It is
   * written in onClick and through RatingGate.setRatingGiven.
   */
  private static boolean ratingGiven;

  /**
   * A null item hides both rating views. Once a rating has been given, the rate button is hidden
   * and the label shows the GOOD or BAD text. Otherwise the button is shown and the label is
   * cleared.
   */
  @Override public void onRatingItem(ChatItem<?> perform) {
    if (perform != null) {
      if (ratingGiven == true) {
        views.btnRateChat.setVisibility(View.GONE);
        views.tvMessageRate.setVisibility(View.VISIBLE);

        // For a row that is not a ChatRating, the label is visible but keeps whatever text it
        // already had.
        if (!(perform.getRowItem() instanceof ChatRating)) {
          return;
        }

        views.tvMessageRate.setTypeface(views.tvMessageRate.getTypeface(), Typeface.ITALIC);
        ChatLog.Rating rating = ((ChatRating) perform.getRowItem()).getRating();
        // Rating values other than GOOD and BAD leave the label text unchanged.
        switch (rating) {
          case GOOD:
            views.tvMessageRate.setText(context.getString(R.string.rating_good));
            break;
          case BAD:
            views.tvMessageRate.setText(context.getString(R.string.rating_bad));
            break;
        }
      } else {
        views.btnRateChat.setVisibility(View.VISIBLE);
        views.tvMessageRate.setVisibility(View.VISIBLE);
        views.tvMessageRate.setText("");
      }
    } else {
      views.btnRateChat.setVisibility(View.GONE);
      views.tvMessageRate.setVisibility(View.GONE);
    }

  }

  @Override public void onClick(View view) {
    if (view == null) {
      return;
    }

    switch (view.getId()) {
      case R.id.chat_gallery_btn:
        Belvedere belvedere = BelvedereProvider.INSTANCE.getInstance(context);
        // Every gallery-source intent in the list is opened, not just the first one.
        for (BelvedereIntent intent : belvedere.getBelvedereIntents()) {
          if (intent.getSource() == BelvedereSource.Gallery) {
            intent.open(activity);
          }
        }
        break;
      case R.id.end_chat:
        // Example: an agent has joined and no rating is given yet, so the dialog opens and the
        // chat ends only after it is submitted. With no agent, or a rating already given, the chat
        // ends at once.
        if (agentJoined && ratingGiven == false) {
          new RatingDialog(new MessageText(context.getString(R.string.label_send)),
              new RatingDialog.RatingListener() {
                @Override public void onRatingSubmitted(boolean value, String comment) {
                  if (value) {
                    if (presenter != null) {
                      presenter.sendRating(ChatLog.Rating.GOOD);
                    }
                  } else if (presenter != null) {
                    presenter.sendRating(ChatLog.Rating.BAD);
                  }
                  if (comment != null) {
                    if (presenter != null) {
                      presenter.sendComment(comment);
                    }
                  }
                  // The chat ends here, so the flag is reset and the next chat starts unrated.
                  companion.setRatingGiven(false);
                  if (presenter != null) {
                    presenter.clearHistory();
                  }
                  // The activity is finished first, then true is pushed to the chat head subject
                  // so the chat head can be shown again.
                  activity.finish();
                  ChatHeadStore.ChatHeadState.INSTANCE.getVisibleSubjectAlt()
                      .onNext(true);
                }
              }).show(activity.getSupportFragmentManager(), "Dialog Rating Chat");
        } else {
          ratingGiven = false;
          if (presenter != null) {
            presenter.clearHistory();
          }
          activity.finish();
          ChatHeadStore.ChatHeadState.INSTANCE.getVisibleSubjectAlt()
              .onNext(true);
        }
        break;
      case R.id.chat_send_bt:
        if (presenter != null) {
          // The text is sent as typed. The button is visible only when the text is non-empty, so
          // an empty message normally cannot reach this point.
          presenter.sendMessage(views.chatInput.getText().toString());
        }
        // Clearing the field fires the text watcher, which hides the send button again.
        views.chatInput.setText("");
        break;
      case R.id.btnRateChat:
        // Only one rating per chat is allowed; once given, this button does nothing.
        if (ratingGiven == true) {
          return;
        }
        new RatingDialog(new MessageText(context.getString(R.string.label_send)),
            new RatingDialog.RatingListener() {
              @Override public void onRatingSubmitted(boolean value, String comment) {
                if (value) {
                  if (presenter != null) {
                    presenter.sendRating(ChatLog.Rating.GOOD);
                  }
                } else {
                  if (presenter != null) {
                    presenter.sendRating(ChatLog.Rating.BAD);
                  }
                }
                if (comment != null) {
                  if (presenter != null) {
                    presenter.sendComment(comment);
                  }
                }
                // Setting the flag to true without ending the chat makes a later end-chat click
                // skip the dialog and lets onRatingItem show the given rating.
                companion.setRatingGiven(true);
              }
            }).show(activity.getSupportFragmentManager(), "Dialog Rating Chat");
    }
  }

  private void setupInputWatcher() {
    views.chatInput.setEnabled(false);
    views.chatInput.addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence,
                                    int i,
                                    int i1,
                                    int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence,
                                int i,
                                int i1,
                                int i2) {
        // The send button is only shown while there is text to send
        if (com.zendesk.util.StringUtils.isEmpty(views.chatInput.getText().toString())) {
          views.chatSendBt.setVisibility(View.INVISIBLE);
        } else {
          views.chatSendBt.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(
          android.text.Editable editable) {
      }
    });
  }

  private Snackbar createSnackbar(final ViewGroup viewGroup, int message) {
    String messageString = viewGroup.getContext().getString(message);
    // The snackbar is attached to chatRootContainer; the viewGroup argument only supplies the
    // context for the message string.
    Snackbar snackbar = Snackbar.make(views.chatRootContainer, messageString, Snackbar.LENGTH_INDEFINITE);
    View snackbarView = snackbar.getView();
    snackbarView.setBackgroundColor(
        ContextCompat.getColor(context, R.color.color_snackbar_connection));
    return snackbar;
  }

  private void setupRecyclerView() {
    RecyclerView recycler = views.chatRecycler;
    final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    // The adapter gets this view as its listener, so rating rows call back into onRatingItem. The
    // list model reads from the chat API's data source.
    final ChatLogAdapter logAdapter = new ChatLogAdapter(layoutManager, this);
    final ChatListModel chatListModel = new ChatListModel(ZopimChatApi.getDataSource(), this);
    this.itemsPresenter = new com.lornevo.android.presentation.chat.adapter.ChatPresenter(logAdapter, chatListModel);
    if (itemsPresenter != null) {
      logAdapter.setPresenter(itemsPresenter);
    }
    recycler.setLayoutManager(layoutManager);
    recycler.setAdapter(logAdapter);
    // When the list gets shorter, for example because the keyboard opened, the adapter is
    // refreshed 100 ms later.
    recycler.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v,
                                 int left,
                                 int top,
                                 int right,
                                 int bottom,
                                 int oldLeft,
                                 int oldTop,
                                 int oldRight,
                                 int oldBottom) {
        // The list got shorter (e.g. the keyboard opened): refresh after the layout settles
        if (bottom < oldBottom) {
          recycler.postDelayed(new Runnable() {
            @Override public void run() {
              logAdapter.refresh();
            }
          }, 100);
        }
      }
    });
  }

  @Override
  public void showChatItems(Map<String, ? extends RowItem<?>> chatItemMap) {
    // Updates are ignored until attach has built the item presenter.
    if (itemsPresenter != null) {
      itemsPresenter.update(chatItemMap);
    }
  }

  @Override
  public void showEmptyState() {
    // On timeout, input is disabled and the indefinite timeout snackbar stays on screen.
    setInputEnabled(false);
    timeoutSnackbar.show();
  }

  @Override
  public void setInputEnabled(boolean enabled) {
    views.chatSendBt.setEnabled(enabled);
    views.chatInput.setEnabled(enabled);
    views.chatGalleryBtn.setEnabled(enabled);
  }

  private void updateWorkingHours() {
    // A missing presenter or a null title skips the check entirely.
    String name = (presenter != null) ? presenter.getChatTitle() : null;
    if (name == null) return;
    switch (name) {
      case "Taiwan":
      case "China":
      case "Hongkong":
        // Worked times: 09:15 has hour 9 and minutes ≤ 30, so it is closed; 09:30 is also closed;
        // 09:31 is open; 22:29 is open; 22:30 is closed. When closed, the agent dot turns inactive
        // and the current time and the work-hours message are shown.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minutes = cal.get(Calendar.MINUTE);
        // Outside support hours (about 09:30 to 22:30, GMT+8)
        if ((hour == 9 && minutes <= 30)
            || hour < 9
            || (hour == 22 && minutes >= 30)
            || hour > 22) {
          views.tvOtherName.setCompoundDrawablesRelativeWithIntrinsicBounds(
              context.getDrawable(R.drawable.circle_inactivate),
              null,
              null, null);
          views.tvTimeJoinRoom.setVisibility(View.VISIBLE);
          views.tvTimeWorkMessageCS.setVisibility(View.VISIBLE);
          views.tvTimeJoinRoom.setText(timeFormat.format(cal.getTimeInMillis()));
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void setAgentTyping(boolean typing) {
    views.chatProgressbar.setVisibility(typing ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setConnected(boolean connected) {
    // Input is enabled exactly while connected, and the connection snackbar is shown only while
    // disconnected.
    setInputEnabled(connected);
    if (connected) {
      connectionSnackbar.dismiss();
    } else {
      connectionSnackbar.show();
    }
  }

  @Override
  public void showMessage(String message) {
    // An agent name counts as an agent joining: the dot turns active, the off-hours views are
    // hidden, and agentJoined is set.
    views.tvOtherName.setText(message);
    views.tvOtherName.setCompoundDrawablesRelativeWithIntrinsicBounds(
        context.getDrawable(R.drawable.circle_activated),
        null,
        null, null);
    views.tvTimeJoinRoom.setVisibility(View.GONE);
    views.tvTimeWorkMessageCS.setVisibility(View.GONE);
    agentJoined = true;
  }

  /**
   * A single instance that lets other code write the private static ratingGiven flag.
   */
  public static final RatingGate companion = new RatingGate();

  // Shared flag telling whether the current chat has been rated
  public static final class RatingGate {
    /**
     * The constructor is private, so companion is the only instance.
     */
    private RatingGate() {
    }

    public final void setRatingGiven(boolean ratingGiven) {
      ChatViewImpl.ratingGiven = ratingGiven;
    }
  }

}
