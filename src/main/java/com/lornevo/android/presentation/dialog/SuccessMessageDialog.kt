/*
 * Shows a success message at the top of the screen that closes itself after three seconds and then
 * calls the optional listener. createDialog inflates a fixed layout and fills tvMessage from
 * message.resolve(context). It then applies the same window styling, key handling and timer as
 * ErrorDialog, but uses the support AlertDialog.
 */
package com.lornevo.android.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.utilities.lib.dialog.DialogItem

class SuccessMessageDialog(private val message: MessageText,
                           private val listener: SuccessDialogListener?) : DialogItem() {

    override fun createDialog(context: Context): Dialog {
        val builder: AlertDialog.Builder
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_message_success, null)

        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)!!
        // The text comes from resolve with the current context, so a resource-based message is
        // looked up only when the dialog is built.
        tvMessage.text = message.resolve(context)
        builder = AlertDialog.Builder(context)
                .setView(view)
        builder.setCancelable(false)
        val errorDialog = builder.create()

        errorDialog.setCancelable(false)
        errorDialog.setCanceledOnTouchOutside(true)
        // The window is dereferenced with !!, so these calls assume AlertDialog.create has
        // supplied one.
        errorDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        errorDialog.window!!.attributes.windowAnimations = R.style.ErrorDialogAnimation
        errorDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        errorDialog.window!!.setGravity(Gravity.TOP)
        // Consume every key event so the back key cannot dismiss the dialog
        errorDialog.setOnKeyListener { dialog, keyCode, event -> true }

        // The Handler binds to the calling thread's Looper; after 3000 ms it dismisses the dialog
        // and calls onDismiss, with a null listener simply skipped.
        Handler().postDelayed({
            errorDialog.dismiss()
            listener?.onDismiss()
        }, 3000)
        return errorDialog
    }

    /**
     * onDismiss is called once, from the timer, not from other ways of closing the dialog.
     */
    interface SuccessDialogListener {
        fun onDismiss()
    }
}
