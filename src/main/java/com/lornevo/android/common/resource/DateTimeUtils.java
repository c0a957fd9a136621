/*
 * Converts longs counted in 10^-8 units to rounded doubles and formats millisecond timestamps as
 * relative ages or patterned dates. In the two pattern methods a timestamp of 0 always formats as
 * 00:00:00.
 */
package com.lornevo.android.common.resource;

import android.content.Context;
import android.os.Build;

import com.intercoinx.android.cn.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {

    // Kotlin default-argument bridge: bit 0 of mask selects the default decimalNumber.
    public static double toRoundedDouble$default(long value, Integer decimalNumber, int mask, Object unused) {
        if ((mask & 1) != 0) {
            decimalNumber = null;
        }

        return toRoundedDouble(value, decimalNumber);
    }

    public static final double toRoundedDouble(long $receiver, Integer decimalNumber) {
        // Scales by 10^-8, then rounds half-to-even with Math.rint. Example: 123456789 with 2
        // gives 1.23456789 × 100 = 123.456789, rint 123, result 1.23. A zero or negative
        // decimalNumber leaves the factor at 1 and rounds to a whole number.
        double value = $receiver * Math.pow(10.0, -8);
        if (decimalNumber == null) {
            return value;
        }

        double factor = 1.0;
        int digits = decimalNumber;
        for (int i = 0; i < digits; i++) {
            factor *= 10;
        }

        return Math.rint(value * factor) / factor;
    }

    public static final String formatRelativeTime(long $receiver, Context context) {
        Date date = new Date($receiver);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // A future timestamp gives a negative elapsed value and lands in the seconds branch. A
        // 90000 ms age falls in the minutes branch and shows 1.
        long elapsed = System.currentTimeMillis() - $receiver;
        String result;
        if (elapsed < 60000L) {
            result = context.getString(R.string.short_n_seconds, elapsed / 1000L);
        } else if (elapsed < 3600000L) {
            result = context.getString(R.string.short_n_minutes, elapsed / 60000L);
        } else if (elapsed < 86400000L) {
            result = context.getString(R.string.short_n_hours, elapsed / 3600000L);
        } else {
            // Ages of a day or more show the date as yyyy-MM-dd in the default time zone.
            result = formatter.format(date);
        }

        return result;
    }

    public static final String formatDateTime(long $receiver, Context context, String formatPattern) {
        // Zero returns the fixed 00:00:00 whatever the pattern.
        if ($receiver == 0L) {
            return "00:00:00";
        }

        Date date = new Date($receiver);
        Locale locale;
        // From API 24 the first locale of the configuration's list is used; earlier versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }

        return new SimpleDateFormat(formatPattern, locale).format(date);
    }

    public static final String formatDate(long $receiver, String formatPattern) {
        if ($receiver == 0L) {
            return "00:00:00";
        }

        Date date = new Date($receiver);
        // Uses the US locale whatever the device settings, unlike formatDateTime.
        return new SimpleDateFormat(formatPattern, Locale.US).format(date);
    }
}
