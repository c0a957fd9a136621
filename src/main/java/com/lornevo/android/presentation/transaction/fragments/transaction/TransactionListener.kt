/*
 * Callbacks a trade-room chat screen receives from its presenter. They cover transaction reloads,
 * chat connection changes, history and live-message updates, complaint reasons and the end of the
 * trade, plus requests to send a message or invite a user.
 */
package com.lornevo.android.presentation.transaction.fragments.transaction

import com.lornevo.android.data.model2.ChatConnectionStatus
import com.lornevo.android.presentation.base.BaseView
import com.lornevo.android.usecase.DataUseCase

/**
 * The trade-room chat screen as TransactionPresenter drives it. TransactionFragment implements it.
 */
interface TransactionListener : BaseView {

    /**
     * The transaction was reloaded. The presenter's currentId still holds the status it had before.
     */
    fun onTransactionStatusChanged()

    /**
     * Receives each new status of the chat connection.
     */
    fun onConnectionStateChanged(e: ChatConnectionStatus)

    /**
     * Invites the user to the trade's chat room.
     */
    fun broadcastAction(user: String?)

    /**
     * Receives the account's loaded trade data.
     */
    fun onTrustedDataLoaded(data: DataUseCase.AccountTrades)

    /**
     * Sends the text (or an uploaded photo's URL) to the counterpart.
     */
    fun sendMessage(message: String?)

    /**
     * The chat history is complete: the trade's status messages are added before the list is
     * sorted.
     */
    fun loadHistoryMessages()

    /**
     * The message list has been sorted after the history came in.
     */
    fun onHistoryLoaded()

    /**
     * A live message was put at the front of the list.
     */
    fun onNewMessageInserted()

    /**
     * The message list was cleared.
     */
    fun onMessagesChanged()

    /**
     * The complaint reasons were (re)loaded.
     */
    fun onItemsUpdated()

    /**
     * The trade was rated.
     */
    fun onTradeFinished()
}
