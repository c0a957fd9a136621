/*
 * Builds a one-button dialog showing a resolved title and message that only the close text can
 * dismiss, since back, outside touches and every key event are blocked. Clicking close dismisses
 * the dialog first and then notifies the optional OnConfirmListener, while the optional
 * dismissCallback runs from onDismiss.
 */
package com.lornevo.android.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.utilities.lib.dialog.DialogItem

class OkDialog @JvmOverloads constructor(private val title: MessageText,
               private val message: MessageText,
               private val listener: OnConfirmListener? = null,
               private val dismissCallback: (() -> Unit)? = null) : DialogItem() {

    override fun createDialog(context: Context): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ok, null)

        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)!!
        val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)!!
        val tvClose = dialogView.findViewById<TextView>(R.id.tvClose)!!
        tvTitle.text = title.resolve(context)
        tvMessage.text = message.resolve(context)

        return AlertDialog.Builder(context).setView(dialogView).create().apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            tvClose.setOnClickListener(OkClickListener(this, this@OkDialog, tvClose))
            setOnKeyListener(OkKeyListener)
        }
    }

    /**
     * Overrides DialogItem's dismiss hook; the callback is optional and is skipped when null.
     */
    override fun onDismiss(di: DialogInterface?) {
        dismissCallback?.invoke()
    }

    private class OkClickListener(
            private val dialog: AlertDialog,
            private val owner: OkDialog,
            private val view: TextView
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.dismiss()
            // The listener is read from the owner, so it fires after dismiss has been requested,
            // and it fires even when no dismissCallback is set.
            owner.listener?.onConfirm()
        }
    }

    private object OkKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean = true
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
