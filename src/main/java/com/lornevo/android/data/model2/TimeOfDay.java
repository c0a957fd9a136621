/*
 * Holds a mutable hour and minute and formats each as at least two digits for display. No range
 * check is made, and because equals and hashCode are not overridden, two instances compare by
 * identity.
 */
package com.lornevo.android.data.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TimeOfDay {

    private int hour;

    private int minute;

    public TimeOfDay() {
        // Mask 3 sets both bits, so hour and minute both start at 0.
        this(0, 0, 3, null);
    }

    public TimeOfDay(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    // Each set bit in mask replaces the matching argument with 0.
    public TimeOfDay(int hour, int minute, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? 0 : hour, (mask & 2) != 0 ? 0 : minute);
    }

    /**
     * Only single-digit values get a leading zero: 7 gives "07" and 12 gives "12".
     */
    public final String formatHour() {
        return this.hour > 9 ? String.valueOf(this.hour) : "0" + this.hour;
    }

    public final void setHour(int hour) {
        this.hour = hour;
    }

    public final String formatMinute() {
        return this.minute > 9 ? String.valueOf(this.minute) : "0" + this.minute;
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getMinute() {
        return this.minute;
    }
}
