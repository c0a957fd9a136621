/*
 * Holds a calendar date as three integers and formats it as yyyy-MM-dd through one static
 * SimpleDateFormat. toString copies the fields into a Calendar, converting the month to Calendar's
 * zero-based numbering, and formats that Calendar's time.
 */
package com.lornevo.android.data.model2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimpleDate {
    public static final Companion Companion = new Companion();
    /**
     * Shared by every instance. SimpleDateFormat keeps internal state while formatting, so
     * concurrent toString calls from several threads share that state.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final int day;
    private final int month;
    private final int year;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The month is one-based, so 1 is the first month, because toString subtracts 1 before handing
     * it to Calendar. No range checks are made here.
     */
    public SimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final int getYear() {
        return this.year;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getDay() {
        return this.day;
    }

    public String toString() {
        // getInstance starts from the current moment in the default time zone. Only the year,
        // month and day are overwritten, and the time of day does not appear in the yyyy-MM-dd
        // output.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, this.year);
        // Constants 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. For example, month 1
        // becomes Calendar month 0 and is printed as 01. The default Calendar is lenient, so day
        // 32 rolls into the next month instead of failing.
        calendar.set(2, this.month - 1);
        calendar.set(5, this.day);
        SimpleDateFormat simpleDateFormat = dateFormat;
        String format = simpleDateFormat.format(calendar.getTime());
        return format;
    }
}
