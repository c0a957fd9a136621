/*
 * Keeps chat head state in static fields, reached through the singleton INSTANCE: an enabled flag
 * and three RxJava PublishSubjects. publishVisible pushes to visibleSubject only after
 * setEnabled(true) has been called. Subscribers get the subjects through the getters and, since
 * these are PublishSubjects, they only see values sent after they subscribe.
 */
package com.lornevo.android.presentation.chat.chat_head;

public final class ChatHeadStore {

  public static final class ChatHeadState
  {
    /**
     * Starts false, so publishVisible drops every value until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static final ChatHeadState INSTANCE = new ChatHeadState();

    private ChatHeadState(){}

    private static io.reactivex.subjects.PublishSubject<Boolean> visibleSubject = io.reactivex.subjects.PublishSubject.create();

    private static io.reactivex.subjects.PublishSubject<Boolean> visibleSubjectAlt = io.reactivex.subjects.PublishSubject.create();

    private static io.reactivex.subjects.PublishSubject<Integer> indexSubject = io.reactivex.subjects.PublishSubject.create();

    public final io.reactivex.subjects.PublishSubject<Boolean> getVisibleSubject() {
      return visibleSubject;
    }

    public final void setEnabled(boolean enable) {
      ChatHeadState.enabled = enable;
    }

    public final io.reactivex.subjects.PublishSubject<Boolean> getVisibleSubjectAlt() {
      return visibleSubjectAlt;
    }

    // Emits only while enabled
    public final void publishVisible(boolean visible) {
      if (enabled) {
        visibleSubject.onNext(visible);
      }
    }

    public final io.reactivex.subjects.PublishSubject<Integer> getIndexSubject() {
      return indexSubject;
    }
  }
}
