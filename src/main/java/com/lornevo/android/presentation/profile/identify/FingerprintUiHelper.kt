/*
 * Runs one fingerprint session. startListening begins authentication with the given CryptoObject,
 * and the platform callbacks come back to this object. A failure or a help hint only shows a
 * message, which resetRunnable clears after a second. A hard error also calls callback.onReset
 * after the same delay, and success calls callback.onSuccess after half a second. cancel ends the
 * session and sets the cancelled flag so the error it causes stays silent. All callbacks share the
 * icon and the text view, so each path posts or removes resetRunnable to keep a later reset from
 * overwriting a newer state.
 */
package com.lornevo.android.presentation.profile.identify

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R

/**
 * Handler for the authentication callbacks during a fingerprint operation.
 * Updates the fingerprint icon and message view and reports the outcome to [callback].
 */
class FingerprintUiHelper(

        // To interact with the Fingerprint UI.
        private val fingerprintMgr: FingerprintManager,
        private val icon: ImageView,
        private val errorTextView: TextView,

        private val callback: Callback): FingerprintManager.AuthenticationCallback() {

    companion object {
        /**
         * Delay before onSuccess is reported, so the success icon and text are seen first.
         */
        private const val SUCCESS_DELAY_MILLIS = 500L
        /**
         * Serves both as how long an error message stays and as the delay before onReset after a
         * hard error.
         */
        private const val ERROR_DELAY_MILLIS = 1000L
    }
    // Used to cancel fingerprint listening.
    private var cancellationSignal: CancellationSignal? = null

    // Set when listening was cancelled on purpose, so the resulting error is ignored.
    private var cancelled = false

    /**
     * Captured once, at construction, from the text the view shows then; resetRunnable restores it
     * after every error.
     */
    private val defaultMessage = errorTextView.text.toString()

    fun startListening(cryptoObject: FingerprintManager.CryptoObject) {
        // Without hardware or an enrolled fingerprint nothing starts and no callback ever fires.
        if (!isFingerprintAuthAvailable) return
        cancellationSignal = CancellationSignal()
        // Cleared so errors from this new session are shown again after an earlier cancel().
        cancelled = false
        // Flags 0 and a null handler, so callbacks arrive on the main looper.
        fingerprintMgr.authenticate(cryptoObject, cancellationSignal, 0, this, null)
        icon.setImageResource(R.drawable.ic_finger_print)
    }

    /**
     * Public, so callers can check it before calling startListening.
     */
    val isFingerprintAuthAvailable: Boolean
        get() = fingerprintMgr.isHardwareDetected && fingerprintMgr.hasEnrolledFingerprints()

    fun cancel() {
        // A second cancel(), or one before startListening, finds no signal and changes nothing.
        if (cancellationSignal != null) {
            // Set before cancel() so the error that cancelling raises is ignored in
            // onAuthenticationError.
            cancelled = true
            cancellationSignal?.cancel()
            cancellationSignal = null
        }
    }

    /**
     * Display the error to the user and restore the default state after a delay.
     *
     * @param errorMsg The error message to display.
     */
    private fun showError(errorMsg: CharSequence?) {
        icon.setImageResource(R.drawable.ic_finger_print_error)
        errorTextView.text = errorMsg
        errorTextView.setTextColor(ContextCompat.getColor(errorTextView.context, R.color.red))
        // Dropping the pending reset restarts the 1000 ms timer, so an earlier error's reset
        // cannot clear a newer message.
        errorTextView.removeCallbacks(resetRunnable)
        errorTextView.postDelayed(resetRunnable, ERROR_DELAY_MILLIS)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        // Only this callback checks cancelled; onAuthenticationFailed and onAuthenticationHelp
        // always show their message.
        if (!cancelled) {
            showError(errString)
            // Posted on the icon rather than the text view, so removing resetRunnable never
            // cancels it; onReset fires 1000 ms after every error that is not cancelled.
            icon.postDelayed({ callback.onReset() }, ERROR_DELAY_MILLIS)
        }
    }

    override fun onAuthenticationFailed() {
        // A fingerprint that did not match: the message shows and then resets, but the callback is
        // not told.
        showError(errorTextView.context?.resources?.getString(R.string.finger_print_failed))
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) = showError(helpString)

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        // A pending error reset would otherwise overwrite the success message.
        errorTextView.removeCallbacks(resetRunnable)
        errorTextView.setTextColor(ContextCompat.getColor(errorTextView.context, R.color.green))
        errorTextView.text = errorTextView.resources.getText(R.string.finger_print_success)
        icon.setImageResource(R.drawable.ic_finger_print_success)
        icon.postDelayed({ callback.onSuccess() }, SUCCESS_DELAY_MILLIS)
    }

    /**
     * Initialized at construction like any other property, so it exists before the platform can
     * deliver a callback.
     */
    private val resetRunnable: Runnable = Runnable {
        icon.setImageResource(R.drawable.ic_finger_print)
        val resetColor = ContextCompat.getColor(errorTextView.context, R.color.dark_grey_blue)
        errorTextView.setTextColor(resetColor)
        val messageDefault = errorTextView.resources.getText(R.string.use_finger_print_to_login)
        // Both branches show the same text, but the resource version keeps any styling that
        // toString() dropped.
        errorTextView.text = if (defaultMessage.contentEquals(messageDefault)) messageDefault else defaultMessage
    }

    interface Callback {
        fun onSuccess()
        fun onReset()
    }
}
