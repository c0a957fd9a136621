/*
 * Collects the reset code and a new password entered twice, checks them locally and hands them to
 * the host. The host calls check() each time it has sent a code. That sets codeJustSent and starts
 * a CountDownTimer: its ticks relabel the resend link, and its finish clears the flag, so resend
 * taps are ignored until the code expires. If check() arrives before the view exists,
 * onViewCreated starts the countdown instead. The timer is cancelled with the view, and every host
 * call goes through the listener lookup, so a host that implements no listener gets nothing.
 */
package com.lornevo.android.presentation.login.fragments

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ErrorDialog
import com.lornevo.android.usecase.ServiceLocator
import com.lornevo.android.util.input.Validator

/**
 * Second step of password recovery: the code sent by the recovery request and the new password,
 * entered twice. The host sends the request and can ask for the code
 * again.
 */
class ResetPasswordFragment : BaseFragment2() {

    /**
     * Implemented by the host; onLoginClicked is raised only when the success dialog is dismissed.
     */
    interface ResetPasswordListener {
        fun onResetPassword(newPassword: String, code: String)
        fun onResendCode()
        fun onLoginClicked()
    }

    companion object {
        fun newInstance(): ResetPasswordFragment {
            val fragment = ResetPasswordFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private var edtCode: EditText? = null
    private var edtNewPassword: EditText? = null
    private var edtConfirmPassword: EditText? = null
    private var tvResend: TextView? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * True while a freshly sent code blocks "resend"; set by check() even before the view exists.
     */
    private var codeJustSent = false

    // Host lookup order: parent fragment, then activity, then context
    private val listener: ResetPasswordListener?
        get() = parentFragment as? ResetPasswordListener ?: activity as? ResetPasswordListener
                ?: context as? ResetPasswordListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_reset_password, container, false)
        edtCode = root.findViewById(R.id.edtCode)
        edtNewPassword = root.findViewById(R.id.edtNewPassword)
        edtConfirmPassword = root.findViewById(R.id.edtConfirmPassword)
        // The tap is dropped rather than the link disabled, so the link stays tappable but does
        // nothing during the countdown.
        tvResend = root.findViewById<TextView>(R.id.tvResend)!!.apply {
            setOnClickListener {
                if (!codeJustSent) {
                    listener?.onResendCode()
                }
            }
        }
        root.findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener { submit() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // check() may have run before the view existed; the countdown starts now in that case.
        if (codeJustSent) {
            startCountdown()
        }
    }

    /**
     * Cancelling leaves codeJustSent set if the count was still running, so a recreated view
     * restarts a full countdown in onViewCreated.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Called by the host each time a code has been sent: blocks "resend" for the code's lifetime
     * (the home config's verify-code expiry, in seconds).
     */
    fun check() {
        codeJustSent = true
        if (view != null) {
            startCountdown()
        }
    }

    private fun startCountdown() {
        // With no home config the expiry is 0 seconds, and CountDownTimer then calls onFinish at
        // once, clearing the flag straight away. Example: 60 gives a 60000 ms timer that ticks
        // every 1000 ms.
        val seconds = ServiceLocator.Companion.getLocalSource().getHomeConfig()?.verifyCodeExpireTime ?: 0L
        // Cancelling any running timer makes a second check() restart the count instead of running
        // two timers against the same label.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining milliseconds are divided by 1000 with integer division, so 59400 ms
                // shows 59.
                tvResend?.text = getString(R.string.count_down_second, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                codeJustSent = false
                tvResend?.text = getString(R.string.label_send)
            }
        }.start()
    }

    private fun submit() {
        val code = edtCode?.text?.toString() ?: ""
        val newPassword = edtNewPassword?.text?.toString() ?: ""
        val confirmPassword = edtConfirmPassword?.text?.toString() ?: ""
        // Checks run in this order and only the first failure is reported: with every field empty
        // the user sees only the code message.
        val error = when {
            TextUtils.isEmpty(code) -> R.string.otp_security_code
            TextUtils.isEmpty(newPassword) -> R.string.password_empty
            !Validator.INSTANCE.isValidPassword(newPassword) -> R.string.invalid_password
            newPassword != confirmPassword -> R.string.new_password_not_match
            else -> null
        }
        if (error != null) {
            showDialog(ErrorDialog.create().setMessageResId(error))
            return
        }
        // Nothing is sent when no host implements the listener.
        listener?.onResetPassword(newPassword, code)
    }

    /**
     * The password is changed; closing the dialog goes back to the login screen.
     */
    fun showSuccessDialog() {
        showDialog(
            ErrorDialog.create()
                .setLayoutId(R.layout.dialog_success)
                .setMessageResId(R.string.password_changed_successfully)
                .setDismissCallback { listener?.onLoginClicked() }
        )
    }
}
