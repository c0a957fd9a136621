/*
 * Converts amounts between decimal values and long counts of 10^-8 units and formats decimals as
 * strings. The BigDecimal formatDecimal goes through the double version by way of its $default
 * bridge; it forces trailing-zero stripping off there and trims the result itself afterwards.
 */
package com.lornevo.android.common.resource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberUtils {

    public static final long toLongUnits(double $receiver) {
        // Rounds to the nearest unit, e.g. 1.5 × 10^8 = 150000000; values beyond the long range
        // saturate as Math.round defines.
        return Math.round($receiver * Math.pow(10.0, 8));
    }

    public static final long toLongUnits(BigDecimal $receiver) {
        // Shifts eight places and truncates the remaining fraction: 0.123456789 becomes
        // 12345678.9, then 12345678.
        return $receiver.movePointRight(8).longValue();
    }

    public static final String formatFixed(double $receiver, int fractionDigits) {
        String format = "%." + fractionDigits + "f";
        // String.format here uses the default locale, so the decimal separator follows the device.
        return String.format(format, $receiver);
    }

    public static final String formatDecimal(double $receiver, Integer fractionDigits, boolean stripTrailingZeros, RoundingMode roundingMode) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // Minimum and maximum are equal, so the output always has exactly that many fraction
        // digits (8 when null) plus US grouping commas. Example: 1234.5678 with 2 and DOWN gives
        // 1,234.56.
        numberFormat.setMinimumFractionDigits(fractionDigits != null ? fractionDigits.intValue() : 8);
        numberFormat.setMaximumFractionDigits(fractionDigits != null ? fractionDigits.intValue() : 8);
        numberFormat.setRoundingMode(roundingMode);
        // String.valueOf gives the shortest decimal form, so 0.1 formats as 0.1 and not as its
        // binary expansion. NaN or infinity makes the BigDecimal constructor throw
        // NumberFormatException.
        String result = numberFormat.format(new BigDecimal(String.valueOf($receiver)));
        if (stripTrailingZeros) {
            result = StringUtilsKt.trimTrailingZeros(result);
        }
        return result;
    }

    // Kotlin default-argument bridge: mask bits select the default of each parameter.
    public static String formatDecimal$default(double value, Integer fractionDigits, boolean stripTrailingZeros, RoundingMode roundingMode, int mask, Object unused) {
        if ((mask & 1) != 0) {
            fractionDigits = Integer.valueOf(8);
        }

        if ((mask & 2) != 0) {
            stripTrailingZeros = false;
        }

        if ((mask & 4) != 0) {
            roundingMode = RoundingMode.DOWN;
        }

        return formatDecimal(value, fractionDigits, stripTrailingZeros, roundingMode);
    }

    public static final String formatDecimal(BigDecimal $receiver, int fractionDigits, boolean stripTrailingZeros, RoundingMode roundingMode) {
        if (stripTrailingZeros) {
            // Mask 2 forces stripTrailingZeros to false in the bridge, so trimming happens once,
            // here. The value passes through doubleValue, so digits beyond double precision are
            // dropped before formatting.
            String formatted = formatDecimal$default($receiver.doubleValue(), Integer.valueOf(fractionDigits), false, roundingMode, 2, null);
            if (formatted != null) {
                return StringUtilsKt.trimTrailingZeros(formatted);
            }
            return null;
        }
        return formatDecimal$default($receiver.doubleValue(), Integer.valueOf(fractionDigits), false, roundingMode, 2, null);
    }

    // Kotlin default-argument bridge: mask bits select the default of each parameter.
    public static String formatDecimal$default(BigDecimal value, int fractionDigits, boolean stripTrailingZeros, RoundingMode roundingMode, int mask, Object unused) {
        // Defaults are 8 digits, no stripping and RoundingMode.DOWN, matching the double bridge.
        if ((mask & 1) != 0) {
            fractionDigits = 8;
        }

        if ((mask & 2) != 0) {
            stripTrailingZeros = false;
        }

        if ((mask & 4) != 0) {
            roundingMode = RoundingMode.DOWN;
        }

        return formatDecimal(value, fractionDigits, stripTrailingZeros, roundingMode);
    }
}
