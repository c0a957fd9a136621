/*
 * Wraps a free-form status string. Equality and hash follow that string, with null statuses equal
 * to each other and hashing to 0.
 */
package com.lornevo.android.data.event;

import kotlin.jvm.internal.Intrinsics;

public final class SocketStatusEvent {

    private final String status;

    public SocketStatusEvent(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Intrinsics.areEqual falls back to String.equals, so any difference in case or whitespace
     * makes two events unequal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SocketStatusEvent) {
                if (Intrinsics.areEqual(this.status, ((SocketStatusEvent) obj).status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    public int hashCode() {
        return this.status != null ? this.status.hashCode() : 0;
    }


    public String toString() {
        return "SocketStatusEvent(status=" + this.status + ")";
    }
}
