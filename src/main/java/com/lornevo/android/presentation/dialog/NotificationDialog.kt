/*
 * Builds a non-cancellable notification dialog from a MessageText and places it at the top of the
 * screen without dimming, on a transparent background and with its own window animation. It
 * consumes every key event, so neither back nor an outside touch closes it. Instead, a Handler
 * posts a DismissTask that dismisses it 3000 ms after creation.
 */
package com.lornevo.android.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.utilities.lib.dialog.DialogItem

class NotificationDialog(private val message: MessageText) : DialogItem() {
    override fun createDialog(context: Context): Dialog {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_notification, null)

        val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)!!
        tvMessage.text = message.resolve(context)

        val builder = AlertDialog.Builder(context).setView(dialogView)

        builder.setCancelable(false)

        return builder.create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window!!.attributes.windowAnimations = R.style.ErrorDialogAnimation
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window!!.setGravity(Gravity.TOP)

            setOnKeyListener(NotificationKeyListener)

            // The Handler binds to the looper of the thread calling createDialog, so that thread
            // needs one. The delay counts from creation, not from when the dialog is shown.
            Handler().postDelayed(DismissTask(this), 3000)
        }
    }

    private class DismissTask(private val dialog: AlertDialog) : Runnable {
        override fun run() {
            dialog.dismiss()
        }
    }

    private object NotificationKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
            return true
        }
    }
}
