/*
 * Asks for a code in a full-screen dialog, with the code typed into a CodeFragment found in
 * fragmentManager under R.id.codeView. The title, message and listener come through the
 * constructor, not the arguments. Close and cancel dismiss without calling the listener. Confirm
 * reads the code, passes it to onConfirm and then dismisses. Resend is shown only for one title,
 * and onDestroyView removes the CodeFragment.
 */
package com.lornevo.android.presentation.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.presentation.widgets.code.CodeFragment

@SuppressLint("ValidFragment")
class VerifyCodeDialog(private val title: String?,
                       private val message: String?,
                       val listener: VerifyCodeListener) : DialogFragment() {

    init {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialog)
    }

    // Used by the system when it restores the screen. onCreate then closes the dialog, as its
    // texts and listener are not saved.
    constructor() : this(null, null, object : VerifyCodeListener {
        override fun onResend() {}
        override fun onConfirm(code: String?) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dismissAllowingStateLoss lets the dismissal commit even if state has already been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * The dialog's view, or IllegalStateException when there is none yet or any more.
     */
    private fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_verify_code, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The CodeFragment is removed so it does not stay in fragmentManager after the dialog's
        // view is gone.
        val codeFragment = fragmentManager?.findFragmentById(R.id.codeView) as CodeFragment
        fragmentManager?.beginTransaction()?.remove(codeFragment)?.commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btnCancel)!!.setOnClickListener {
            dismiss()
        }

        // The resend link is made visible only when the title equals the otp_security_code string
        // text exactly. Its click listener below is wired either way.
        if (title == getString(R.string.otp_security_code)) {
            requireView().findViewById<TextView>(R.id.tvResend)!!.visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tvResend)!!.setOnClickListener {
            listener.onResend()
        }

        requireView().findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener {
            // The code is read when the button is clicked, and onConfirm runs before the dialog is
            // dismissed.
            val codeFragment = fragmentManager!!.findFragmentById(R.id.codeView) as CodeFragment
            listener.onConfirm(codeFragment.code)
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvTitle)!!.text = title
        requireView().findViewById<TextView>(R.id.tvMessage)!!.text = message

        val codeFragment = fragmentManager!!.findFragmentById(R.id.codeView) as CodeFragment
        // Sets the text colour of the embedded code entry to the dark_grey_blue colour.
        codeFragment.applyTextColor(R.color.dark_grey_blue)
    }

    interface VerifyCodeListener {
        fun onResend()
        /**
         * The code is whatever the CodeFragment holds, and it may be null.
         */
        fun onConfirm(code:String?)
    }
}
