/*
 * Drives one trade from start to finish through the UI against a running backend. A helper opens
 * the trade and returns its id. The buyer's room marks the trade paid. After logging out, the
 * seller's room tries to release it, first with a wrong advance password that must leave it paid,
 * then with the right one. Each UI step is checked against the backend through status and btc,
 * which call the REST API with the buyer's session token, fetched once at the start. The steps
 * must run in this order, because each one needs the trade state the previous one left.
 */
package com.lornevo.android.presentation.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** In the trade room the buyer marks the trade paid, the seller releases the coin with the advance password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TradeRoomTest {
    /**
     * Runs once before any test in the class, so every test here talks to the same backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void buyerPaysAndSellerReleases() throws Exception {
        // The returned trade id is used both to enter the room and to build the status URL.
        String trade = TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1001", 420);
        String cid = TradeRoom.session("cid@example.com", "cid-pass-3").get("token").getAsString();
        // The balance before the trade is the baseline for the final check that the buyer's BTC
        // went up.
        double before = btc(cid);

        MainActivity main = AppRunner.logIn("cid@example.com", "cid-pass-3");
        TransactionExchangeActivity room = TradeRoom.enter(main, trade);
        // A new trade starts out waiting for payment, and the room must say so before Paid is
        // pressed.
        assertTrue(AppRunner.shows(room.findViewById(R.id.tvStatus), room.getString(R.string.status_waiting_payment)));
        // the buyer picks the seller's bank account, then Paid
        RecyclerView methods = room.findViewById(R.id.rcvPaymentMethod);
        methods.getChildAt(0).findViewById(R.id.ivCircleButton).performClick();
        Button paid = room.findViewById(R.id.btnRight);
        assertEquals(room.getString(R.string.label_paid), paid.getText().toString());
        paid.performClick();
        // waitUntil polls the condition for up to 10 000 ms, because the label changes only once
        // the backend has answered.
        assertTrue(AppRunner.waitUntil(() -> room.getString(R.string.status_paid)
                .equals(((TextView) room.findViewById(R.id.tvStatus)).getText().toString()), 10_000));
        // The backend must record the change too, not just the label.
        assertEquals("paid", status(cid, trade));
        room.finish();

        TradeRoom.logOut(main);
        MainActivity seller = AppRunner.logIn("ann@example.com", "ann-pass-1");
        TransactionExchangeActivity sellerRoom = TradeRoom.enter(seller, trade);
        // A drawable in ivArrow shows that the room rendered for the seller account.
        assertNotNull(((ImageView) sellerRoom.findViewById(R.id.ivArrow)).getDrawable());
        Button received = sellerRoom.findViewById(R.id.btnRight);
        assertEquals(sellerRoom.getString(R.string.label_received), received.getText().toString());
        // on a 360x640 screen the seller scrolls the pane to Received, which then lies within the window
        received.requestRectangleOnScreen(new Rect(0, 0, received.getWidth(), received.getHeight()), true);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when nothing is visible, and the height check rejects
        // a clipped slice, so the whole button must lie inside the window.
        assertTrue(received.getGlobalVisibleRect(shown) && shown.height() == received.getHeight());
        release(sellerRoom, "102039");
        // The wrong password must bring up an error dialog, polled for up to 10 s.
        assertTrue(AppRunner.waitUntil(() -> TradeRoom.dialogSays("The advance password is wrong"), 10_000));
        // The error dialog is dismissed so that the next release finds its own password dialog as
        // the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        // A failed release must leave the trade paid.
        assertEquals("paid", status(cid, trade));

        release(sellerRoom, "102030");
        assertTrue(AppRunner.waitUntil(() -> sellerRoom.getString(R.string.status_finished)
                .equals(((TextView) sellerRoom.findViewById(R.id.tvStatus)).getText().toString()), 10_000));
        assertEquals("completed", status(cid, trade));
        // Completing the trade credits the buyer's OTC BTC, so the available amount must exceed
        // the baseline.
        assertTrue(btc(cid) > before);
    }

    /**
     * Presses Received, waits 500 ms for the password dialog, types into its hidden input and
     * confirms. It does not wait for the outcome, so callers poll for it.
     */
    private static void release(TransactionExchangeActivity room, String advancePassword) throws Exception {
        room.findViewById(R.id.btnRight).performClick();
        AppRunner.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.hiddenInput)).setText(advancePassword);
        dialog.findViewById(R.id.btnConfirm).performClick();
    }

    /**
     * Reads transaction.status from the backend's record of the trade, using the given token.
     */
    private static String status(String token, String trade) throws Exception {
        return TradeRoom.call("GET", "/api/v1/transactions/" + trade, token, null).getAsJsonObject("transaction")
                .get("status").getAsString();
    }

    /**
     * Scans the OTC wallets for coin_code BTC and returns its available amount. If there is none,
     * it throws AssertionError so the test fails instead of comparing against a made-up zero.
     */
    private static double btc(String token) throws Exception {
        for (JsonElement wallet : TradeRoom.call("GET", "/api/v1/accounts/list-wallets?walletType=OTC", token, null)
                .getAsJsonArray("data")) {
            if ("BTC".equals(wallet.getAsJsonObject().get("coin_code").getAsString())) {
                return wallet.getAsJsonObject().get("available").getAsDouble();
            }
        }
        throw new AssertionError("no BTC wallet");
    }
}
