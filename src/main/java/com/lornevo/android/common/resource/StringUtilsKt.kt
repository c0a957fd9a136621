/*
 * Stateless String helpers for amount text, SHA-512 hashing and shortened address labels.
 */
@file:JvmName("StringUtilsKt")

package com.lornevo.android.common.resource

import java.math.BigDecimal
import java.security.MessageDigest
import java.util.regex.Pattern

fun String.addLogPrefix() = "[LOG]_$this"

/**
 * Accepts digits with an optional point followed by 1 to scale fractional digits: with scale 2,
 * "12.5" passes while "12.345", ".5" and "12." fail.
 */
fun String.isDecimalWithScale(scale: Int): Boolean =
        Pattern.compile("^\\d+(\\.[0-9]{1,$scale})?$").matcher(this).matches()

fun String.removeCommas(): String {
    if (!contains(",")) {
        return this
    }
    return this.replace(",", "")
}

/**
 * Empty text gives "--", as does a null result from formatDecimal; non-numeric text makes the
 * BigDecimal constructor throw NumberFormatException.
 */
fun String.formatAmount(scale: Int): String {
    if (isNotEmpty())
        BigDecimal(this).formatDecimal(scale)?.let {
            return it
        }
    return "--"
}

fun String.sha512Hex(): String = digestHex(this, "SHA-512")

/**
 * Each byte becomes two lowercase hex digits, so SHA-512 yields 128 characters.
 */
private fun digestHex(text: String, algorithm: String): String =
        MessageDigest.getInstance(algorithm)
                .digest(text.toByteArray())
                .fold("") { str, it -> str + "%02x".format(it) }

fun String.trimTrailingZeros(): String {
    var str = this
    var len = length - 1
    // exclusive end index; also drops a decimal point left bare by the zeros
    var end = length
    // Example: "1.500" becomes "1.5", "2.00" becomes "2", while "100" and "0" stay as they are.
    while (len >= 0 && str[len] == '0' && str.contains('.')) {
        end = if (len > 0 && str[len - 1] == '.') len - 1 else len
        len--
    }
    str = str.substring(0, end)
    return str
}

fun String.shortAddress(): String = StringBuilder().apply {
    append("icx")
    // Inside apply, this is the StringBuilder, so the receiver is named explicitly; "abcdefghij"
    // becomes "icxabcdefg".
    var str = this@shortAddress
    if (str.length > 7)
        str = str.substring(0, 7)
    append(str)
}.toString()
