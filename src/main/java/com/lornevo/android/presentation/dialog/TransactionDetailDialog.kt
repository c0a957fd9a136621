/*
 * Shows one TransactionRecord in a read-only detail dialog whose theme is chosen when the dialog
 * is constructed. show() puts the record in the arguments bundle, and onViewCreated reads it back.
 * It fills the type, amount, date and status, then reveals extra view groups for withdraw,
 * buy/sell or deposit records. The copy buttons read text back from the views. The check action
 * dismisses the dialog and passes the txId and coin code to the first host that implements
 * TransactionCheckListener.
 */
package com.lornevo.android.presentation.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.copyToClipboard
import com.lornevo.android.common.resource.getColorCompat
import com.lornevo.android.common.resource.resolveThemeAttr
import com.lornevo.android.data.response.TransactionRecord
import com.lornevo.android.usecase.ServiceLocator
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionDetailDialog : DialogFragment() {

    init {
        // The style has to be in place before the dialog is built, so it is set at construction.
        // Only the exact value "dark" picks the dark theme, and any other value falls back to
        // light.
        setStyle(DialogFragment.STYLE_NORMAL, when (ServiceLocator.Companion.localSource.getCurrentTheme()) {
            "dark" -> R.style.Theme_App_Dark
            else -> R.style.Theme_App_Light
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The system-bar flag and statusBarColor exist only from API 21, and the window paints the
        // status bar colour only when that flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.window?.statusBarColor = context?.resolveThemeAttr(R.attr.backgroundColor)!!
        }
        return dialog
    }

    /**
     * The dialog's view, or IllegalStateException when there is none yet or any more.
     */
    private fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tapping outside does not close the dialog. The transparent window background lets the
        // layout's own background show.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        return inflater.inflate(R.layout.dialog_transaction_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or no record, only the close button below gets wired, and the fields
        // keep their layout defaults.
        arguments?.let { bundle ->
            val transactionRecord = bundle.getParcelable<TransactionRecord>(EXTRA_KEY_DATA)
            transactionRecord?.apply {
                // Locale.US keeps the digits and separators fixed whatever the device language is,
                // and the result is precise to the minute.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

                requireView().findViewById<TextView>(R.id.tvType)!!.text =
                        getString(R.string.text_value_with_code, getString(ViewHelper.getTypeLabelRes(transactionType)), coin?.code)
                requireView().findViewById<TextView>(R.id.tvAmount)!!.text =
                        getString(R.string.text_value_with_code, amount, coin?.code)
                requireView().findViewById<TextView>(R.id.tvDate)!!.text =
                        createdAt?.let { dateFormat.format(it) }
                requireView().findViewById<TextView>(R.id.tvStatus)!!.run {
                    text = getString(ViewHelper.getStatusLabelRes(status))
                    setTextColor(this.context.getColorCompat(ViewHelper.getStatusColorRes(status)))
                }

                // Upper-casing makes the match case-insensitive, so "withdraw" is treated like
                // "WITHDRAW". A null or unknown type shows only the common fields set above.
                when (transactionType?.toUpperCase()) {
                    "WITHDRAW" -> {
                        requireView().findViewById<Group>(R.id.groupWithdraw)!!.visibility = View.VISIBLE
                        requireView().findViewById<Group>(R.id.groupFee)!!.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvFee)!!.text =
                                getString(R.string.text_value_with_code, exchangeFee, coin?.code)

                        requireView().findViewById<TextView>(R.id.tvAddress)!!.text = toAddress

                        // The check link is shown only when txId is non-empty and is not the
                        // literal "INTERNAL".
                        if (!TextUtils.isEmpty(txId) && txId != "INTERNAL") {
                            requireView().findViewById<TextView>(R.id.tvCheckTransaction)!!.visibility = View.VISIBLE
                        }
                    }
                    "BUY",
                    "SELL" -> {
                        // A null isOwner counts as false. The trade group is always shown, and the
                        // fee text is set even when its group stays hidden.
                        if (isOwner == true) {
                            requireView().findViewById<Group>(R.id.groupFee)!!.visibility = View.VISIBLE
                        }
                        requireView().findViewById<Group>(R.id.groupTrade)!!.visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.tvFee)!!.text =
                                getString(R.string.text_value_with_code, exchangeFee, coin?.code)
                        requireView().findViewById<TextView>(R.id.tvPartner)!!.text = account
                        requireView().findViewById<TextView>(R.id.tvTradeID)!!.text = tradeId
                    }

                    "DEPOSIT" -> {
                        if (!TextUtils.isEmpty(txId) && txId != "INTERNAL") {
                            requireView().findViewById<TextView>(R.id.tvCheckTransaction)!!.visibility = View.VISIBLE
                        }
                    }
                }

                // The copy actions are wired for every type and copy whatever the view shows when
                // clicked, not the record's fields.
                requireView().findViewById<TextView>(R.id.tvCopyAddress)!!.setOnClickListener {
                    context?.copyToClipboard(requireView().findViewById<TextView>(R.id.tvAddress)!!.text.toString())
                }
                requireView().findViewById<TextView>(R.id.tvCopyTradeID)!!.setOnClickListener {
                    context?.copyToClipboard(requireView().findViewById<TextView>(R.id.tvTradeID)!!.text.toString())
                }
                // The listener holds the record and the dialog, so it can forward the txId and
                // coin code when clicked.
                requireView().findViewById<TextView>(R.id.tvCheckTransaction)!!.setOnClickListener(CheckTransactionClickListener(this, this@TransactionDetailDialog))
            }
        }

        // This is wired outside the arguments block, so the dialog can be closed even without a
        // record.
        requireView().findViewById<TextView>(R.id.tvClose)!!.setOnClickListener { dismiss() }
    }

    private class CheckTransactionClickListener(val record: TransactionRecord,
                                                val dialog: TransactionDetailDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
            // If no host implements TransactionCheckListener, the click only closes the dialog.
            dialog.findCallback()?.onCheckTransaction(record.txId, record.coin?.code)
        }
    }

    // The host handling the check action may be the parent fragment, the activity or the context.
    private fun findCallback(): TransactionCheckListener? {
        // The parent fragment is tried first, so a dialog shown from a child fragment manager
        // reports to that fragment before the activity.
        return parentFragment as? TransactionCheckListener
                ?: activity as? TransactionCheckListener
                ?: context as? TransactionCheckListener
    }

    companion object {
        private const val EXTRA_KEY_DATA = "EXTRA_KEY_DATA"

        /**
         * Because the record travels in the arguments bundle rather than a field, it is still
         * there when the fragment is recreated.
         */
        fun show(manager: FragmentManager, transactionRecord: TransactionRecord) {
            val args = Bundle()

            val dialog = TransactionDetailDialog()
            args.putParcelable(EXTRA_KEY_DATA, transactionRecord)

            dialog.arguments = args
            dialog.show(manager, "transaction-detail")
        }
    }

    interface TransactionCheckListener {
        fun onCheckTransaction(txId: String?, unitCode: String?)
    }
}
