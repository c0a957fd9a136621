/*
 * Opens an OTC trade through TradeRoom, logs the same user in and opens the trade's detail from
 * the order list. It checks that the detail fragment in frmContainer has a fully opaque color
 * background and shows the expected name. The view-transaction button must then start the trade
 * activity with the same trade id.
 */
package com.lornevo.android.presentation.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.transaction.TradeRoom;
import com.lornevo.android.presentation.transaction.TransactionExchangeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order detail opens over the list, on its own opaque background, and leads to the trade room. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void detailCoversTheListAndOpensTheTrade() throws Exception {
        // The returned id is the one both the opened detail and the started intent must carry.
        String trade = TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1001", 210);
        MainActivity main = AppRunner.logIn("cid@example.com", "cid-pass-3");
        OrderActivity orders = TradeRoom.orders(main);
        TradeRoom.openDetail(orders, trade);
        // The fragment currently in frmContainer is taken as the detail whose root view is
        // checked.
        View detail = orders.getSupportFragmentManager().findFragmentById(R.id.frmContainer).getView();
        assertTrue(detail.getBackground() instanceof ColorDrawable);
        // Alpha 255 is fully opaque, so the list behind the detail cannot show through.
        assertEquals(255, ((ColorDrawable) detail.getBackground()).getAlpha());
        assertTrue(AppRunner.shows(detail, "Ann"));

        orders.findViewById(R.id.btnViewTransaction).performClick();
        // Waits up to five seconds for the button's activity start to be recorded.
        Intent room = AppRunner.waitForStart(orders, 5_000);
        assertEquals(TransactionExchangeActivity.class.getName(), room.getComponent().getClassName());
        // The trade id travels in the "TRANSACTION_ID" extra.
        assertEquals(trade, room.getStringExtra("TRANSACTION_ID"));
    }
}
