@file:JvmName("ContextUtilsKt")

package com.lornevo.android.common.resource

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.widget.Toast
import com.zopim.android.sdk.R
import kotlin.math.roundToInt

fun Context.getDimenPixelSize(id: Int) = resources.getDimensionPixelSize(id)

/**
 * Registers a receiver that only the app's own broadcasts reach: RECEIVER_NOT_EXPORTED from API
 * 33, and below that the app's signature permission, as a runtime receiver is exported there.
 */
fun Context.registerAppReceiver(receiver: BroadcastReceiver?, filter: IntentFilter) {
    if (Build.VERSION.SDK_INT >= 33)
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    else
        registerReceiver(receiver, filter, "$packageName.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
}

/**
 * One timestamp shared by every Context in the process, so a debounced call anywhere suppresses
 * all others within the window.
 */
private var lastDebounceTime = 0L

/**
 * Runs a code block if the time since the last call is greater than
 * the provided duration.
 */
fun Context.debounce(elapsedMillis: Long = 500, codeBlock: () -> Unit) {
    // The gap must be strictly greater: with 500 ms, a call at 400 ms is dropped and does not
    // restart the window.
    if (System.currentTimeMillis() - lastDebounceTime > elapsedMillis) {
        lastDebounceTime = System.currentTimeMillis()
        codeBlock()
    }
}

fun Context.copyToClipboard(text: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text))
    showToast(getString(com.intercoinx.android.cn.R.string.toast_copied))
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, duration).show()
}

/**
 * Example: 10 dp at density 2.625 gives 26.25, which rounds to 26 px.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

fun Context.getColorCompat(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.resolveThemeAttr(attrRes: Int): Int {
    val typedValue = TypedValue()
    // Passing true resolves references, so data holds the final value.
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}
