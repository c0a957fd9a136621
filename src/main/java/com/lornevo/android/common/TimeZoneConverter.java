/*
 * Shifts an epoch-millisecond value by the difference between two zones' offsets, each taken at
 * that instant; toUtc is the shortcut with UTC as the target.
 */
package com.lornevo.android.common;

import java.util.TimeZone;

public final class TimeZoneConverter {

    private TimeZoneConverter() {}

    private static final TimeZone utcZone = TimeZone.getTimeZone("UTC");

    /**
     * Both sign branches reduce to the target offset minus the source offset. Example, from UTC+9
     * (32400000) to UTC (0): the first branch turns 0 into 0, sums to 32400000 and negates it, so
     * convert subtracts nine hours.
     */
    private final long offsetCorrection(long date, TimeZone from, TimeZone to) {
        int timeZone0;
        int timeZone1 = from.getOffset(date);
        int timeZone2 = to.getOffset(date);

        if (timeZone1 >= 0) {
            if (timeZone2 > 0) {
                timeZone2 *= -1;
            } else {
                timeZone2 = Math.abs(timeZone2);
            }

            timeZone0 = timeZone1 + timeZone2;

            timeZone0 *= -1;
        } else {
            if (timeZone2 <= 0) {
                timeZone2 = Math.abs(timeZone2) * -1;
            }

            timeZone0 = Math.abs(timeZone1) + timeZone2;
        }

        return timeZone0;
    }

    public final long toUtc(long time, TimeZone from) {
        return convert(time, from, utcZone);
    }

    public final long convert(long time, TimeZone from, TimeZone to) {
        return time + offsetCorrection(time, from, to);
    }

    public static final TimeZoneConverter instance = new TimeZoneConverter();
}
