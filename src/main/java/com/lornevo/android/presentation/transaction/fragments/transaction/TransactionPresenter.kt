/*
 * Presents one trade's chat and order state to a TransactionListener view. Once registerEventBus
 * has been called, chat stanzas arrive on the main thread. Each stanza is parsed from XML into a
 * TransactionParams. Stanzas with body text are kept in messages, and the rest trigger an order
 * reload. Until a TransactionCompleteEvent arrives, messages are appended in arrival order; that
 * event sorts them newest-first, and later messages go to the front. parseMessage reads
 * userInfoTable and transaction to tell senders apart, so those should be loaded before messages
 * arrive.
 */
package com.lornevo.android.presentation.transaction.fragments.transaction

import android.text.TextUtils
import android.webkit.URLUtil
import com.lornevo.android.data.model2.ChatConnectionStatus
import com.lornevo.android.data.model2.PaymentModel
import com.lornevo.android.data.model2.ReasonResponse
import com.lornevo.android.data.model2.TransactionCompleteEvent
import com.lornevo.android.data.model2.TransactionMessageEvent
import com.lornevo.android.data.model2.TransactionModel
import com.lornevo.android.data.buffers.RecordRootTable
import com.lornevo.android.data.request.TradeConfirmRequest
import com.lornevo.android.data.request.TradeRatingRequest
import com.lornevo.android.presentation.base.BasePresenter
import com.lornevo.android.presentation.transaction.model.TransactionParams
import com.lornevo.android.usecase.DataUseCase
import java.io.ByteArrayInputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class TransactionPresenter : BasePresenter<TransactionListener>() {

    private val useCase: DataUseCase by lazy { DataUseCase() }

    /**
     * Set when the stanza being parsed contains an invite element. parseMessage clears it on both
     * return paths, so it never carries over to the next stanza.
     */
    private var invited: Boolean = false

    var userInfoTable: RecordRootTable? = null

    var transaction: TransactionModel? = null

    var currentId: String? = null

    /**
     * Chooses between appending (history still loading) and inserting at index 0 (live messages).
     * resetMessages sets it back to false.
     */
    private var messageComplete: Boolean = false

    var paymentModel: PaymentModel? = null

    /**
     * After history completes, this list is ordered newest-first, and live messages are inserted
     * at index 0 to keep that order.
     */
    val messages: ArrayList<TransactionParams> by lazy { arrayListOf<TransactionParams>() }

    val reportItems: ArrayList<ReasonResponse> by lazy { arrayListOf<ReasonResponse>() }

    fun currentTransaction(): TransactionModel? = transaction

    private fun updateUserInfo(data: com.google.common.base.Optional<RecordRootTable>) {
        // userInfoTable is cleared unless data.isPresent holds, rather than keeping the previous
        // profile.
        userInfoTable = if (data.isPresent) data.get() else null
    }

    private fun loadOrder(tradeId: String?) {
        // currentId takes the status of the transaction being replaced. It therefore holds the
        // previous status, or null on the first load, when onTransactionStatusChanged fires.
        useCase.getOrder(tradeId)
                .subscribe(createSingleObserver({ data ->
                    currentId = transaction?.status
                    transaction = data.transaction
                    // The account comes from the response and is attached to the transaction,
                    // because parseMessage and confirmTrade read transaction.account.
                    transaction?.account = data.account
                    paymentModel = data.paymentMethodPaid
                    view.onTransactionStatusChanged()
                }, null, { e ->
                    view.showError(e)
                }))
    }

    /**
     * Walks the stanza with a pull parser. The sender comes from the message element's from
     * attribute and the body text becomes keyword. The timestamp is the archived id divided by
     * 1000, so an id of 1234567890 gives 1234567. If parsing throws, the exception is printed and
     * whatever was collected so far is still used.
     */
    private fun parseMessage(xml: String?): TransactionParams? {
        val transactionParams = TransactionParams()

        var fromUserId = false
        var fromLornevoTs = false
        var isVerification = false

        // Missing profile or account values fall back to empty strings before the sender checks
        // below. A room nick is the sender's chat user, which is the account id.
        val myName = userInfoTable?.recordTable?.stringSlot4 ?: ""
        val lornevoCode = transaction?.account?.id ?: ""

        val inputStream = ByteArrayInputStream(xml?.toByteArray())
        try {
            val factory = XmlPullParserFactory.newInstance()
            factory.isNamespaceAware = true
            val xpp = factory.newPullParser()
            var eventType: Int
            xpp.setInput(inputStream, null)
            eventType = xpp.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                val name = xpp.name
                when (eventType) {
                    XmlPullParser.START_TAG -> if (name.equals("message", ignoreCase = true)) {
                        val from = xpp.getAttributeValue(null, "from")
                        // The isNotEmpty guards are needed because contains("") is true for any
                        // string. Without them, a missing profile or account would match every
                        // sender.
                        fromUserId = myName.isNotEmpty() && from.contains(myName)
                        fromLornevoTs = lornevoCode.isNotEmpty() && from.contains(lornevoCode)
                    } else if (name.equals("archived", ignoreCase = true)) {
                        val id = xpp.getAttributeValue(null, "id")
                        val timestamp = id.toLong() / 1000
                        transactionParams.timestamp = timestamp
                    } else if (name.equals("invite", ignoreCase = true)) {
                        invited = true
                    } else if (name.equals("body", ignoreCase = true)) {
                        // nextText moves the parser to the body's end tag, and the loop's next()
                        // continues from there.
                        val body = xpp.nextText()?.trim()
                        // A body that is a valid URL selects the sender's second view-type
                        // variant.
                        isVerification = URLUtil.isValidUrl(body)
                        transactionParams.keyword = body
                    }
                }
                eventType = xpp.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // View type by sender; a body that is a URL takes the sender's second variant
        val viewType = when {
            // The own-user check comes first, so a from that contains both values counts as the
            // user's own. For example, a URL body from the account gives 4, and plain text from an
            // unknown sender gives 5.
            fromUserId -> if (isVerification) 3 else 0
            fromLornevoTs -> {
                // Only account messages carry an avatar, stored in cursor.
                transactionParams.cursor = transaction?.account?.avatar
                if (isVerification) 4 else 1
            }
            else -> if (isVerification) 6 else 5
        }
        // The chosen view type is stored in pageSize.
        transactionParams.pageSize = viewType
        // Stanzas with no body text, or that carried an invite, yield null. The caller treats null
        // as a signal to reload the order.
        return if (TextUtils.isEmpty(transactionParams.keyword) || invited) {
            invited = false
            null
        } else {
            invited = false
            transactionParams
        }
    }

    fun uploadFile(file: okhttp3.MultipartBody.Part) {
        useCase.uploadFile(file)
                .subscribe(createObserver({ data ->
                    view.hideLoading()
                    view.sendMessage(data.photoUrl)
                }, "Upload file", { e ->
                    view.showError(e)
                }))
    }

    fun rateTrade(rating: Int?) {
        val request = TradeRatingRequest()
        request.setTradeId(transaction?.tradeId)
        request.setRating(rating)
        // The rating request goes through useCase.revoke. On success, the view is told the trade
        // is finished.
        useCase.revoke(request)
                .subscribe(createSingleObserver({ data -> view.onTradeFinished() }, null, { e -> view.showError(e) }))
    }

    /**
     * password and method default to null, so callers confirming with only a status code can omit
     * them.
     */
    fun confirmTrade(code: Int?, password: String? = null, method: String? = null) {
        val request = TradeConfirmRequest()
        request.setStatusCode(code)
        request.setTradeId(transaction?.tradeId)
        request.setAdvancePassword(password)
        request.setPaymentMethod(method)
        useCase.update(request)
                .subscribe(createSingleObserver({ response ->
                    // The counterpart's chat user is invited, so its trade room reloads the order.
                    view.broadcastAction(transaction?.account?.id)
                    // The reload uses the response's transactionCode rather than the current
                    // tradeId.
                    loadOrder(response.transactionCode)
                }, null, { e -> view.showError(e) }))
    }

    fun loadAccountAndTrades(tradeId: String?) {
        useCase.getAccountAndTrades(tradeId).subscribe(createObserver({ data -> view.onTrustedDataLoaded(data) },
                null, { e -> view.showError(e) }))
    }

    override fun registerEventBus() {
        // EventBus throws if a subscriber registers twice, so repeated calls are guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun observeUserInfo() {
        // Unlike loadUserInfo, this keeps receiving profile updates, and no error handler is
        // passed.
        useCase.observeLocalProfile().subscribe(createObserver({ data ->
            updateUserInfo(data)
        }, "observeUserInfo", null))
    }

    fun loadUserInfo() {
        useCase.getProfileModels().subscribe(createSingleObserver({ data ->
            view.hideLoading()
            // The profile is set directly here, with no Optional unwrapping.
            userInfoTable = data
        }, null, { e ->
            view.showError(e)
        }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionError(event: ChatConnectionStatus) {
        view.onConnectionStateChanged(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedMessageComplete(event: TransactionCompleteEvent) {
        // History has finished arriving, so later messages are inserted at the front instead of
        // appended.
        timber.log.Timber.d("[Smack] Received message complete: " + event.count)
        view.loadHistoryMessages()
        messageComplete = true
        if (messages.size > 1) {
            // Sorts by descending timestamp, so timestamps 5, 9, 7 become 9, 7, 5. Lists of zero
            // or one element skip the sort.
            messages.sortWith(Comparator { o1, o2 -> compareValues(o2.timestamp, o1.timestamp) })
        }
        view.onHistoryLoaded()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTransactionMessageListener(event: TransactionMessageEvent) {
        val stanza = event.stanza
        timber.log.Timber.d("[Smack] Received message: " + stanza.toXML())
        val transactionParams = parseMessage(stanza.toXML().toString())
        // A stanza parsed to null is not shown; instead, the current trade's order is fetched
        // again.
        if (transactionParams != null) {
            if (messageComplete) {
                messages.add(0, transactionParams)
                view.onNewMessageInserted()
            } else {
                messages.add(transactionParams)
            }
        } else {
            loadOrder(transaction?.tradeId)
        }
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    fun resetMessages() {
        messageComplete = false
        messages.clear()
        view.onMessagesChanged()
    }

    fun loadReportItems() {
        // The list is cleared before the request, so a failure leaves it empty. The error handler
        // still calls onItemsUpdated so the view refreshes.
        reportItems.clear()
        useCase.getHistory(transaction?.advsCode).subscribe(createSingleObserver({ data ->
            reportItems.addAll(data)
            view.onItemsUpdated()
        }, null, {
            view.hideLoading()
            view.onItemsUpdated()
        }))
    }

}
