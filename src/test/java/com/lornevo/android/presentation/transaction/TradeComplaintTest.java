package com.lornevo.android.presentation.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J31: after cancelling a trade the buyer files a complaint about it, with a photo, from the trade room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TradeComplaintTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRunner.startBackend();
    }

    @Test
    public void complaintWithPhotoIsFiled() throws Exception {
        String trade = TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1001", 210);
        MainActivity main = AppRunner.logIn("cid@example.com", "cid-pass-3");
        TransactionExchangeActivity room = TradeRoom.enter(main, trade);
        TradeRoom.foldDetails(room);
        room.findViewById(R.id.btnLeft).performClick();
        AppRunner.settle(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ivCheck).performClick();
        confirm.findViewById(R.id.btnConfirm).performClick();
        RecyclerView chat = room.findViewById(R.id.rcvChat);
        String cancelled = room.getString(R.string.notify_cancel_transaction);
        assertTrue(AppRunner.waitUntil(() -> TradeRoom.text(chat, cancelled), 10_000));
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (TradeRoom.text(chat.getChildAt(i), cancelled)) {
                chat.getChildAt(i).findViewById(R.id.tvMessage).performClick();
            }
        }
        AppRunner.settle(500);

        assertEquals(trade, ((TextView) room.findViewById(R.id.edtTradeId)).getText().toString());
        assertEquals("cid@example.com", ((TextView) room.findViewById(R.id.edtAccountEmail)).getText().toString());
        AppRunner.type(room, R.id.edtSubject, "Seller never answered");
        AppRunner.type(room, R.id.edtMessage, "I was about to pay when the trade closed.");
        room.findViewById(R.id.containerUpload).performClick();
        TradeRoom.takePhoto(room);
        RecyclerView attached = room.findViewById(R.id.rcvAttach);
        assertTrue(AppRunner.waitUntil(() -> attached.getAdapter().getItemCount() == 1, 10_000));
        room.findViewById(R.id.btnSendTicketComplaint).performClick();
        assertTrue(AppRunner.waitUntil(() -> TradeRoom.dialogSays(room.getString(R.string.send_request_success)), 10_000));

        Object ticket = last(AppRunner.field(backend.store(), "tickets"));
        assertEquals("complain", AppRunner.field(ticket, "code"));
        assertEquals(trade, AppRunner.field(ticket, "transactionCode"));
        assertEquals(1, ((List<?>) AppRunner.field(ticket, "attachments")).size());
        assertEquals("Seller never answered", AppRunner.field(ticket, "subject"));
        assertEquals("I was about to pay when the trade closed.", AppRunner.field(ticket, "body"));
    }

    private static Object last(Object list) {
        List<?> items = (List<?>) list;
        return items.get(items.size() - 1);
    }
}
