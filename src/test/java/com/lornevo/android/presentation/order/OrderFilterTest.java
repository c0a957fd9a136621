/*
 * Opens two OTC trades for one user from two adverts, then checks the order list. It starts with
 * both rows and the active switch on, the filter screen's Sell type reloads it to one sell row,
 * and choosing ETH in the coin chooser leaves the empty view. Dialog choices are made through
 * choose, which taps the row by its text.
 */
package com.lornevo.android.presentation.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.transaction.TradeRoom;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The OTC order list, filtered by the filter screen's type and by the coin chooser. */
@RunWith(RobolectricTestRunner.class)
public class OrderFilterTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void applyReloadsTheListWithTheFilter() throws Exception {
        TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1001", 210);
        TradeRoom.open("cid@example.com", "cid-pass-3", "ADV-1002", 209);
        MainActivity main = AppRunner.logIn("cid@example.com", "cid-pass-3");
        OrderActivity orders = TradeRoom.orders(main);
        RecyclerView list = orders.findViewById(R.id.rcvOrders);
        // Both trades opened above must be listed before any filter is applied.
        assertTrue(AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 2, 5_000));
        assertTrue(((CompoundButton) orders.findViewById(R.id.switchActive)).isChecked());

        orders.findViewById(R.id.tvFilter).performClick();
        AppRunner.settle(500);
        // The type chooser opens a selection dialog, which choose answers.
        orders.findViewById(R.id.tvChooseType).performClick();
        choose("Sell");
        // The chosen type must be written back on the filter screen before Apply.
        assertEquals("Sell", ((TextView) orders.findViewById(R.id.tvChooseType)).getText().toString());
        orders.findViewById(R.id.btnApply).performClick();
        // Apply closes the filter screen, so its button is gone from the view tree.
        assertNull(orders.findViewById(R.id.btnApply));
        // The single remaining row's coin text starts with "Sell " followed by the coin.
        assertTrue(AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 1
                && ((TextView) list.getChildAt(0).findViewById(R.id.tvCoin)).getText().toString().startsWith("Sell "), 5_000));

        orders.findViewById(R.id.tvCoin).performClick();
        choose("ETH");
        // Neither trade is in ETH, so the reload must show the no-data view.
        assertTrue(AppRunner.waitUntil(() -> orders.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE, 5_000));
    }

    /** Taps the row of the open selection dialog that shows the text. */
    private static void choose(String text) throws Exception {
        // The first wait lets the dialog appear; the one after the tap lets the choice take
        // effect.
        AppRunner.settle(500);
        AppRunner.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), text);
        AppRunner.settle(500);
    }
}
