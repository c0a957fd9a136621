/*
 * Opens a trade over the backend and puts the seller into its chat room as a plain XMPP client,
 * with the buyer in it through the app. It then checks both directions: the app's text and camera
 * photo reach the seller's listener, and the seller's reply shows in the app's list. The room is
 * then left and entered again to check that the history lists the status rows and messages in
 * order, each once. row() and images() read the RecyclerView's adapter, and row() scrolls so each
 * row is bound before it is read.
 */
package com.lornevo.android.presentation.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The trade chat over the real chat server (prosody). Cid, who opens the app again while logged in, chats
 * in the app; Ann, the seller, is on her other device, a plain XMPP client logged in with her session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TradeChatTest {
    @BeforeClass
    public static void startServers() throws Exception {
        // Started once for the class, before any session or room is opened.
        AppRunner.startChatServer();
    }

    @Test
    public void textAndPhotoReachTheOtherSideAndStayInTheHistory() throws Exception {
        String trade = TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1001", 210);
        JsonObject ann = TradeRoom.session("ann@example.com", "ann-pass-1");
        XMPPTCPConnection annDevice = TradeRoom.chatDevice(ann);
        MultiUserChat annRoom = MultiUserChatManager.getInstanceFor(annDevice)
                .getMultiUserChat(JidCreate.entityBareFrom(trade + "@conference.chatservice.example"));
        // Smack calls the listener on its own threads while the test thread polls, hence the
        // copy-on-write list. String.valueOf turns a message without a body into "null" instead of
        // failing.
        List<String> annReads = new CopyOnWriteArrayList<>();
        annRoom.addMessageListener(message -> annReads.add(String.valueOf(message.getBody())));
        // The nickname is the seller's account id, taken from the address she logged in with.
        annRoom.join(Resourcepart.from(annDevice.getUser().getLocalpart().toString()));

        // relaunch clears the services started by the login, so startChat picks up the service the
        // new start launched.
        MainActivity main = TradeRoom.relaunch("cid@example.com", "cid-pass-3");
        TradeRoom.startChat();
        TransactionExchangeActivity room = TradeRoom.enter(main, trade);
        TradeRoom.foldDetails(room);
        // Two occupants means the app's connection has joined alongside the seller.
        assertTrue(AppRunner.waitUntil(() -> annRoom.getOccupantsCount() == 2, 10_000));

        AppRunner.type(room, R.id.edtMessage, "Paying now");
        room.findViewById(R.id.ivSend).performClick();
        // The input is empty right after the send, before any echo arrives.
        assertEquals("", ((EditText) room.findViewById(R.id.edtMessage)).getText().toString());
        assertTrue(AppRunner.waitUntil(() -> annReads.contains("Paying now"), 10_000));

        // a photo from the camera goes up to the files service, and its address goes into the chat
        room.findViewById(R.id.ivImage).performClick();
        TradeRoom.takePhoto(room);
        assertTrue(AppRunner.waitUntil(() -> annReads.stream().anyMatch(body -> body.contains("/files/")), 10_000));
        // The first body containing /files/ is the photo's address. A non-zero content length
        // shows the upload is served back.
        String url = annReads.stream().filter(body -> body.contains("/files/")).findFirst().get();
        assertTrue(new URL(url).openConnection().getContentLength() > 0);
        // Cid marks the trade paid on his other device
        TradeRoom.call("POST", "/api/v1/transactions/update", TradeRoom.session("cid@example.com", "cid-pass-3")
                .get("token").getAsString(), "{\"status_code\":3,\"trade_id\":\"" + trade + "\"}");

        // Sent from the seller's side, so it can only reach the app through the room.
        annRoom.sendMessage("Received, thanks");
        RecyclerView chat = room.findViewById(R.id.rcvChat);
        assertTrue(AppRunner.waitUntil(() -> AppRunner.shows(chat, "Received, thanks"), 10_000));

        // opened again, the room shows the trade's status rows once each and the archived messages between them
        room.findViewById(R.id.ivBack).performClick();
        AppRunner.settle(500);
        TransactionExchangeActivity again = TradeRoom.enter(main, trade);
        TradeRoom.foldDetails(again);
        RecyclerView history = again.findViewById(R.id.rcvChat);
        assertTrue(AppRunner.waitUntil(() -> AppRunner.shows(history, "Received, thanks"), 10_000));
        // Gives the rest of the history time to be listed before rows are located.
        AppRunner.settle(1_000);
        int created = row(history, again.getString(R.string.notify_create_trade));
        int paying = row(history, "Paying now");
        int paid = row(history, again.getString(R.string.notify_buyer_paid_seller_confirm, "Bank transfer"));
        // Rows count from the oldest, so this order is creation, then the text, then the paid
        // notice, then the reply.
        assertTrue(created < paying && paying < paid && paid < row(history, "Received, thanks"));
        // At least one position must have one of the image view types that images() counts.
        assertTrue(images(history) >= 1);
        annDevice.disconnect();
    }

    /** The one row, counted from the oldest, that shows the text, as the user scrolls through the chat. */
    private static int row(RecyclerView chat, String text) {
        // Collects every position whose view shows the text. It walks from the last adapter
        // position to the first, binding each by scrolling and idling the main looper so
        // findViewHolderForAdapterPosition returns a holder.
        List<Integer> rows = new java.util.ArrayList<>();
        int count = chat.getAdapter().getItemCount();
        for (int i = count - 1; i >= 0; i--) {
            chat.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (AppRunner.shows(chat.findViewHolderForAdapterPosition(i).itemView, text)) {
                // Position i maps to count-1-i, which treats adapter position 0 as the newest row:
                // with 5 items, a text at position 4 is row 0.
                rows.add(count - 1 - i);
            }
        }
        // Fails with the text as the message when it is missing or repeated, because a status row
        // shown twice would also spoil the order check.
        assertEquals(text, 1, rows.size());
        return rows.get(0);
    }

    private static int images(RecyclerView chat) {
        // Counts positions whose view type is 3, 4 or 6; the test only requires at least one.
        int count = 0;
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            int type = chat.getAdapter().getItemViewType(i);
            count += type == 3 || type == 4 || type == 6 ? 1 : 0;
        }
        return count;
    }
}
