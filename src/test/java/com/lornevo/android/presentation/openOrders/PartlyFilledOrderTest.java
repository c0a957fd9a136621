/*
 * Places a buy for 0.01 more than the first ask's size at that ask's price, so the ask is taken
 * and the rest stays open. A second buy at half that price stays unfilled, and the open-order
 * count is checked to go 0, 1, 2. On the open-orders screen the partly filled row is found by its
 * filled size. Cancel all is declined, and that row is cancelled on its own, leaving one order.
 * Count checks that a later update could undo are waited for and then, after a pause, checked
 * again.
 */
package com.lornevo.android.presentation.openOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A buy larger than the best ask fills in part and stays an open order with its filled amount;
 * cancelling it asks about the order, not about logging out, and cancels that order alone.
 */
@RunWith(RobolectricTestRunner.class)
public class PartlyFilledOrderTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /**
     * Takes a View root so the same helper reads the main window, a list row and a dialog's
     * window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void partlyFilledOrderStaysOpen() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnExchange).performClick();
        // The decor view is the window's root, so text finds views anywhere on the main screen.
        View screen = main.getWindow().getDecorView();
        // Starting from zero open orders and a filled price makes the first count change the
        // test's own order.
        assertTrue(AppRunner.waitUntil(() -> text(screen, R.id.tvOpenOrders).equals("Open orders (0)")
                && !text(screen, R.id.edtPrice).isEmpty(), 10_000));
        JsonArray ask = AppRunner.backendGet("/trading/get_orders_list/BTC-USDT/100").getAsJsonObject("data")
                .getAsJsonArray("asks").get(0).getAsJsonArray();
        // With an ask size of 15000000 this is 0.15; the buy is typed as 0.16, so 0.15 fills and
        // 0.01 stays open.
        BigDecimal filled = BigDecimal.valueOf(ask.get(1).getAsLong(), 8).stripTrailingZeros();
        AppRunner.type(main, R.id.edtPrice, BigDecimal.valueOf(ask.get(0).getAsLong(), 8).stripTrailingZeros().toPlainString());
        AppRunner.type(main, R.id.edtAmount, filled.add(new BigDecimal("0.01")).toPlainString());
        main.findViewById(R.id.btnOrder).performClick();
        assertTrue(AppRunner.waitUntil(() -> text(screen, R.id.tvOpenOrders).equals("Open orders (1)"), 10_000));
        AppRunner.settle(1_000);
        assertEquals("Open orders (1)", text(screen, R.id.tvOpenOrders));
        // A second buy, far below the asks, stays open and unfilled.
        AppRunner.type(main, R.id.edtPrice, BigDecimal.valueOf(ask.get(0).getAsLong() / 2, 8).stripTrailingZeros().toPlainString());
        AppRunner.type(main, R.id.edtAmount, "0.01");
        // A short wait lets the typed values settle into the form before the tap.
        AppRunner.settle(600);
        main.findViewById(R.id.btnOrder).performClick();
        assertTrue(AppRunner.waitUntil(() -> text(screen, R.id.tvOpenOrders).equals("Open orders (2)"), 10_000));

        OpenOrdersActivity orders = AppRunner.open(main, R.id.tvOpenOrders, OpenOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.rcvOrders);
        // The adapter may still be null at first, so the wait checks it exists and holds both
        // orders.
        assertTrue(AppRunner.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5_000));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // If the first row shows the filled amount it is the partly filled order; otherwise the
        // second row is taken.
        View row = AppRunner.shows(list.getChildAt(0), filled.toPlainString()) ? list.getChildAt(0) : list.getChildAt(1);
        assertEquals(filled.toPlainString(), text(row, R.id.tvFilledSize));

        // Cancel all, declined, leaves the next single cancel to cancel that order alone.
        orders.findViewById(R.id.tvCancelAll).performClick();
        AppRunner.settle(600);
        // The negative button declines, so both orders must survive this step.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        AppRunner.settle(600);
        row.findViewById(R.id.tvCancel).performClick();
        AppRunner.settle(600);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog after a single cancel must ask about the order, with an empty message.
        assertEquals("Do you want to cancel this order?", text(confirm.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("", text(confirm.getWindow().getDecorView(), R.id.tvMessage));
        confirm.findViewById(R.id.btnPositive).performClick();
        // Waits for one order to remain, then pauses and checks again so that a later reload does
        // not change the count.
        assertTrue(AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 1, 5_000));
        AppRunner.settle(1_000);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
