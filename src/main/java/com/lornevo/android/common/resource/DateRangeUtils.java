/*
 * Moves a Date to the first or last millisecond of its day in the default time zone; the
 * millisecond methods wrap the Date versions.
 */
package com.lornevo.android.common.resource;

import java.util.Calendar;
import java.util.Date;

public final class DateRangeUtils {

    public static final Date startOfDay(Date $receiver) {
        Calendar it = Calendar.getInstance();
        it.setTime($receiver);
        // AM with HOUR 0 resolves to midnight, hour of day 0.
        it.set(Calendar.AM_PM, Calendar.AM);
        it.set(Calendar.HOUR, 0);
        it.set(Calendar.MINUTE, 0);
        it.set(Calendar.SECOND, 0);
        it.set(Calendar.MILLISECOND, 0);

        return it.getTime();
    }

    public static final Date endOfDay(Date $receiver) {
        Calendar it = Calendar.getInstance();
        it.setTime($receiver);
        it.set(Calendar.AM_PM, Calendar.AM);
        // Calendar is lenient by default, so HOUR 23 with AM resolves to hour of day 23, giving
        // 23:59:59.999.
        it.set(Calendar.HOUR, 23);
        it.set(Calendar.MINUTE, 59);
        it.set(Calendar.SECOND, 59);
        it.set(Calendar.MILLISECOND, 999);

        return it.getTime();
    }

    public static final long getStartOfDayMillis(Date $receiver) {
        return startOfDay($receiver).getTime();
    }

    public static final long getEndOfDayMillis(Date $receiver) {
        return endOfDay($receiver).getTime();
    }
}
