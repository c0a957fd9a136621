/*
 * Builds an error dialog that sits at the top of the screen and closes itself after three seconds.
 * Callers configure it through chained setters or the companion factories, and all of these only
 * store fields. createDialog reads the fields when the dialog is built: it inflates the layout,
 * picks the message, styles the window, and schedules dismissal followed by dismissCallback. Key
 * events are all consumed, so the timer is the intended way to close it.
 */
package com.lornevo.android.presentation.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.utilities.lib.dialog.DialogItem

class ErrorDialog: DialogItem() {

    /**
     * Nullable only so that createDialog can reject a missing layout; setLayoutId accepts any id,
     * but the layout must contain tvMessage.
     */
    private var layoutId: Int? = R.layout.dialog_error
    /**
     * The default no-op lets createDialog invoke the callback without a null check.
     */
    private var dismissCallback: () -> Unit = {}
    private var message: String? = null
    private var messageResId: Int? = null

    companion object {
        fun create() = ErrorDialog()

        /**
         * This yields the same layout as create(), but sets it explicitly.
         */
        fun newInstance(): ErrorDialog {
            return create().setLayoutId(R.layout.dialog_error)
        }
    }

    override fun createDialog(context: Context): Dialog {
        // Every dialog starts with the plain error layout; setLayoutId replaces it.
        layoutId ?: throw IllegalArgumentException("LayoutId cant be null")
        val builder: AlertDialog.Builder
        val inflater = LayoutInflater.from(context)
        // The view is inflated without a parent because AlertDialog attaches it through setView.
        val view = inflater.inflate(layoutId!!, null)

        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)!!
        // A resource id takes priority over a plain message; e.g. if both are set, the resource
        // string is shown, and if neither is set, the text is null and the view shows nothing.
        val errorMessage = if (messageResId == null) message else context.getString(messageResId!!)
        tvMessage.text = errorMessage

        builder = AlertDialog.Builder(context)
                .setView(view)
        val errorDialog = builder.create()

        errorDialog.setCancelable(false)
        errorDialog.setCanceledOnTouchOutside(true)
        // With no dimming, a transparent background and top gravity, only the inflated layout's
        // own content is visible, and it shows over the screen.
        errorDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        errorDialog.window?.attributes?.windowAnimations = R.style.ErrorDialogAnimation
        errorDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        errorDialog.window?.setGravity(Gravity.TOP)
        // Consume every key event so the back key cannot dismiss the dialog
        errorDialog.setOnKeyListener{ dialog, keyCode, event -> true }

        // Handler() binds to the calling thread's Looper, so createDialog must run on such a
        // thread; after 3000 ms it dismisses and invokes the callback even if the dialog was
        // already closed another way.
        Handler().postDelayed({
            errorDialog.dismiss()
            dismissCallback.invoke()
        }, 3000)
        return errorDialog
    }

    /**
     * Setters return this for chaining and only take effect at the next createDialog.
     */
    fun setLayoutId(layoutId: Int): ErrorDialog {
        this.layoutId = layoutId
        return this
    }

    fun setDismissCallback(callback: () -> Unit): ErrorDialog {
        dismissCallback = callback
        return this
    }

    fun setMessage(message: String?): ErrorDialog {
        this.message = message
        return this
    }

    fun setMessageResId(messageResId: Int): ErrorDialog {
        this.messageResId = messageResId
        return this
    }
}
