/*
 * Wraps a single OrderStatus value. Two events are equal, and hash alike, exactly when their
 * status values match, including when both are null.
 */
package com.lornevo.android.data.event;

import kotlin.jvm.internal.Intrinsics;

public final class OrderNotifyEvent {

    private final OrderStatus status;

    public OrderNotifyEvent(OrderStatus status) {
        this.status = status;
    }

    public final OrderStatus getStatus() {
        return this.status;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderNotifyEvent) {
                if (Intrinsics.areEqual(this.status, ((OrderNotifyEvent) obj).status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * A null status hashes to 0; otherwise the enum constant's own hash is used.
     */
    public int hashCode() {
        return this.status != null ? this.status.hashCode() : 0;
    }


    public String toString() {
        return "OrderNotifyEvent(status=" + this.status + ")";
    }
}
