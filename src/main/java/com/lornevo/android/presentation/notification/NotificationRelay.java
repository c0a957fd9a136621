/*
 * Holds one process-wide PublishSubject, created when the class loads and reached through
 * instance.getSubject(). Any code can emit to it, and each subscriber receives only the emissions
 * made after it subscribes.
 */
package com.lornevo.android.presentation.notification;

public final class NotificationRelay {
    private static io.reactivex.subjects.PublishSubject<Object> subject;
    public static final NotificationRelay instance;

    public final io.reactivex.subjects.PublishSubject<Object> getSubject() {
        return NotificationRelay.subject;
    }

    private NotificationRelay() {
    }

    static {
        NotificationRelay relay = new NotificationRelay();
        instance = relay;
        subject = io.reactivex.subjects.PublishSubject.create();
    }
}
