/*
 * Keeps one XMPP connection for the app and runs its multi-user chat rooms. connect builds a
 * TLS-capable configuration, registers a broadcast receiver and logs in. The receiver lets other
 * components join, leave, message or invite in rooms. When login completes, the connection
 * listener callbacks join a fixed waiting room, and invitations received there raise a
 * notification that opens the transaction screen. Connection status, room messages and archive
 * counts go out as EventBus events. currentRoom is the shared state that the send, invite, leave
 * and history paths build the room address from, so enterRoom has to run before them.
 */
package com.lornevo.android.smack

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager
import android.support.v4.app.NotificationCompat
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.registerAppReceiver
import com.lornevo.android.data.model2.ChatConnectionStatus
import com.lornevo.android.data.model2.TransactionCompleteEvent
import com.lornevo.android.data.model2.TransactionMessageEvent
import com.lornevo.android.presentation.transaction.TransactionExchangeActivity
import com.lornevo.android.presentation.transaction.xmpp.MamQueryIq
import com.lornevo.android.usecase.ServiceLocator
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.InetAddress
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import org.greenrobot.eventbus.EventBus
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.PresenceListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.FromMatchesFilter
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.UnparsedIQ
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.muc.InvitationListener
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jivesoftware.smackx.muc.packet.MUCUser
import org.jxmpp.jid.EntityJid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Registers itself as the ConnectionListener of the connection it creates, so the Smack callbacks
 * below drive joining the waiting room and the status events.
 */
class XmppManager(context: Context) : ConnectionListener {

    /**
     * Returns without connecting when either credential is null. connect and login failures
     * propagate to the caller as the declared exceptions, but an InterruptedException is only
     * printed.
     */
    @Throws(IOException::class, XMPPException::class, SmackException::class)
    fun connect() {
        Timber.d("[Smack] Connecting to server= $serviceName with username= $username")
        if (username == null || password == null) {
            Timber.d("[Smack] Connect failed with null authenticate data")
            return
        }

        // The socket target is resolved here, which blocks on DNS. The XMPP domain is set on its
        // own below, so the host dialled and the domain named in the stream can differ.
        val hostAddress = InetAddress.getByName(com.utilities.lib.BuildFlags.backendHost(serviceHost))
        val hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
        val xmppDomain = JidCreate.domainBareFrom(serviceName)

        // With SecurityMode.ifpossible, TLS is used when the server offers it and the session
        // carries on unencrypted otherwise. The custom SSL context passed in may be null when
        // keystore loading failed.
        val configuration = XMPPTCPConnectionConfiguration.builder()
            .setHostAddress(hostAddress)
            .setHostnameVerifier(hostnameVerifier)
            .setXmppDomain(xmppDomain)
            .setPort(5222)
            .setDebuggerEnabled(true)
            .setKeystoreType(null)
            .setSecurityMode(ConnectionConfiguration.SecurityMode.ifpossible)
            .setCustomSSLContext(createSslContextSafe())
            .setCompressionEnabled(true)
            .build()

        // The receiver is registered before login, but every room handler checks isAuthenticated,
        // so broadcasts that arrive before login completes are dropped.
        registerReceiver()

        connection = XMPPTCPConnection(configuration)
        connection?.addConnectionListener(this)
        // setEnabledPerDefault only affects connections created later, so this connection gets
        // automatic reconnection from the explicit enable call on the next line.
        val connectionManager = ReconnectionManager.getInstanceFor(connection)
        ReconnectionManager.setEnabledPerDefault(true)
        connectionManager.enableAutomaticReconnection()
        try {
            Timber.d("[Smack] Connect...")
            connection?.connect()
            Timber.d("[Smack] Login...")
            // A successful login triggers the authenticated callback, which joins the waiting room
            // and posts the connected status.
            connection?.login(username, password)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the logged-in flag in the default shared preferences before closing. Nulling
     * connection makes every room operation return early afterwards. Nulling receiver keeps a
     * second disconnect from unregistering it again, which would throw.
     */
    fun disconnect() {
        Timber.d("[Smack] Disconnecting from server $serviceName")
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean("xmpp_logged_in", false)
            .apply()
        connection?.disconnect()
        connection = null
        receiver?.also {
            appContext.unregisterReceiver(it)
            receiver = null
        }
    }

    /**
     * Runs after login and also after a resumed session, so the waiting room is joined again on
     * every authentication.
     */
    override fun authenticated(connection: XMPPConnection, resumed: Boolean) {
        Timber.d("[Smack] Connection authenticated successfully")
        joinWaitingRoom(connection)
        postConnectionEvent(ChatConnectionStatus())
    }

    override fun connected(connection: XMPPConnection) {
        Timber.d("[Smack] Connected successfully")
    }

    override fun connectionClosed() {
        Timber.d("[Smack] Connection closed")
    }

    override fun connectionClosedOnError(e: Exception) {
        Timber.d("[Smack] Connection closed on error= $e")
    }

    /**
     * Forwards each countdown tick from the reconnection manager, carrying the remaining seconds,
     * to status subscribers.
     */
    override fun reconnectingIn(seconds: Int) {
        Timber.d("[Smack] Reconnection in= $seconds (s)")
        postConnectionEvent(ChatConnectionStatus(true, true, seconds))
    }

    override fun reconnectionFailed(e: Exception) {
        Timber.d("[Smack] Reconnection failed= $e")
    }

    override fun reconnectionSuccessful() {
        Timber.d("[Smack] Reconnection successful")
    }

    /**
     * Each of the five checked failures is printed and turned into null, so connect goes on
     * without a custom SSL context instead of failing.
     */
    private fun createSslContextSafe(): SSLContext? {
        return try {
            createSslContext(appContext)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        } catch (e: KeyManagementException) {
            e.printStackTrace()
            null
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } catch (e: CertificateException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Loads a BKS keystore bundled as a raw resource and uses it only as a trust store. Passing
     * null key managers to init means no client certificate is offered.
     */
    private fun createSslContext(context: Context): SSLContext? {

        val keyStore = KeyStore.getInstance("BKS")
        val inputStream = context.resources.openRawResource(
            R.raw.intercoinxkeystore
        )
        val passphrase = "KEYSTORE_PASSWORD".toCharArray()
        keyStore.load(inputStream, passphrase)

        val trustManagerFactory =
            TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keyStore)

        // This local val shadows the context parameter, so from here on context refers to the
        // SSLContext.
        val context = SSLContext.getInstance("TLS")
        context.init(null, trustManagerFactory.trustManagers, SecureRandom())

        return context
    }

    /**
     * Posts only when some subscriber is registered for ChatConnectionStatus. Otherwise the status
     * is dropped, not stored for later subscribers.
     */
    private fun postConnectionEvent(connected: ChatConnectionStatus) {
        val bus = EventBus.getDefault()
        if (bus.hasSubscriberForEvent(ChatConnectionStatus::class.java)) {
            bus.post(connected)
        }
    }

    /**
     * Sends the body to the room named by currentRoom, then invites the user. The bare user id
     * gets USER_DOMAIN_SUFFIX appended, so "42" becomes "42" plus that suffix. Nothing is sent
     * when there is no connection or it is not authenticated.
     */
    private fun sendMessageAndInvite(text: String?, user: String?) {
        val conn = connection ?: return
        if (conn.isAuthenticated) {
            Timber.d("Send message to $user")
            val message = Message()
            message.body = text
            val roomName = JidCreate.entityBareFrom(currentRoom + ROOM_DOMAIN_SUFFIX)
            val chat: MultiUserChat = MultiUserChatManager.getInstanceFor(this.connection).getMultiUserChat(roomName)
            chat.sendMessage(message)
            chat.invite(JidCreate.entityBareFrom(user + USER_DOMAIN_SUFFIX), "Invite to room")
        }
    }

    /**
     * Invites into the room named by currentRoom, using the same user address building as
     * sendMessageAndInvite but without sending a message.
     */
    private fun inviteUser(user: String?) {
        val conn = connection ?: return
        if (conn.isAuthenticated) {
            val inviteUser = JidCreate.entityBareFrom(user?.let { "$it$USER_DOMAIN_SUFFIX" })
            val roomName = JidCreate.entityBareFrom(currentRoom + ROOM_DOMAIN_SUFFIX)
            val chat: MultiUserChat = MultiUserChatManager.getInstanceFor(this.connection).getMultiUserChat(roomName)
            chat.invite(inviteUser, "Invite to room")
        }
    }

    /**
     * The invitation listener is added before joining, so invitations delivered while joining
     * still reach handleInvitation. The user's nickname in the room is username. Any failure is
     * only logged, and the connected status is still posted by the caller.
     */
    private fun joinWaitingRoom(connection: XMPPConnection?) {
        if (connection == null) return
        if (connection.isAuthenticated) {
            Timber.d("[Smack] Join Room - $WAITING_ROOM_NAME")
            try {
                val jidBytes = JidCreate.entityBareFrom("$WAITING_ROOM_NAME$ROOM_DOMAIN_SUFFIX")
                val manager = MultiUserChatManager.getInstanceFor(connection)
                manager.addInvitationListener(RoomInvitationListener(this))
                val multiUserChat = manager.getMultiUserChat(jidBytes)
                multiUserChat.join(
                    multiUserChat.getEnterConfigurationBuilder(Resourcepart.from(username)).build()
                )
            } catch (exception: SmackException) {
                Timber.d("[Smack] Join Waiting-Room failed - Error: ${exception.localizedMessage}")
            } catch (e: Exception) {
                Timber.d("[Smack] Join Waiting-Room failed - Error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Notifies only when the invitation has a body and its sender's local part differs from
     * currentRoom. For example, an invitation from "1234@…" while room "1234" is open is skipped.
     */
    private fun handleInvitation(message: Message) {
        Timber.d("[Smack] Have a invite. Check: ${!message.body.isNullOrEmpty() && currentRoom != extractSenderId(message)}")
        if (!message.body.isNullOrEmpty() && currentRoom != extractSenderId(message)) {
            val name = appContext.getString(com.zopim.android.sdk.R.string.app_name)
            // The transaction id is the local part of the room address the invitation came from.
            // It is passed to the activity and keys both the PendingIntent and the notification.
            val idTransaction = extractSenderId(message)

            val intent = Intent(appContext, TransactionExchangeActivity::class.java)
            intent.putExtra("TRANSACTION_ID", idTransaction)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The request code is the id's hash, so each transaction gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras when the same transaction notifies again.
            // The vibrate array is delay, on, off, on in milliseconds.
            val mBuilder = NotificationCompat.Builder(appContext, notificationChannelId)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(name)
                .setContentText(appContext.getString(R.string.notify_new_message_from_transaction))
                .setStyle(
                    NotificationCompat.BigTextStyle().bigText(
                        appContext.getString(R.string.notify_new_message_from_transaction)
                    )
                )
                .setLights(-0xff0100, 1000, 1000)
                .setVibrate(longArrayOf(0L, 400L, 250L, 400L))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(
                    PendingIntent.getActivity(
                        appContext,
                        idTransaction?.hashCode() ?: 0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )

            val mNotificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // From API 26 a notification needs a channel. Any reflection failure is only logged,
            // and the notification is still posted below.
            if (Build.VERSION.SDK_INT >= 26) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                // The channel API is reached through reflection
                try {
                    val notificationChannelClass = Class.forName("android.app.NotificationChannel")
                    val mChannel = notificationChannelClass.getDeclaredConstructor(
                        String::class.java,
                        CharSequence::class.java,
                        Integer.TYPE
                    ).newInstance("Transaction", "Transaction Notifications", importance)

                    mNotificationManager.javaClass
                        .getDeclaredMethod("createNotificationChannel", notificationChannelClass)
                        .invoke(mNotificationManager, mChannel)

                    mBuilder.javaClass
                        .getDeclaredMethod("setChannelId", String::class.java)
                        .invoke(mBuilder, "Transaction")

                } catch (e: Exception) {
                    Timber.e("Creating/setting notification channel failed $e")
                }
            }

            // The id is parsed as a number, so "1234" gives notification id 1234. A later
            // invitation for the same transaction replaces that notification instead of adding
            // another, and a null id falls back to 0.
            mNotificationManager.notify(idTransaction?.toLong()?.toInt() ?: 0, mBuilder.build())
        }
    }

    /**
     * Returns the text before the first '@' of the sender, so "1234@conference…" gives "1234".
     * Returns null when the sender has no '@'.
     */
    private fun extractSenderId(message: Message): String? {
        var idTransaction: String? = null
        val fromId = message.from.asUnescapedString()
        if (fromId.contains('@')) {
            idTransaction = fromId.substring(0, fromId.indexOf('@'))
        }
        return idTransaction
    }

    /**
     * Called on Smack's asynchronous listener thread. Messages are posted only while a subscriber
     * for TransactionMessageEvent exists, and are lost otherwise.
     */
    private fun dispatchStanza(stanza: Stanza) {
        val bus = EventBus.getDefault()
        if (bus.hasSubscriberForEvent(TransactionMessageEvent::class.java)) {
            bus.post(TransactionMessageEvent(stanza))
        }
    }

    /**
     * currentRoom is set before the join is attempted, so it stays set even when joining throws
     * and only a log line is written.
     */
    private fun enterRoom(roomName: String?) {
        val conn = connection ?: return
        if (conn.isAuthenticated) {
            Timber.d("[Smack] Join room - $roomName")
            currentRoom = roomName
            try {
                val jidRoom = JidCreate.entityBareFrom("$roomName$ROOM_DOMAIN_SUFFIX")
                val manager = MultiUserChatManager.getInstanceFor(conn)
                val multiUserChat = manager.getMultiUserChat(jidRoom)

                val jidUser = Resourcepart.from(username)

                multiUserChat.addParticipantListener(PartnerPresenceListener(this))
                // requestMaxStanzasHistory(0) asks the room to replay no discussion history on
                // join. Past messages come from the archive query sent by fetchRoomHistory
                // instead.
                multiUserChat.join(
                    multiUserChat.getEnterConfigurationBuilder(jidUser)
                        .requestMaxStanzasHistory(0).build()
                )
                val c = connection
                c?.also {
                    // Both filters match stanzas from the room's bare address. Message stanzas
                    // from the room go to dispatchStanza, and IQ stanzas from the room, such as
                    // the archive query result, go to handleHistoryCount.
                    val filter =
                        AndFilter(StanzaTypeFilter.MESSAGE, FromMatchesFilter.create(jidRoom))
                    it.addAsyncStanzaListener(stanzaListener, filter)

                    val filteredResult = AndFilter(
                        StanzaTypeFilter.IQ,
                        FromMatchesFilter.create(jidRoom)
                    )
                    it.addAsyncStanzaListener(stanzaReceivedCompleteListener, filteredResult)
                    fetchRoomHistory()
                }
            } catch (exception: SmackException) {
                Timber.d("[Smack] Join Room failed - Error: ${exception.localizedMessage}")
            } catch (e: Exception) {
                Timber.d("[Smack] Join Room failed - Error: ${e.localizedMessage}")
            }
        }
    }

    /**
     * The broadcast path calls this with the default false, so it leaves the room named by
     * currentRoom. Afterwards currentRoom is null and room messages stop reaching dispatchStanza.
     */
    private fun leaveRoom(isWaitingRoom: Boolean = false) {
        val conn = connection ?: return
        if (conn.isAuthenticated) {
            Timber.d("Leave room - $currentRoom")
            val roomName = JidCreate.entityBareFrom((if (isWaitingRoom) WAITING_ROOM_NAME else currentRoom) +  ROOM_DOMAIN_SUFFIX)
            val chat = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(roomName)
            if (chat != null) {
                chat.removeParticipantListener(NoOpPresenceListener)
                if (chat.isJoined) chat.leave()
            }
            currentRoom = null
            connection?.removeAsyncStanzaListener(stanzaListener)
        }
    }

    /**
     * Sends an archive query for the current room and this user without waiting for a reply. The
     * answer arrives as an IQ from the room and reaches handleHistoryCount through the listener
     * added in enterRoom. Failures are only logged.
     */
    private fun fetchRoomHistory() {
        Timber.d("[Smack] Fetch history message room - $currentRoom")
        try {
            val roomName = currentRoom + ROOM_DOMAIN_SUFFIX
            val jidRoom = JidCreate.entityBareFrom(roomName)
            val jidUser = JidCreate.entityBareFrom(username?.let { "$it$USER_DOMAIN_SUFFIX" })

            val mamQuery = MamQueryIq("query", "urn:xmpp:mam:2", jidRoom, jidUser)
            connection?.sendStanza(mamQuery)
        } catch (exception: SmackException) {
            Timber.d("[Smack] Join room failed - Error: ${exception.localizedMessage}")
        } catch (e: Exception) {
            Timber.d("[Smack] Join room failed - Error: ${e.localizedMessage}")
        }
    }

    /**
     * The lazy delegate yields one listener instance, so the object removed in leaveRoom is the
     * same one that enterRoom added.
     */
    private val stanzaListenerDelegate = lazy{
        StanzaListener { stanza: Stanza -> dispatchStanza(stanza) }
    }

    private val stanzaListener: StanzaListener by stanzaListenerDelegate

    private val stanzaReceivedCompleteListenerDelegate = lazy{
        StanzaListener { stanza: Stanza -> handleHistoryCount(stanza) }
    }

    private val stanzaReceivedCompleteListener: StanzaListener by stanzaReceivedCompleteListenerDelegate

    /**
     * Unlike the other events, this one is posted whether or not a subscriber exists, and carries
     * 0 when no count could be read.
     */
    private fun handleHistoryCount(stanza: Stanza) {
        val count = parseCount(stanza)
        val bus = EventBus.getDefault()
        bus.post(TransactionCompleteEvent(count))
    }

    // Reads the text of the <count> element from the IQ payload
    private fun parseCount(stanza: Stanza): Int {
        var countResult = ""
        // Anything other than an UnparsedIQ, or an IQ with no content, yields 0 without parsing.
        val result = (stanza as? UnparsedIQ)?.content?.toString() ?: return 0
        val inputStream = ByteArrayInputStream(result.toByteArray(charset = kotlin.text.Charsets.UTF_8))
        val factory = XmlPullParserFactory.newInstance()
        factory.isNamespaceAware = true
        val xpp = factory.newPullParser()

        xpp.setInput(inputStream, null)

        try {
            // Walks every event to the end of the document, so when several count elements appear
            // the last one wins. xpp.name is null on non-tag events, and Kotlin's nullable equals
            // then returns false. For example, "<set><count> 25 </count></set>" gives "25".
            var eventType: Int? = xpp.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                val name: String? = xpp.name
                if (eventType == XmlPullParser.START_TAG && name.equals("count", ignoreCase = true)) {
                    countResult = xpp.nextText().trim()
                }
                eventType = xpp.next()
            }
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // A missing, blank or non-numeric count, or a parse error partway through, gives 0. " 25 "
        // has already been trimmed to 25.
        return countResult.toIntOrNull() ?: 0
    }

    /**
     * Stores the presence type, such as "available", whenever the sender's full address contains
     * username. A null username becomes the empty string, which every sender contains.
     */
    private class PartnerPresenceListener constructor(private val manager: XmppManager) : PresenceListener {
        override fun processPresence(presence: Presence) {
            val fromId = presence.from.asUnescapedString()
            if (fromId.contains(manager.username ?: "")) {
                manager.partnerStatus = presence.type.toString()
                Timber.d("[Smack] Join Room - partnerStatus: ${manager.partnerStatus}")
            }
        }
    }

    /**
     * Passes only the invitation message on. The room, inviter, reason and password are not used.
     */
    private class RoomInvitationListener constructor(private val manager: XmppManager) : InvitationListener {
        override fun invitationReceived(
            connection: XMPPConnection,
            room: MultiUserChat,
            inviter: EntityJid?,
            reason: String?,
            password: String?,
            message: Message,
            invitation: MUCUser.Invite
        ) {
            manager.handleInvitation(message)
        }
    }

    private object NoOpPresenceListener : PresenceListener {
        override fun processPresence(presence: Presence) {
            // Do nothing
        }
    }

    private object AcceptAllHostnameVerifier : HostnameVerifier {
        override fun verify(s: String?, SSLSession: SSLSession?): Boolean {
            return true
        }
    }

    /**
     * Room addresses are a room name plus ROOM_DOMAIN_SUFFIX, and user addresses are a user id
     * plus USER_DOMAIN_SUFFIX, both under serviceName.
     */
    private companion object {
        const val serviceHost = "chat.chatservice.example"
        const val serviceName = "chatservice.example"
        const val ROOM_DOMAIN_SUFFIX = "@conference.$serviceName"
        const val USER_DOMAIN_SUFFIX = "@$serviceName"
        const val WAITING_ROOM_NAME = "waiting_room"
        const val notificationChannelId = "mChanelNotification"
    }

    /**
     * Initializers run in declaration order, so this runs before the properties below are
     * assigned. It only logs, so it touches none of them.
     */
    init{
        Timber.d("[Smack] Connection constructor called")
    }

    /**
     * The application context is kept so the receiver registration and notifications do not hold
     * on to whatever component created this manager.
     */
    private val appContext = context.applicationContext
    private var connection: XMPPTCPConnection? = null
    private var receiver: BroadcastReceiver? = null
    private var currentRoom: String? = null
    private var partnerStatus: String? = null
    /**
     * Credentials are read once at construction. Changes made later are only picked up by a new
     * XmppManager.
     */
    private val username = ServiceLocator.Companion.getLocalSource().getXmppUsername()
    private val password = ServiceLocator.Companion.getLocalSource().getXmppPassword()

    /**
     * Each call replaces the stored receiver. disconnect unregisters only the one stored last.
     */
    private fun registerReceiver() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val action = intent?.action
                // A join broadcast with no room extra passes the empty string as the room name.
                // Actions not listed here are ignored.
                if (action == SmackConnectionService.ACTIONS.joinRoomAction) {
                    val roomName = intent?.getStringExtra(SmackConnectionService.ACTIONS.roomKey) ?: ""
                    enterRoom(roomName)
                } else if (action == SmackConnectionService.ACTIONS.historyMessageAction) {
                    fetchRoomHistory()
                } else if (action == SmackConnectionService.ACTIONS.leaveRoomAction) {
                    leaveRoom()
                } else if (action == SmackConnectionService.ACTIONS.sendMessageAction) {
                    val sendMessage = intent?.getStringExtra(SmackConnectionService.ACTIONS.bodyKey)
                    val sendInvite = intent?.getStringExtra(SmackConnectionService.ACTIONS.toKey)
                    sendMessageAndInvite(sendMessage, sendInvite)
                } else if (action == SmackConnectionService.ACTIONS.sendInviteAction) {
                    val sendInvite = intent?.getStringExtra(SmackConnectionService.ACTIONS.toKey)
                    inviteUser(sendInvite)
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(SmackConnectionService.ACTIONS.joinRoomAction)
        filter.addAction(SmackConnectionService.ACTIONS.historyMessageAction)
        filter.addAction(SmackConnectionService.ACTIONS.leaveRoomAction)
        filter.addAction(SmackConnectionService.ACTIONS.sendMessageAction)
        filter.addAction(SmackConnectionService.ACTIONS.sendInviteAction)

        appContext.registerAppReceiver(receiver, filter)
    }

}
