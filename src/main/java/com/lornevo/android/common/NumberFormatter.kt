/*
 * Converts between Double values and display strings using US-locale number formats, mostly
 * truncating with RoundingMode.DOWN. Each value becomes a BigDecimal built from its shortest
 * string form, so the formatter sees 0.1 rather than the binary expansion of the double. Null
 * input maps to null, an empty string, "0" or 0.0, depending on the method.
 */
package com.lornevo.android.common

import android.text.TextUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object NumberFormatter {

    /**
     * Always gives 8 truncated fraction digits with comma grouping, e.g. 1234.5 →
     * "1,234.50000000".
     */
    @JvmStatic
    fun formatDecimal(value: Double?): String? {
        if (value == null) return null
        val formatter = eightDigitFormat
        return formatter.format(BigDecimal(value.toString()))
    }

    @JvmStatic
    fun formatWithDigits(value: Double?, digits: Int?): String? {
        if (value == null) return null
        val formatter = NumberFormat.getNumberInstance(Locale.US)
        formatter.minimumFractionDigits = digits ?: 8
        formatter.maximumFractionDigits = digits ?: 8
        formatter.roundingMode = RoundingMode.DOWN
        return formatter.format(BigDecimal(value.toString()))
    }

    @JvmStatic
    fun capitalize(str: String?): String {
        if (TextUtils.isEmpty(str)) return ""
        return str!!.let { s ->
            when {
                s.length == 1 -> s.toUpperCase()
                else -> s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase()
            }
        }
    }

    @JvmStatic
    fun parseAmount(value: String?): Double {
        val target = value?.let { s ->
            if (s.contains(",")) {
                s.replace(",", "")
            } else s
        }
        return target?.toDouble() ?: 0.0
    }

    private val helper = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance()

    @JvmStatic
    fun formatTrimmed(value: Double?): String {
        if (value == null) return ""
        if (value == 0.0) return "0"
        val s = formatDecimal(value)
        val decimals = s?.let { it.substring(it.indexOf('.') + 1) }
        // The fraction is parsed as a Long only to test whether any of its digits is non-zero.
        val decimal: Long = decimals!!.toLong()
        return if (decimal > 0) s!!.stripTrailingZeros()
        else s!!.substring(0, s.indexOf('.'))
    }

    @JvmStatic
    fun formatFixed(value: Double?, fraction: Int?): String? {
        if (value == null) return null
        val formatter = NumberFormat.getNumberInstance(Locale.US)
        formatter.minimumFractionDigits = fraction ?: 0
        formatter.maximumFractionDigits = fraction ?: 0
        return formatter.format(BigDecimal(value.toString()))
    }

    @JvmStatic
    fun roundDown(value: Double?, scale: Int?): Double {
        if (value == null) return 0.0
        val sb = StringBuilder()
        sb.append("0")
        for (i in 0 until (scale ?: 0)) {
            sb.append(if (i == 0) ".#" else "#")
        }
        val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        formatter.roundingMode = RoundingMode.DOWN
        formatter.applyPattern(sb.toString())
        val amount = formatter.format(BigDecimal(value.toString()))
        return amount.toDouble()
    }

    /**
     * Trims only '0' characters. Its one caller passes strings with a non-zero fraction digit, so
     * trimming stops before the decimal point.
     */
    private fun String.stripTrailingZeros(): String {
        var endIndex = this.length
        for (i in this.length - 1 downTo 0) {
            if (this[i] != '0') {
                break
            }
            endIndex = i
        }
        return this.substring(0, endIndex)
    }

    @JvmStatic
    fun formatGrouped(value: Double?, scale: Int?): String {
        if (value == null) return "0"
        val sb = StringBuilder()
        sb.append("#,###,###,##0")
        for (i in 0 until (scale ?: 0)) {
            sb.append(if (i == 0) ".#" else "#")
        }
        val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        formatter.roundingMode = RoundingMode.DOWN
        formatter.applyPattern(sb.toString())
        return formatter.format(BigDecimal(value.toString()))
    }

    private val numberFormat = NumberFormat.getNumberInstance(Locale.US)
    private val eightDigitFormat = NumberFormat.getNumberInstance(Locale.US).apply {
        minimumFractionDigits = 8
        maximumFractionDigits = 8
        roundingMode = RoundingMode.DOWN
    }

    private val twoDigitFormat = NumberFormat.getNumberInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }
}
