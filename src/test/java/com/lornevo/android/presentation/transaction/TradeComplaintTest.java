/*
 * Opens a trade and has the buyer cancel it from the app's room. The room is then reached again
 * through the order list's inactive switch, and a tap on the cancelled row opens the complaint
 * form. The form is filled, a camera photo is attached and the form is sent, and the last ticket
 * in the backend's store is read by reflection to check its fields. In the same room, Help's
 * report tab then sends one ticked reason, which is checked against the last stored report.
 */
package com.lornevo.android.presentation.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.order.OrderActivity;
import com.lornevo.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The buyer cancels a trade, leaves the room and opens it again from the order list's inactive trades; its
 * cancelled row leads to a complaint, filed with a photo. Then Help's report sends the reason he ticks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TradeComplaintTest {
    /**
     * Kept static so the test can read the store's tickets and reports after the app has sent
     * them.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = AppRunner.startBackend();
        AppRunner.startChatServer();
    }

    @Test
    public void complaintWithPhotoIsFiled() throws Exception {
        String trade = TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1001", 210);
        MainActivity main = AppRunner.logIn("cid@example.com", "cid-pass-3");
        TradeRoom.startChat();
        TransactionExchangeActivity room = TradeRoom.enter(main, trade);
        TradeRoom.foldDetails(room);
        // The left button starts the cancel. In the confirm dialog the check mark is tapped before
        // Confirm, as a user ticks it.
        room.findViewById(R.id.btnLeft).performClick();
        AppRunner.settle(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ivCheck).performClick();
        confirm.findViewById(R.id.btnConfirm).performClick();
        String cancelled = room.getString(R.string.notify_cancel_transaction);
        // The cancelled notice in the chat shows the cancel went through before the room is left.
        assertTrue(AppRunner.waitUntil(() -> AppRunner.shows(room.findViewById(R.id.rcvChat), cancelled), 10_000));
        room.findViewById(R.id.ivBack).performClick();
        OrderActivity orders = TradeRoom.orders(main);
        // Switches the list to inactive trades, where the cancelled trade is listed.
        orders.findViewById(R.id.switchActive).performClick();
        TransactionExchangeActivity again = TradeRoom.enter(orders, trade);
        TradeRoom.foldDetails(again);
        RecyclerView chat = again.findViewById(R.id.rcvChat);
        assertTrue(AppRunner.waitUntil(() -> AppRunner.shows(chat, cancelled), 10_000));
        // Only attached children are searched, so the cancelled row must be on screen. Every
        // matching row's message is tapped.
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (AppRunner.shows(chat.getChildAt(i), cancelled)) {
                chat.getChildAt(i).findViewById(R.id.tvMessage).performClick();
            }
        }
        AppRunner.settle(500);

        // The form comes prefilled with the trade id and the logged-in email.
        assertEquals(trade, ((TextView) again.findViewById(R.id.edtTradeId)).getText().toString());
        assertEquals("cid@example.com", ((TextView) again.findViewById(R.id.edtAccountEmail)).getText().toString());
        AppRunner.type(again, R.id.edtSubject, "Seller never answered");
        AppRunner.type(again, R.id.edtMessage, "I was about to pay when the trade closed.");
        again.findViewById(R.id.containerUpload).performClick();
        TradeRoom.takePhoto(again);
        RecyclerView attached = again.findViewById(R.id.rcvAttach);
        // One attached item shows the photo was taken in before the form is sent.
        assertTrue(AppRunner.waitUntil(() -> attached.getAdapter().getItemCount() == 1, 10_000));
        again.findViewById(R.id.btnSendTicketComplaint).performClick();
        assertTrue(AppRunner.waitUntil(() -> TradeRoom.dialogSays(again.getString(R.string.send_request_success)), 10_000));

        // The store's tickets list is read by reflection, and its last entry, the newest, is the
        // one checked.
        Object ticket = last(AppRunner.field(backend.store(), "tickets"));
        assertEquals("complain", AppRunner.field(ticket, "code"));
        assertEquals(trade, AppRunner.field(ticket, "transactionCode"));
        assertEquals(1, ((List<?>) AppRunner.field(ticket, "attachments")).size());
        assertEquals("Seller never answered", AppRunner.field(ticket, "subject"));
        assertEquals("I was about to pay when the trade closed.", AppRunner.field(ticket, "body"));

        // the note closes and the room is back: Help, the report page, one reason ticked, Send report
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Help opens the report page in the same activity; the wait is for its tabs to exist.
        again.findViewById(R.id.tvHelp).performClick();
        assertTrue(AppRunner.waitUntil(() -> again.findViewById(R.id.tabs) != null, 10_000));
        ((TabLayout) again.findViewById(R.id.tabs)).getTabAt(1).select();
        AppRunner.settle(500);
        RecyclerView reasons = again.findViewById(R.id.rcv);
        // Ticks the reason by tapping its text among the visible rows.
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (AppRunner.shows(reasons.getChildAt(i), "Suspected fraud")) {
                reasons.getChildAt(i).findViewById(R.id.textView).performClick();
            }
        }
        again.findViewById(R.id.btnSubmitReport).performClick();
        assertTrue(AppRunner.waitUntil(() -> TradeRoom.dialogSays(again.getString(R.string.message_report_success)), 10_000));
        // The stored reasons are compared as compact JSON, so exactly this one reason must have
        // been sent.
        assertEquals("[\"Suspected fraud\"]", ((JsonObject) last(AppRunner.field(backend.store(), "reports"))).get("reasons").toString());
    }

    private static Object last(Object list) {
        // Accepts any list-typed field value. An empty list throws IndexOutOfBoundsException.
        List<?> items = (List<?>) list;
        return items.get(items.size() - 1);
    }
}
