/*
 * Holds an error flag, a reconnect flag and a seconds count as an immutable value, all fixed at
 * construction. equals, hashCode and toString use all three fields, so two instances with equal
 * values compare equal and hash alike.
 */
package com.lornevo.android.data.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChatConnectionStatus {

    private final boolean error;

    private final boolean reconnect;

    private final int seconds;

    /**
     * Equivalent to every argument at its default: no error, no reconnect, 0 seconds.
     */
    public ChatConnectionStatus() {
        this(false, false, 0);
    }

    public ChatConnectionStatus(boolean error, boolean reconnect, int seconds) {
        this.error = error;
        this.reconnect = reconnect;
        this.seconds = seconds;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public ChatConnectionStatus(boolean error, boolean reconnect, int seconds, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 5 (bits 1 and 4) keeps the given reconnect and uses false for error and 0
        // for seconds.
        this((i & 1) != 0 ? false : error,
                (i & 2) != 0 ? false : reconnect,
                (i & 4) != 0 ? 0 : seconds);
    }


    public final boolean isError() {
        return error;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChatConnectionStatus) {
                ChatConnectionStatus chatConnectionStatus = (ChatConnectionStatus) other;
                return this.error == chatConnectionStatus.error
                        && this.reconnect == chatConnectionStatus.reconnect
                        && this.seconds == chatConnectionStatus.seconds;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields with a factor of 31 per step. For example, error true, reconnect
        // false and seconds 10 give (1*31+0)*31+10 = 971.
        int hashCode = error ? 1 : 0;
        hashCode = hashCode * 31 + (reconnect ? 1 : 0);
        hashCode = hashCode * 31 + seconds;
        return hashCode;
    }

    public String toString() {
        return "ChatConnectionStatus(error=" + error + ", reconnect=" + reconnect + ", seconds=" + seconds + ")";
    }

}
