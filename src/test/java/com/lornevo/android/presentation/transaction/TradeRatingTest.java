/*
 * Moves a trade forward from two other devices while the app watches it. The buyer's other session
 * updates the trade before the app opens the room. Then the seller's session updates it again, and
 * her XMPP client invites the buyer into the room. The app's rating panel must stay hidden until
 * that point and show afterwards, and the rating given is then read back from the backend.
 */
package com.lornevo.android.presentation.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.RobolectricTestRunner;

/**
 * The buyer, who opens the app again while logged in, rates the seller once the trade completes. The rating
 * panel is hidden until the seller, on her own device, releases the coin and invites the buyer to the trade's
 * chat room, as her app does.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRatingTest {
    @BeforeClass
    public static void startServers() throws Exception {
        AppRunner.startChatServer();
    }

    @Test
    public void buyerRatesTheSellerAfterCompletion() throws Exception {
        String trade = TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1001", 210);
        JsonObject cid = TradeRoom.session("cid@example.com", "cid-pass-3");
        String cidToken = cid.get("token").getAsString();
        // Done before the app opens the room, so the room loads with this status already set.
        TradeRoom.call("POST", "/api/v1/transactions/update", cidToken,
                "{\"status_code\":3,\"trade_id\":\"" + trade + "\",\"payment_method\":\"US00 1111 2222 3333\"}");
        JsonObject ann = TradeRoom.session("ann@example.com", "ann-pass-1");
        XMPPTCPConnection annDevice = TradeRoom.chatDevice(ann);
        MultiUserChat annRoom = MultiUserChatManager.getInstanceFor(annDevice)
                .getMultiUserChat(JidCreate.entityBareFrom(trade + "@conference.chatservice.example"));
        // Joining first makes the seller an occupant, so the later check for two occupants waits
        // only for the app.
        annRoom.join(Resourcepart.from(annDevice.getUser().getLocalpart().toString()));

        MainActivity main = TradeRoom.relaunch("cid@example.com", "cid-pass-3");
        TradeRoom.startChat();
        TransactionExchangeActivity room = TradeRoom.enter(main, trade);
        View panel = room.findViewById(R.id.containerRating);
        // Read right after entering, before the seller's update and invite.
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(AppRunner.waitUntil(() -> annRoom.getOccupantsCount() == 2, 10_000));

        // The seller's update comes before her invite, the order in which her app sends them.
        TradeRoom.call("POST", "/api/v1/transactions/update", ann.get("token").getAsString(),
                "{\"status_code\":5,\"trade_id\":\"" + trade + "\",\"advance_password\":\"102030\"}");
        // The invitee's address is the buyer's profile id at the chat domain, the same id
        // chatDevice logs in with.
        annRoom.invite(JidCreate.entityBareFrom(cid.getAsJsonObject("profile").get("id").getAsString()
                + "@chatservice.example"), "Invite to room");
        assertTrue(AppRunner.waitUntil(() -> panel.getVisibility() == View.VISIBLE, 10_000));

        ((MaterialRatingBar) room.findViewById(R.id.ratingBar)).setRating(4);
        room.findViewById(R.id.btnRate).performClick();
        // The rate button hides once the rating is sent, so the backend is read only after that.
        assertTrue(AppRunner.waitUntil(() -> room.findViewById(R.id.btnRate).getVisibility() == View.GONE, 10_000));
        assertEquals(4, TradeRoom.call("GET", "/api/v1/transactions/" + trade, cidToken, null)
                .getAsJsonObject("transaction").get("rating").getAsInt());
        // Disconnects the seller's client so it does not outlive the test.
        annDevice.disconnect();
    }
}
