package com.lornevo.android.presentation.notification;

/**
 * Process-wide holder. The subject is created once in the static block and shared by every caller.
 */
public final class NotificationRelay {
    private static b.a.i.a_2<Object> subject;
    public static final NotificationRelay instance;

    public final b.a.i.a_2<Object> getSubject() {
        return NotificationRelay.subject;
    }

    private NotificationRelay() {
    }

    static {
        NotificationRelay relay = new NotificationRelay();
        instance = relay;
        subject = b.a.i.a_2.f();
    }
}
