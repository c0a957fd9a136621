/*
 * Shows one trade's details and lets the user act on it, reading everything from a TransactionHost
 * found on the parent fragment, the activity or the context. showTransactionDetails fills the
 * amount, price, quantity, status and payment method list, starts a TransactionEndTimer, then
 * picks buyer or seller button labels from the transaction status. Each later refresh re-reads the
 * host, so the host must already hold the current transaction when one is called. The two action
 * buttons use isSelected as their enabled flag, and a click turns the button's visible label back
 * into an action code for the host. The timers, the chosen payment method and a bitmap awaiting
 * storage permission are the state kept between calls.
 */
package com.lornevo.android.presentation.transaction.fragments.transaction

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.support.constraint.Group
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.R.id as ViewIds
import com.lornevo.android.common.ImageFileUtils
import com.lornevo.android.common.NumberFormatter
import com.lornevo.android.common.ViewAnimations
import com.lornevo.android.common.resource.copyToClipboard
import com.lornevo.android.common.resource.showToast
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.QrCodeDialog
import com.lornevo.android.presentation.transaction.fragments.paymentmethod.PaymentMethodDetailItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * The fragment is its own listener for list item clicks, view clicks and QR dialog bitmaps, so
 * each callback below works out for itself which view or item fired.
 */
class TransactionDetailFragment : BaseFragment2(), FlexibleAdapter.OnItemClickListener, View.OnClickListener, QrCodeDialog.BitmapCallback {

    /**
     * Contract the enclosing screen implements; every property is read fresh through findHost on
     * each use, so the host may swap the transaction or items and the next refresh shows them.
     */
    interface TransactionHost {
        val transaction: TransactionModel?
        val items: List<IFlexible<*>>?
        fun onActionSelected(action: Int?)
        fun onRatingSubmitted(rating: Int?)
        fun onWaitingPayment()
        fun onPaymentTimedOut()
        fun onTransactionExpired()
    }

    /**
     * Set once the trade is over (timer end, completed or closed status, or
     * onTransactionCompleted); while true, TransactionEndTimer.onTick stops writing the remaining
     * time, so the end text is not overwritten.
     */
    var finished = false
    /**
     * Built on first access from whatever list the host returns at that moment; onItemClick
     * indexes the host's items with adapter positions, so both must stay the same list in the same
     * order.
     */
    private val adapter by lazy {
        FlexibleAdapter<IFlexible<*>>(findHost()?.items, this)
    }
    /**
     * Tracks whether groupExpand is open; it starts true and flips on each arrow click to set the
     * arrow's rotation.
     */
    private var expanded = true
    /**
     * Holds the QR bitmap while storage permission is being requested, so handlePermissionResult
     * can still save it; saveQrCode clears it.
     */
    private var pendingBitmap: Bitmap? = null
    /**
     * Adapter position of the chosen payment method, or -1 while none has been chosen.
     */
    private var selectedIndex = -1
    private var countdownTimer: CountDownTimer? = null
    private var expiryTimer: CountDownTimer? = null

    companion object

    /**
     * Counts down to the payment deadline, writing mm:ss into tvTime on each tick and, at zero,
     * marking the fragment finished and letting updateStatusActions react to the current status.
     * It reaches the view only through null-safe view lookups, so ticks after the view is gone
     * write nothing.
     */
    class TransactionEndTimer(private val totalMillis: Long, millisInFuture: Long, countDownInterval: Long, private val fragment: TransactionDetailFragment) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            fragment.finished = true
            fragment.view?.findViewById<TextView>(ViewIds.tvTime)?.text = fragment.getString(R.string.end_time_transaction)
            fragment.view?.findViewById<TextView>(ViewIds.tvTime)?.isSelected = true
            fragment.updateStatusActions()
        }

        override fun onTick(millisUntilFinished: Long) {
            if (!fragment.finished) {
                // Whole minutes and leftover seconds from the remaining milliseconds; for 125 000
                // ms this gives 2 and 5, shown as 02 and 05.
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                fragment.view?.findViewById<TextView>(ViewIds.tvTime)?.text =
                    fragment.getString(R.string.minute_second, fragment.padTwoDigits(minutes), fragment.padTwoDigits(seconds))
            }
        }
    }

    private fun padTwoDigits(value: Long): String {
        // Left-pads single digits: 5 becomes "05", while 10 and above pass through unchanged.
        return if (value > 9) value.toString() else "0$value"
    }

    /**
     * Looks for the host on the parent fragment first, then the activity, then the context, and
     * returns null if none implements TransactionHost; callers then skip their host work.
     */
    private fun findHost(): TransactionHost? {
        return (parentFragment as? TransactionHost)
            ?: (activity as? TransactionHost)
            ?: (context as? TransactionHost)
    }

    private fun onCloseClicked(value: String) {
        // Maps the button label back to an action code by comparing it with the localized strings,
        // so the labels set in applySellerActions and applyBuyerActions must be exactly these
        // resources; for example, a right button reading label_paid sends 3.
        val action = when (value) {
            getString(R.string.label_cancel) -> 2
            getString(R.string.label_paid) -> 3
            getString(R.string.label_received) -> 5
            getString(R.string.label_dispute) -> 4
            getString(R.string.label_complain) -> 6
            else -> null
        }
        // An unmatched label still reaches the host, as a null action.
        findHost()?.onActionSelected(action)
    }

    private fun saveQrCode(bitmap: Bitmap?) {
        // The current time in milliseconds keeps file names distinct between saves.
        val filename = "QRCode-" + System.currentTimeMillis() + ".jpg"
        val path = ImageFileUtils.saveBitmapToDownloads(context, bitmap, filename)
        // Only a non-empty path from the helper counts as success and shows the toast; the pending
        // bitmap is cleared either way.
        if (!path.isNullOrEmpty()) {
            activity?.let { context ->
                context.showToast(getString(R.string.download_success))
            }
        }
        pendingBitmap = null
    }

    private fun bindClickListeners() {
        // requireView throws before the view exists, so this must run from onViewCreated or later.
        requireView().findViewById<ImageView>(ViewIds.ivArrow)!!.setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnLeft)!!.setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnRight)!!.setOnClickListener(this)
        requireView().findViewById<Button>(ViewIds.btnRate)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvTradeIdValue)!!.setOnClickListener(this)
    }

    private fun updateStatusText() {
        // The text comes from the last history entry's statusName, not from transaction.status; an
        // empty history or an unknown name leaves the status text null.
        requireView().findViewById<TextView>(ViewIds.tvStatus)!!.text =
            when (findHost()?.transaction?.history?.lastOrNull()?.statusName) {
                "completed" -> getString(R.string.status_finished)
                "closed" -> getString(R.string.status_canceled)
                "timeout" -> getString(R.string.status_time_out)
                "expired" -> getString(R.string.status_expired)
                "complain" -> getString(R.string.status_complain)
                "paid" -> getString(R.string.status_paid)
                "disputed" -> getString(R.string.status_disputed)
                "waiting payment" -> getString(R.string.status_waiting_payment)
                else -> null
            }
    }

    private fun startCountdown() {
        // Without a transaction or a payment window, no timer is started at all.
        val transaction = findHost()?.transaction ?: return
        val paymentTime = transaction.timeOfPayment ?: return
        val currentTime = System.currentTimeMillis()
        // Age of the trade since createdAt, or 0 when createdAt is missing, in which case the full
        // window is used.
        val timeDiff = findHost()?.transaction?.createdAt?.let { currentTime - it } ?: 0L
        // timeOfPayment is multiplied by 1000 and the age is subtracted: a window of 900 with
        // createdAt 60 000 ms before now gives 840 000 ms, which shows as 14:00.
        val timeToPayment = paymentTime * 1000 - timeDiff
        // Any earlier countdown is cancelled first, so repeated calls to showTransactionDetails
        // leave only one timer writing tvTime.
        countdownTimer?.cancel()
        countdownTimer = TransactionEndTimer(timeToPayment, timeToPayment, 1000L, this)
        countdownTimer?.start()
    }

    /**
     * Starts a five-minute timer that does nothing per tick and stores it in expiryTimer so it can
     * be cancelled later.
     */
    private fun startExpiryTimer() {
        // Countdown of 5 minutes for the purpose of transaction expiry
        expiryTimer = object : CountDownTimer(5 * 60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}

            // When the five minutes end, the actions are hidden, the expired status is shown and
            // the host is told. Because requireView throws without a view, this timer is cancelled
            // in onDestroyView and onDetach.
            override fun onFinish() {
                requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.tvStatus)!!.text =
                    getString(R.string.status_expired)
                findHost()?.onTransactionExpired()
            }
        }.start()
    }

    private fun updateStatusActions() {
        // Runs when the payment countdown reaches zero; a null status, or any status other than
        // the two below, changes nothing.
        when (findHost()?.transaction?.status ?: return) {
            "waiting payment" -> {
                // Hide action buttons
                requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
                findHost()?.onWaitingPayment()
            }

            "paid" -> {
                // Show seller desired action button and hide the rest
                if (findHost()?.transaction?.account?.typeAccount == "Seller") {
                    // The left button becomes INVISIBLE rather than GONE, so it keeps its space
                    // and the right button stays in place.
                    requireView().findViewById<Button>(ViewIds.btnLeft)!!.visibility = View.INVISIBLE
                    requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = true
                } else {
                    requireView().findViewById<Button>(ViewIds.btnLeft)!!.isSelected = true
                    requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = false
                }
                // The time-out status text stays while the expiry timer started below runs.
                requireView().findViewById<TextView>(ViewIds.tvStatus)!!.text =
                    getString(R.string.status_time_out)
                findHost()?.onPaymentTimedOut()
                // Show the actions for 5 minutes then show the expired status
                startExpiryTimer()
            }
        }
    }

    private fun applySellerActions() {
        // The container is made visible first, and each branch below hides it again where needed;
        // a null status returns with the container left visible.
        requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.VISIBLE
        when (findHost()?.transaction?.status ?: return) {
            "waiting payment" -> {
                // If the transaction has expired, don't show actions
                val transaction = findHost()?.transaction
                // An isExpired of false or null both fall through to show the cancel and paid
                // buttons.
                if (transaction?.isExpired == true) {
                    requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
                    return
                }
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.text = getString(R.string.label_cancel)
                requireView().findViewById<Button>(ViewIds.btnRight)!!.text = getString(R.string.label_paid)
                // The paid button starts disabled; onItemClick enables it once a payment method is
                // picked.
                requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = false
            }

            "paid" -> {
                // Add button labels
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.text = getString(R.string.label_cancel)
                requireView().findViewById<Button>(ViewIds.btnRight)!!.text = getString(R.string.label_dispute)
                requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = false
                // The last history entry decides whether the trade reached this state through a
                // time-out from paid or an expiry after a time-out.
                findHost()?.transaction?.history?.lastOrNull()?.apply {
                    if (statusName == "timeout" && oldStatus == "paid") {
                        // If payment timed out, disable cancel while keeping dispute enabled
                        requireView().findViewById<Button>(ViewIds.btnLeft)!!.isSelected = false
                        requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = true
                    } else if (statusName == "expired" && oldStatus == "timeout") {
                        requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
                    }
                }
            }

            "disputed" -> {
                // Update labels and make sure they are visible
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.text = getString(R.string.label_cancel)
                requireView().findViewById<Button>(ViewIds.btnRight)!!.text = getString(R.string.label_complain)
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.isSelected = true
                requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = true
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.btnRight)!!.visibility = View.VISIBLE
            }

            "completed",
            "closed" -> {
                // Both timers are stopped and finished is set, so tvTime keeps the end text from
                // here on.
                countdownTimer?.cancel()
                expiryTimer?.cancel()
                // Hide actions

                finished = true
                view?.findViewById<TextView>(ViewIds.tvTime)?.text = getString(R.string.end_time_transaction)
                view?.findViewById<TextView>(ViewIds.tvTime)?.isSelected = true
                requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
            }

            "complain" -> {
                // Hide actions
                requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
            }
        }
    }

    private fun applyBuyerActions() {
        requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.VISIBLE
        // Has the same shape as applySellerActions, but the buyer's labels are dispute and
        // received while paid, and complain and received while disputed; a null status returns
        // with the container left visible.
        when (findHost()?.transaction?.status ?: return) {
            "paid" -> {
                // Show actions
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.visibility = View.VISIBLE
                // Add button labels
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.text = getString(R.string.label_dispute)
                requireView().findViewById<Button>(ViewIds.btnRight)!!.text = getString(R.string.label_received)
                // Dispute starts disabled while paid, and only the timeout branch below enables
                // it; received keeps the enabled state set in showTransactionDetails.
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.isSelected = false
                findHost()?.transaction?.history?.lastOrNull()?.apply {
                    if (statusName == "timeout" && oldStatus == "paid") {
                        // If payment timed out, disable received while keeping dispute enabled
                        requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = false
                        requireView().findViewById<Button>(ViewIds.btnLeft)!!.isSelected = true
                    } else if (statusName == "expired" && oldStatus == "timeout") {
                        requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
                    }
                }
            }

            "waiting payment" -> {
                // Hide actions
                requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
            }

            "disputed" -> {
                // Update labels and make sure they are visible
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.text = getString(R.string.label_complain)
                requireView().findViewById<Button>(ViewIds.btnRight)!!.text = getString(R.string.label_received)
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.btnRight)!!.visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.btnLeft)!!.isSelected = true
                requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = true
            }

            "completed",
            "closed" -> {
                countdownTimer?.cancel()
                expiryTimer?.cancel()
                // Hide actions

                finished = true
                view?.findViewById<TextView>(ViewIds.tvTime)?.text = getString(R.string.end_time_transaction)
                view?.findViewById<TextView>(ViewIds.tvTime)?.isSelected = true
                requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
            }

            "complain" -> {
                // Hide actions
                requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
            }
        }
    }

    /**
     * Called by QrCodeDialog with the bitmap to store; without write permission, the bitmap waits
     * in pendingBitmap and the request uses code 0.
     */
    override fun onBitmapSelected(bitmap: Bitmap?) {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (hasPermissions(permissions)) {
            saveQrCode(bitmap)
        } else {
            pendingBitmap = bitmap
            requestPermissionsCompat(permissions, 0)
        }
    }

    override fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        // Only request code 0, the one sent from onBitmapSelected, is handled here; any other code
        // returns false.
        if (requestCode != 0) return false
        // A denial or an empty result saves nothing and leaves pendingBitmap set, yet the method
        // still returns true.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveQrCode(pendingBitmap)
        }
        return true
    }

    override fun onItemClick(position: Int): Boolean {
        // Every clicked item is assumed to be a PaymentMethodDetailItem.
        with(findHost()?.items?.get(position) as PaymentMethodDetailItem) {
            // Show QR code in dialog
            if (isSecondaryChecked) {
                // The secondary flag opens the QR dialog, whose chosen bitmap comes back through
                // onBitmapSelected.
                showDialog(QrCodeDialog(paymentMethod.qrCode, this@TransactionDetailFragment))
            }
            // Check payment method
            if (isPrimaryChecked) {
                // Payment method selection is only available for a transaction with pending payment that has not expired
                val transaction = findHost()?.transaction
                val pendingPayment = transaction?.status == "waiting payment"
                val notExpired = transaction?.isExpired == false
                // Selection needs a new position on a trade still waiting for payment and known
                // not to be expired, so a null isExpired blocks it. For example, picking index 2
                // after index 0 clears item 0, marks item 2 and redraws both rows.
                if (position >= 0 && selectedIndex != position && pendingPayment && notExpired) {
                    if (selectedIndex != -1) {
                        (findHost()?.items?.get(selectedIndex) as PaymentMethodDetailItem).isSelected = false
                        // The old row is redrawn so its selected look is cleared.
                        adapter.notifyItemChanged(selectedIndex)
                    }
                    isSelected = true
                    selectedIndex = position
                    adapter.notifyItemChanged(position)
                    // Change button state to indicate that an item has been selected
                    requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = true
                }
            }
        }
        // Every click is reported as handled, whether or not anything changed.
        return true
    }

    fun showTransactionDetails() {
        view?.findViewById<CardView>(ViewIds.cvTransactionInfo)?.visibility = View.VISIBLE

        // Both buttons start enabled; the role methods called below then disable what does not
        // apply.
        requireView().findViewById<Button>(ViewIds.btnLeft)!!.isSelected = true
        requireView().findViewById<Button>(ViewIds.btnRight)!!.isSelected = true

        val transaction = findHost()?.transaction
        val currencyCode = transaction?.currency?.code
        val coinCode = transaction?.coin?.code
        requireView().findViewById<TextView>(ViewIds.tvAmount)!!.text = getString(
            R.string.text_value_with_code,
            NumberFormatter.formatWithDigits(transaction?.amount, transaction?.currency?.roundTo),
            currencyCode
        )
        requireView().findViewById<TextView>(ViewIds.tvTradeIdValue)!!.text = transaction?.tradeId
        requireView().findViewById<TextView>(ViewIds.tvPrice)!!.text = getString(R.string.transaction_price_parentheses, currencyCode)
        requireView().findViewById<TextView>(ViewIds.tvPriceValue)!!.text =
            NumberFormatter.formatWithDigits(transaction?.price, transaction?.currency?.roundTo)
        requireView().findViewById<TextView>(ViewIds.tvQuantity)!!.text = getString(R.string.transaction_quantity_parentheses, coinCode)
        requireView().findViewById<TextView>(ViewIds.tvQuantityValue)!!.text = NumberFormatter.formatTrimmed(transaction?.quantity)
        // tvTime's selected look follows isExpired, with null counting as not expired.
        view?.findViewById<TextView>(ViewIds.tvTime)?.isSelected = transaction?.isExpired ?: false
        updateStatusText()

        requireView().findViewById<RecyclerView>(ViewIds.rcvPaymentMethod)!!.also { rcv ->
            rcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // With nested scrolling off, the list moves with the surrounding scroll content
            // instead of scrolling on its own.
            rcv.isNestedScrollingEnabled = false
            rcv.adapter = adapter
        }
        // If the transaction has expired while waiting for payment or paid, don't start timer and apply actions
        val expired = transaction?.isExpired == true
        val waitingPayment = transaction?.status == "waiting payment"
        // An expired trade in waiting or paid status keeps its details shown but gets no countdown
        // and no role actions.
        if (expired && (waitingPayment || transaction?.status == "paid")) return
        // Start transaction timer
        startCountdown()
        // Only the exact value "Buyer" takes the buyer path; any other value, including null, gets
        // the seller buttons.
        if (findHost()?.transaction?.account?.typeAccount == "Buyer") {
            applyBuyerActions()
        } else {
            applySellerActions()
        }
    }

    /**
     * Puts the screen into its finished state: the status text is refreshed, the actions are
     * hidden, the rating is shown to sellers only, the timers are stopped and the end text is
     * written.
     */
    fun onTransactionCompleted() {
        updateStatusText()
        // Hide action buttons
        requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE

        if (findHost()?.transaction?.account?.typeAccount == "Seller") {
            requireView().findViewById<LinearLayout>(ViewIds.containerRating)!!.visibility = View.VISIBLE
        }
        countdownTimer?.cancel()
        expiryTimer?.cancel()
        // Hide actions and update end time text

        finished = true
        view?.findViewById<TextView>(ViewIds.tvTime)?.text = getString(R.string.end_time_transaction)
        view?.findViewById<TextView>(ViewIds.tvTime)?.isSelected = true
    }

    fun hideRateButton() {
        requireView().findViewById<Button>(ViewIds.btnRate)!!.visibility = View.GONE
    }

    fun hideActionsAndRating() {
        // Hide action buttons
        requireView().findViewById<LinearLayout>(ViewIds.containerAction)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.containerRating)!!.visibility = View.GONE
        updateStatusText()
    }

    /**
     * After a rating is sent, the rating panel is hidden and the role actions are rebuilt from the
     * current status, which for completed or closed hides them again.
     */
    fun refreshAfterRating() {
        updateStatusText()
        requireView().findViewById<LinearLayout>(ViewIds.containerRating)!!.visibility = View.GONE

        if (findHost()?.transaction?.account?.typeAccount == "Buyer") {
            applyBuyerActions()
        } else {
            applySellerActions()
        }
    }

    override fun onClick(v: View?) {
        // One handler serves every bound view, comparing the clicked view in the order arrow,
        // left, right, rate, trade id.
        val ivArrow = requireView().findViewById<ImageView>(ViewIds.ivArrow)!!
        if (v == ivArrow) {
            requireView().findViewById<Group>(ViewIds.groupExpand)!!.apply {
                // isShown decides the direction, so the group fades toward the opposite of what is
                // on screen.
                if (isShown) {
                    ViewAnimations.instance.fadeOut(this, null)
                } else {
                    ViewAnimations.instance.fadeIn(this, null)
                }
            }
            expanded = !expanded
            ViewAnimations.instance.rotateArrow(ivArrow, expanded, null)
        } else {
            val btnLeft = requireView().findViewById<Button>(ViewIds.btnLeft)!!
            if (v == btnLeft) {
                // A button that is not selected counts as disabled, and its click is ignored.
                if (btnLeft.isSelected) {
                    onCloseClicked(btnLeft.text.toString())
                }
            } else {
                val btnRight = requireView().findViewById<Button>(ViewIds.btnRight)!!
                if (v == btnRight) {
                    if (btnRight.isSelected) {
                        onCloseClicked(btnRight.text.toString())
                    }
                } else {
                    val btnRate = requireView().findViewById<Button>(ViewIds.btnRate)!!
                    if (v == btnRate) {
                        val ratingBar = requireView().findViewById<MaterialRatingBar>(ViewIds.ratingBar)!!
                        // The rating is sent as a whole number, with any fractional part of the
                        // bar dropped.
                        findHost()?.onRatingSubmitted(ratingBar.rating.toInt())
                    } else {
                        val tvTradeIdValue = requireView().findViewById<TextView>(ViewIds.tvTradeIdValue)!!
                        if (v == tvTradeIdValue) {
                            // Only the text before the first hyphen is copied, so "A12-B" copies
                            // "A12"; text without a hyphen is copied whole.
                            val rawTradeId = tvTradeIdValue.text.split('-')[0]
                            context?.copyToClipboard(rawTradeId)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timers so their callbacks do not run once the view is gone.
        countdownTimer?.cancel()
        expiryTimer?.cancel()
    }

    /**
     * Cancelling a CountDownTimer that is already stopped has no effect, so repeating the stop
     * here is harmless.
     */
    override fun onDetach() {
        super.onDetach()
        countdownTimer?.cancel()
        expiryTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView is usable here because onCreateView has already returned the inflated view.
        bindClickListeners()
        // A view made again (after the screens over the trade are popped) gets its details back,
        // which also starts the timers that onDestroyView stopped.
        if (findHost()?.transaction != null) showTransactionDetails()
    }
}
