/*
 * Holds a string resource id or literal text and resolves it to display text, giving null for null
 * input or an Int without a context.
 */
package com.lornevo.android.presentation.dialog

import android.content.Context

class MessageText {

    private val value: Any?

    constructor(message: Int?) {
        this.value = message
    }

    constructor(message: String?) {
        this.value = message
    }

    fun resolve(context: Context?): String? {
        return when (value) {
            is String -> value as String?
            is Int -> context?.getString(value as Int)
            else -> null
        }
    }
}
