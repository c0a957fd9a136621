/*
 * Drives the chat screen of a single trade. It shows a message list owned by the presenter, and
 * sends or loads messages by broadcasting intents to SmackConnectionService. It turns
 * TransactionListener callbacks about status changes into system messages in that list. Trade data
 * and payment items come from whichever of the parent fragment, activity or context implements
 * TransactionDataProvider, looked up again on every call. Photo attachments pass through a camera
 * or gallery choice, runtime permission checks and onActivityResult before presenter.uploadFile,
 * and image downloads pass through PreviewImageDialog, onBitmapReady and a storage permission.
 */
package com.lornevo.android.presentation.transaction.fragments.transaction

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.intercoinx.android.cn.R
import com.jakewharton.rxbinding.view.RxView
import com.lornevo.android.common.ImageFileUtils
import com.lornevo.android.common.UploadFileHelper
import com.lornevo.android.common.resource.shortAddress
import com.lornevo.android.data.model2.ChatConnectionStatus
import com.lornevo.android.data.model2.PaymentModel
import com.lornevo.android.data.model2.ReasonResponse
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.presentation.base.BaseFragment2
import com.lornevo.android.presentation.dialog.ConfirmTransactionDialog
import com.lornevo.android.presentation.dialog.MessageDialog
import com.lornevo.android.presentation.dialog.MessageText
import com.lornevo.android.presentation.dialog.OkDialog
import com.lornevo.android.presentation.dialog.PreviewImageDialog
import com.lornevo.android.presentation.dialog.TakePhotoDialog
import com.lornevo.android.presentation.dialog.VerifyCodeDialog
import com.lornevo.android.presentation.profile.security.advancePassword.AdvancePasswordActivity
import com.lornevo.android.presentation.transaction.adapter.MessageAdapter
import com.lornevo.android.presentation.transaction.fragments.paymentmethod.PaymentMethodDetailItem
import com.lornevo.android.presentation.transaction.model.TransactionParams
import com.lornevo.android.presentation.trusted.TrustedActivity
import com.lornevo.android.smack.SmackConnectionService
import com.lornevo.android.usecase.DataUseCase
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.fragment_transaction.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class TransactionFragment : BaseFragment2(), SwipeRefreshLayout.OnRefreshListener,
    ConfirmTransactionDialog.ConfirmListener,
    PreviewImageDialog.PreviewCallback,
    TakePhotoDialog.TakePhotoListener,
    MessageAdapter.ActionListener,
    TransactionDetailFragment.TransactionHost,
    TransactionListener {

    /**
     * Image chosen for upload: set before the camera starts so handleCapturedImage can find it
     * after the result, set from the gallery path, and cleared when the camera returns anything
     * but RESULT_OK.
     */
    private var photoFile: File? = null
    /**
     * Held across the storage permission request so handlePermissionResult can still save the
     * bitmap once the user grants access.
     */
    private var downloadBitmap: Bitmap? = null
    /**
     * URL of the image last opened in preview; the saved file name is derived from it, and when it
     * is null nothing is saved.
     */
    private var downloadFileName: String? = null

    /**
     * The first access fetches the ViewModel scoped to this fragment and attaches this view to it;
     * later accesses reuse the same instance, so attachView runs once per fragment instance.
     */
    private val presenter: TransactionPresenter by lazy {
        val presenter = ViewModelProviders.of(this).get(TransactionPresenter::class.java)
        presenter.attachView(this)
        presenter
    }

    /**
     * The adapter shares presenter.messages itself, not a copy, so every change to that list must
     * be followed by a notify call here.
     */
    private val adapterChat: MessageAdapter by lazy {
        MessageAdapter(context, presenter.messages, this)
    }

    /**
     * Implemented by the host (parent fragment, activity or context), which owns the trade record,
     * its payment items and closing the trade.
     */
    interface TransactionDataProvider {
        fun getTransactionData(): TransactionModel?
        fun onReasonsLoaded(reasons: List<ReasonResponse>)
        fun getPaymentItems(): List<IFlexible<*>>?
        fun getSellerPayment(): PaymentModel?
        fun closeTrade()
    }

    /**
     * Request codes for permissions and for activity results; the values within each set differ,
     * so handlePermissionResult and onActivityResult can route on them.
     */
    companion object {
        private const val REQUEST_CODE_CAMERA_PERMISSION = 1
        private const val REQUEST_CODE_GALLERY_PERMISSION = 2
        private const val REQUEST_CODE_TAKE_PHOTO = 0
        private const val REQUEST_CODE_SELECT_PHOTO = 3
        private const val REQUEST_CODE_ADVANCE_PASSWORD = 4
        private const val REQUEST_CODE_STORAGE_PERMISSION = 5

        /**
         * The bundle stays empty: this fragment reads no arguments and takes all its data through
         * getListener.
         */
        fun newInstance(): TransactionFragment {
            val bundle = Bundle()
            val fragment = TransactionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs only if some app can handle image capture, otherwise it does nothing. The target file
     * lives in the app's external pictures directory and is passed as a FileProvider content URI,
     * so the camera app writes the full image there instead of returning a thumbnail.
     */
    private fun launchCamera() {
        activity?.let { a ->
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(a.packageManager) != null) {
                val file = createImageFile(a)
                val uri = FileProvider.getUriForFile(a, "com.intercoinx.android.cn.fileprovider", file)
                photoFile = file
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO)
            }
        }
    }

    private fun openGallery() {
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also {
            startActivityForResult(it, REQUEST_CODE_SELECT_PHOTO)
        }
    }

    /**
     * Does nothing when photoFile is null. Otherwise it asks the media scanner to index the new
     * image so it appears in galleries, then shows loading while the presenter uploads it as a
     * multipart part.
     */
    private fun handleCapturedImage() {
        photoFile?.let { file ->
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).also { mediaScanIntent ->
                mediaScanIntent.data = Uri.fromFile(file)
                activity?.sendBroadcast(mediaScanIntent)
            }
            showLoading()
            presenter.uploadFile(UploadFileHelper.createMultipartPart(context!!, file))
        }
    }

    /**
     * When no rationale is needed (first request, or the user chose not to be asked again), the
     * system dialog is shown. After a plain earlier denial the rationale flag is true, and the
     * user gets the unavailable dialog instead of a second prompt.
     */
    private fun requestCameraPermission(activity: Activity) {
        val permission = arrayOf(Manifest.permission.CAMERA)
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(activity, permission, REQUEST_CODE_CAMERA_PERMISSION)
        } else {
            showCameraUnavailableDialog()
        }
    }

    /**
     * With read access already granted the gallery opens at once; otherwise the grant arrives in
     * handlePermissionResult, which opens the gallery then.
     */
    private fun requestGalleryPermission() {
        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
            openGallery()
        } else {
            val permission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            ActivityCompat.requestPermissions(activity!!, permission, REQUEST_CODE_GALLERY_PERMISSION)
        }
    }

    private fun showCameraUnavailableDialog() {
        showDialog(
            MessageDialog(
                MessageText(R.string.error_message_can_not_take_camera)
            )
        )
    }

    /**
     * The name is a 14-digit local time stamp to the second plus ".jpg", formatted with Locale.US
     * so the digits stay ASCII on every device locale.
     */
    private fun createImageFile(activity: Activity): File {
        val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(storageDir, "$timeStamp.jpg")
    }

    /**
     * The camera opens only when permission is already granted; otherwise the request path decides
     * between the system prompt and the unavailable dialog.
     */
    private fun onCameraClicked() {
        activity?.let { a ->
            val hasPermission = ActivityCompat.checkSelfPermission(a, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            if (hasPermission) {
                launchCamera()
            } else {
                requestCameraPermission(a)
            }
        }
    }

    /**
     * Every payment item is cast to PaymentMethodDetailItem, so the provider must supply only that
     * type. The result is the account number of the first selected item, or null when there is no
     * provider, no items or no selection.
     */
    private fun getSellerPaymentAccount(): String? {
        return getListener()?.getPaymentItems()?.asSequence()
            ?.map { it as PaymentMethodDetailItem }
            ?.firstOrNull { it.isSelected }
            ?.paymentMethod?.accountNumber
    }

    /**
     * Lookup order is parent fragment, then activity, then context. The first one implementing the
     * interface wins, and null comes back while the fragment is detached.
     */
    private fun getListener(): TransactionDataProvider? {
        var listener = parentFragment as? TransactionDataProvider
        if (listener == null) {
            listener = activity as? TransactionDataProvider
        }
        if (listener == null) {
            listener = context as? TransactionDataProvider
        }
        return listener
    }

    private fun initViews() {
        setupHeader()
        setupChatList()
    }

    /**
     * Clears the input and sets italic for the empty state. Focusing the input scrolls to position
     * 0, which is the newest message in the reversed list.
     */
    private fun setupHeader() {
        edtMessage.run {
            setText("")
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    rcvChat.scrollToPosition(0)
                }
            }
            setTypeface(null, Typeface.ITALIC)
        }

        // A role of exactly "Buyer" picks the to-buyer hint, and any other non-null role picks the
        // to-seller hint. A null role leaves the hint unchanged.
        getListener()?.getTransactionData()?.account?.typeAccount?.let { role ->
            edtMessage.hint = getString(if (role == "Buyer") R.string.type_something_to_buyer else R.string.type_something_to_seller)
        }

        // Shows the display name when it is non-empty, else the shortened account id.
        tvOtherName.run {
            text = if (!TextUtils.isEmpty(getListener()?.getTransactionData()?.account?.displayName)) {
                getListener()?.getTransactionData()?.account?.displayName
            } else {
                getListener()?.getTransactionData()?.account?.id?.shortAddress()
            }
        }
    }

    /**
     * Reverse layout puts index 0 at the bottom, so inserting at 0 and scrolling to 0 shows the
     * newest message.
     */
    private fun setupChatList() {
        rcvChat.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            adapter = adapterChat
        }
    }

    /**
     * Each throttleFirst(500 ms) lets only the first click in a 500 ms window through, so a double
     * tap does not start the same request twice.
     */
    private fun setupListeners() {
        RxView.clicks(tvOtherName)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                showLoading()
                // Loads the other party's account and trades; the result opens TrustedActivity in
                // onTrustedDataLoaded.
                presenter.loadAccountAndTrades(transaction?.account?.id)
            }

        RxView.clicks(ivBack)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { finishWithBroadcast() }

        RxView.clicks(tvHelp)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                showLoading()
                // The loaded report reasons come back through onItemsUpdated, which hands them to
                // the provider.
                presenter.loadReportItems()
            }

        RxView.clicks(ivImage)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                TakePhotoDialog.show(childFragmentManager)
            }

        RxView.clicks(ivSend)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Trimmed text is sent; sendMessage ignores an empty string, so whitespace alone
                // sends nothing.
                sendMessage(edtMessage.text.trim().toString())
            }

        // Italic marks the empty field and normal type marks typed text, mirroring what
        // sendMessage resets after a send.
        edtMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val typeface = if (TextUtils.isEmpty(s)) Typeface.ITALIC else Typeface.NORMAL
                edtMessage.setTypeface(null, typeface)
            }
        })

        swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * Option 0 is the camera and option 1 is the gallery; any other value is ignored.
     */
    override fun onPhotoSelected(option: Int) {
        when (option) {
            0 -> {
                onCameraClicked()
            }
            1 -> {
                requestGalleryPermission()
            }
        }
    }

    /**
     * Action 3 confirms with the seller's selected payment account. Action 5 needs the advance
     * password. Action 2 opens the confirm dialog, whose confirmation returns through check(). Any
     * other value, null included, goes straight to presenter.confirmTrade with loading shown.
     */
    override fun onActionSelected(action: Int?) {
        if (action != 3) {
            if (action != 5) {
                if (action == 2) {
                    // Typed, so the Java static field is read rather than its nested class.
                    val confirmDialog: ConfirmTransactionDialog.Companion = ConfirmTransactionDialog.Companion
                    confirmDialog.show(childFragmentManager)
                } else {
                    showLoading()
                    presenter.confirmTrade(action)
                }
            } else {
                // The VerifyCodeDialog path runs only when the profile exists and its
                // booleanSlot52 flag is true.
                val profile = presenter.userInfoTable?.recordTable
                if (profile != null && profile.booleanSlot52) {
                    VerifyCodeDialog(getString(R.string.label_advance_password),
                        getString(R.string.message_enter_advance_password),
                        object : VerifyCodeDialog.VerifyCodeListener {
                            override fun onConfirm(code: String?) {
                                showLoading()
                                // The entered code travels with the action, so the trade is
                                // confirmed only after the user submits the dialog.
                                presenter.confirmTrade(action, code)
                            }
                            override fun onResend() {}
                        }).show(fragmentManager, "VerifyCode")
                    // Returning keeps AdvancePasswordActivity from also starting.
                    return
                }
                // Reached only when no advance password is enabled. The
                // REQUEST_CODE_ADVANCE_PASSWORD result then reloads the profile.
                val advancePassword: AdvancePasswordActivity.Companion = AdvancePasswordActivity.Companion
                advancePassword.start(this, false, REQUEST_CODE_ADVANCE_PASSWORD)
            }
        } else {
            showLoading()
            // When no payment item is selected, the method argument is null.
            presenter.confirmTrade(action, method = getSellerPaymentAccount())
        }
    }

    /**
     * Stores the URL before the preview opens, because onBitmapReady later derives the saved file
     * name from it.
     */
    override fun onCloseClicked(url: String?) {
        downloadFileName = url
        PreviewImageDialog.companion.showPreview(childFragmentManager, url)
    }

    override fun onRatingSubmitted(rating: Int?) {
        showLoading()
        presenter.rateTrade(rating)
    }

    /**
     * Confirms with action 2, the same value that opens the confirm dialog in onActionSelected,
     * but without showing loading.
     */
    override fun check() {
        presenter.confirmTrade(2)
    }

    /**
     * Replaces the whole list, hides the history loader and stops the swipe spinner.
     * setInputEnabled(false) re-enables the inputs that onRefresh disabled.
     */
    override fun onHistoryLoaded() {
        adapterChat.notifyDataSetChanged()
        imvLoadingHistoryMessage.visibility = View.GONE
        swipeRefresh.isRefreshing = false
        setInputEnabled(false)
    }

    /**
     * Expects the presenter to have already put the message at index 0; the scroll then brings it
     * into view at the bottom.
     */
    override fun onNewMessageInserted() {
        adapterChat.run {
            notifyItemInserted(0)
            rcvChat.smoothScrollToPosition(0)
        }
    }

    override fun onMessagesChanged() {
        adapterChat.notifyDataSetChanged()
    }

    /**
     * Loading is hidden first, and a null presenter.currentId ends the method there. currentId
     * picks the outer branch and the transaction's present status picks the message. With
     * currentId "paid" and status "completed", the release message is added,
     * onTransactionCompleted runs and refreshAfterRating is skipped; for "closed" or "disputed"
     * the message is added and refreshAfterRating runs. Any other status adds no message but still
     * refreshes.
     */
    override fun onTransactionStatusChanged() {
        hideLoading()
        when (presenter.currentId ?: return) {
            "waiting payment" -> {
                if (presenter.transaction?.status == "closed") {
                    appendSystemMessage(getString(R.string.notify_cancel_transaction))
                    (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.hideActionsAndRating()
                    return
                }
                // Under "waiting payment", any status other than "closed" or "paid" changes
                // nothing.
                if (presenter.transaction?.status != "paid") return
                appendSystemMessage(getString(R.string.notify_buyer_paid_seller_confirm, presenter.paymentModel?.name))
                (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.refreshAfterRating()
            }
            "paid" -> {
                when (presenter.transaction?.status) {
                    "closed" -> appendSystemMessage(getString(R.string.notify_buyer_paid_cancelled))
                    "disputed" -> appendSystemMessage(getString(R.string.notify_trade_under_dispute))
                    "completed" -> {
                        appendSystemMessage(getString(R.string.notify_seller_release_coins))
                        (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.onTransactionCompleted()
                        return
                    }
                }
                (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.refreshAfterRating()
            }
            "disputed" -> {
                // Under "disputed", a null or unmatched status adds no message and leaves the
                // detail fragment untouched.
                val status = presenter.transaction?.status ?: return
                when (status) {
                    "completed" -> {
                        appendSystemMessage(getString(R.string.notify_seller_release_coins))
                        (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.hideActionsAndRating()
                    }
                    "closed" -> {
                        appendSystemMessage(getString(R.string.notify_buyer_dispute_cancel))
                        (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.hideActionsAndRating()
                    }
                    "complain" -> {
                        appendSystemMessage(getString(R.string.notify_traders_have_ordered_complaint))
                        (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.refreshAfterRating()
                    }
                }
            }
        }
    }

    /**
     * Builds one system message per history entry and picks its text from the pair (statusName,
     * oldStatus). Every system message built in this file has pageSize 2. A pair matched by no
     * branch still adds a message whose keyword stays unset.
     */
    @SuppressLint("StringFormatInvalid")
    override fun loadHistoryMessages() {
        val histories = getListener()?.getTransactionData()?.history ?: return
        for (history in histories) {
            val message = TransactionParams().apply {
                pageSize = 2
                // A missing timestamp becomes 0.
                timestamp = history.timestamp ?: 0L
            }
            when (history.statusName) {
                "completed" -> when (history.oldStatus) {
                    "disputed" -> message.keyword = getString(R.string.notify_seller_release_coins)
                    "paid" -> message.keyword = getString(R.string.notify_trade_finished)
                    "complain" -> message.keyword = getString(R.string.notify_cs_release_coins_to_buyer)
                }
                "closed" -> when (history.oldStatus) {
                    "waiting payment" -> message.keyword = getString(R.string.notify_cancel_transaction)
                    "paid" -> message.keyword = getString(R.string.notify_buyer_paid_cancelled)
                    "disputed" -> message.keyword = getString(R.string.notify_buyer_dispute_cancel)
                    "complain" -> message.keyword = getString(R.string.notify_cs_cancelled_trade)
                }
                "timeout" -> when (history.oldStatus) {
                    "paid" -> message.keyword = getString(R.string.notify_time_out_seller_not_confirm)
                }
                "expired" -> when (history.oldStatus) {
                    "waiting payment" -> message.keyword = getString(R.string.notify_transaction_time_out_expired)
                    "paid", "timeout" -> message.keyword = getString(R.string.notify_expired)
                }
                "complain" -> message.keyword = getString(R.string.notify_traders_have_ordered_complaint)
                "paid" -> {
                    // The seller's payment name falls back to an empty string when the provider
                    // has none.
                    message.keyword = getString(R.string.notify_buyer_paid_seller_confirm, getListener()?.getSellerPayment()?.name ?: "")
                }
                "disputed" -> message.keyword = getString(R.string.notify_trade_under_dispute)
                "waiting payment" -> {
                    // Only an entry with an empty old status, which is trade creation, adds
                    // messages here: the creation text, then the notice with a timestamp one
                    // greater. A "waiting payment" entry with a non-empty old status adds nothing.
                    if (TextUtils.isEmpty(history.oldStatus)) {
                        message.keyword = getString(R.string.notify_create_trade)
                        presenter.messages.add(message)
                        val notice = TransactionParams().apply {
                            pageSize = 2
                            timestamp = (history.timestamp ?: 0L) + 1L
                        }
                        notice.keyword = getString(R.string.notify_notice_transaction)
                        presenter.messages.add(notice)
                    }
                    // Only this entry is skipped; the history is oldest first, so the later
                    // statuses are read on.
                    continue
                }
            }
            presenter.messages.add(message)
        }
    }

    /**
     * Returns true for the three codes handled here, whether or not access was granted, and false
     * for any other code so the caller can handle it. Only the first grant result is checked.
     */
    override fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        when (requestCode) {
            REQUEST_CODE_GALLERY_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                }
                return true
            }
            REQUEST_CODE_STORAGE_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Saves the bitmap kept by onBitmapReady; the toast appears only when a
                    // non-empty path comes back.
                    downloadFileName?.let { fileName ->
                        val savedPath = ImageFileUtils.saveBitmapToDownloads(context, downloadBitmap, ImageFileUtils.getFileName(fileName))
                        if (!savedPath.isNullOrEmpty()) {
                            Toast.makeText(context, getString(R.string.download_success), Toast.LENGTH_LONG).show()
                        }
                    }
                }
                return true
            }
            REQUEST_CODE_CAMERA_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                } else {
                    // A denied camera request explains the denial instead of retrying.
                    showDialog(
                        OkDialog(
                            MessageText(R.string.request_permission),
                            MessageText(R.string.warning_permission_camera_denined)
                        )
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * The flag is inverted: true disables the image, input, send and help controls, and false
     * enables them. For example, onRefresh passes true and onHistoryLoaded passes false.
     */
    fun setInputEnabled(isFinished: Boolean) {
        ivImage.isEnabled = !isFinished
        edtMessage.isEnabled = !isFinished
        ivSend.isEnabled = !isFinished
        tvHelp.isEnabled = !isFinished
    }

    override fun onPaymentTimedOut() {
        appendSystemMessage(getString(R.string.notify_time_out_seller_not_confirm))
    }

    override fun onWaitingPayment() {
        appendSystemMessage(getString(R.string.notify_transaction_time_out_expired))
    }

    override fun onTransactionExpired() {
        // The expiry message is added only while the transaction status is "paid".
        if (presenter.transaction?.status == "paid") {
            appendSystemMessage(getString(R.string.notify_expired))
        }
    }

    /**
     * Hides the detail fragment's rate button once the finished message is shown.
     */
    override fun onTradeFinished() {
        hideLoading()
        appendSystemMessage(getString(R.string.notify_trade_finished))
        (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.hideRateButton()
    }

    override fun onTradeClosed() {
        getListener()?.closeTrade()
    }

    override fun onItemsUpdated() {
        hideLoading()
        getListener()?.onReasonsLoaded(presenter.reportItems)
    }

    /**
     * Tells the service to finish before the activity closes; while detached, neither step
     * happens.
     */
    fun finishWithBroadcast() {
        activity?.sendBroadcast(
            Intent(SmackConnectionService.ACTIONS.finishAction())
        )
        activity?.finish()
    }

    /**
     * Clears the messages before the broadcast, so the refreshed history fills an empty list.
     */
    fun broadcastRefresh() {
        presenter.resetMessages()
        activity?.sendBroadcast(
            Intent(SmackConnectionService.ACTIONS.refreshAction())
        )
    }

    /**
     * Sends an invite only for a non-empty user.
     */
    override fun broadcastAction(user: String?) {
        if (!TextUtils.isEmpty(user)) {
            activity?.sendBroadcast(
                Intent(SmackConnectionService.ACTIONS.sendInviteAction()).apply {
                    putExtra(SmackConnectionService.ACTIONS.toKey(), user)
                }
            )
        }
    }

    override fun onTrustedDataLoaded(data: DataUseCase.AccountTrades) {
        hideLoading()
        TrustedActivity.startWithAccount(this.context, data.account, data.transactions)
    }

    /**
     * An error disables input, shows the error group and hides the name. Recovery shows the
     * success text at once, enables input immediately, and swaps the error group back to the name
     * after 1000 ms.
     */
    override fun onConnectionStateChanged(e: ChatConnectionStatus) {
        if (e.isError) {
            setInputEnabled(true)
            groupStatusError.visibility = View.VISIBLE
            tvOtherName.visibility = View.GONE
            tvStatusConnectionError.run {
                text = getString(R.string.reconnecting_toast_message)
            }
        } else {
            tvStatusConnectionError.run {
                text = getString(R.string.label_success)
                postDelayed({
                    groupStatusError.visibility = View.GONE
                    tvOtherName.visibility = View.VISIBLE
                }, 1000)
            }
            setInputEnabled(false)
        }
    }

    /**
     * The bitmap is stored before the permission check, so if a request is needed,
     * handlePermissionResult can save it after the grant.
     */
    override fun onBitmapReady(bitmap: Bitmap?) {
        this.downloadBitmap = bitmap

        val storagePermission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!hasPermissions(storagePermission)) {
            requestPermissionsCompat(storagePermission, REQUEST_CODE_STORAGE_PERMISSION)
            return
        }

        downloadFileName?.let { fileName ->
            val savedPath = ImageFileUtils.saveBitmapToDownloads(context, bitmap, ImageFileUtils.getFileName(fileName))
            if (!savedPath.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.download_success), Toast.LENGTH_LONG).show()
            }
        }
    }

    override val transaction: TransactionModel?
        get() = presenter.transaction

    /**
     * Never returns null: a missing provider or missing items gives a new empty list.
     */
    override val items: List<IFlexible<*>>?
        get() = getListener()?.getPaymentItems() ?: ArrayList()

    /**
     * Inserts at index 0, the newest position, stamped with the transaction's updatedAt. The
     * adapter is notified and scrolled only when it reports at least one item.
     */
    private fun appendSystemMessage(message: String) {
        val messageList = presenter.messages
        val newMessage = TransactionParams()
        newMessage.timestamp = presenter.transaction?.updatedAt
        newMessage.keyword = message
        newMessage.pageSize = 2
        messageList.add(0, newMessage)
        if (adapterChat.itemCount > 0) {
            adapterChat.notifyItemInserted(0)
            rcvChat.scrollToPosition(0)
        }
    }

    fun updateTransaction(record: TransactionModel?) {
        // onRefresh below sets presenter.transaction again from the provider, so when the detail
        // fragment exists, this record is replaced by getTransactionData().
        presenter.transaction = record
        presenter.observeUserInfo()
        // The header refresh and entering the trade's chat room run only when the detail
        // fragment is present. The refresh broadcast names no room, so the room is entered the
        // way a pull to refresh does, which also loads its history into the emptied list.
        childFragmentManager.findFragmentById(R.id.fmTransactionDetail)?.let { fragment ->
            (fragment as TransactionDetailFragment).showTransactionDetails()
            setupHeader()
            presenter.resetMessages()
            onRefresh()
        }
    }

    /**
     * Disables input until onHistoryLoaded re-enables it, then asks the service to load history,
     * passing the trade id under the account key.
     */
    override fun onRefresh() {
        setInputEnabled(true)
        presenter.transaction = getListener()?.getTransactionData()
        imvLoadingHistoryMessage.visibility = View.VISIBLE
        (childFragmentManager.findFragmentById(R.id.fmTransactionDetail) as TransactionDetailFragment?)?.showTransactionDetails()
        activity?.sendBroadcast(Intent(SmackConnectionService.ACTIONS.loadHistoryAction()).apply {
            putExtra(SmackConnectionService.ACTIONS.accountKey(), getListener()?.getTransactionData()?.tradeId)
        })
    }

    /**
     * The recipient is the other account's id from the presenter's current transaction. With an
     * empty message or no recipient, nothing is broadcast and the input keeps its text.
     */
    override fun sendMessage(message: String?) {
        val otherUser = presenter.currentTransaction()?.account?.id
        if (!TextUtils.isEmpty(message) && otherUser != null && otherUser.isNotEmpty()) {
            activity?.sendBroadcast(
                Intent(SmackConnectionService.ACTIONS.sendMessageAction()).also {
                    it.putExtra(SmackConnectionService.ACTIONS.bodyKey(), message)
                    it.putExtra(SmackConnectionService.ACTIONS.toKey(), otherUser)
                }
            )
            edtMessage.run {
                text.clear()
                setTypeface(null, Typeface.ITALIC)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    handleCapturedImage()
                    return
                }
                // A cancelled or failed capture drops the pending file so a later result cannot
                // upload it.
                photoFile = null
            }
            REQUEST_CODE_SELECT_PHOTO -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // Resolves the picked image to a file path through the media store.
                        val projection = arrayOf("_data")
                        val cursor = activity?.contentResolver?.query(uri, projection, null, null, null)
                        // The path is null when the query returns no cursor, no rows or no such
                        // column, and then nothing is uploaded; the cursor is closed on every
                        // path.
                        val path = try {
                            val columnIndex = if (cursor?.moveToFirst() == true) cursor.getColumnIndex(projection[0]).takeIf { it >= 0 } else null
                            if (columnIndex != null) cursor?.getString(columnIndex) else null
                        } finally {
                            cursor?.close()
                        }
                        if (path != null) {
                            // The picked file is tracked in photoFile the same way a captured one
                            // is.
                            photoFile = File(path)
                            photoFile?.let { file ->
                                showLoading()
                                presenter.uploadFile(UploadFileHelper.createMultipartPart(context!!, file))
                            }
                        }
                    }
                }
            }
            REQUEST_CODE_ADVANCE_PASSWORD -> {
                if (resultCode == Activity.RESULT_OK) {
                    showLoading()
                    presenter.loadUserInfo()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transaction, container, false)
    }

    override fun onDestroy() {
        // Undoes the event registration made in onStart.
        presenter.unregister()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.registerEventBus()
    }

    /**
     * The presenter can outlive this view, so messages left from an earlier view are cleared;
     * otherwise a history reload would add them a second time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (presenter.messages.isNotEmpty()) {
            presenter.messages.clear()
        }
        initViews()
        setupListeners()
    }
}
