package com.lornevo.android.presentation.chat.chat_head;

public final class ChatHeadStore {

  /**
   * Every field is static, so all callers share one state and the instance only gives access to
   * it.
   */
  public static final class ChatHeadState
  {
    private static boolean enabled = false;

    public static final ChatHeadState INSTANCE = new ChatHeadState();

    private ChatHeadState(){}

    private static b.a.i.a_2<Boolean> visibleSubject = b.a.i.a_2.f();

    private static b.a.i.a_2<Boolean> visibleSubjectAlt = b.a.i.a_2.f();

    private static b.a.i.a_2<Integer> indexSubject = b.a.i.a_2.f();

    public final b.a.i.a_2<Boolean> getVisibleSubject() {
      return visibleSubject;
    }

    /**
     * Gates publishVisible only; visibleSubjectAlt and indexSubject are not affected.
     */
    public final void setEnabled(boolean enable) {
      ChatHeadState.enabled = enable;
    }

    public final b.a.i.a_2<Boolean> getVisibleSubjectAlt() {
      return visibleSubjectAlt;
    }

    // Emits only while enabled
    public final void publishVisible(boolean visible) {
      if (enabled) {
        visibleSubject.a_(visible);
      }
    }

    public final b.a.i.a_2<Integer> getIndexSubject() {
      return indexSubject;
    }
  }
}
