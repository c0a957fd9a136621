package com.lornevo.android.common.resource

import java.math.BigDecimal
import java.math.RoundingMode

/** The extension form in which Kotlin callers reach [NumberUtils.formatDecimal], with its defaults. */
fun BigDecimal.formatDecimal(fractionDigits: Int = 8, stripTrailingZeros: Boolean = false,
                             roundingMode: RoundingMode = RoundingMode.DOWN): String? =
        NumberUtils.formatDecimal(this, fractionDigits, stripTrailingZeros, roundingMode)
