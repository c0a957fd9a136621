/*
 * Builds two past orders for a logged-in user, one taking the first ask level and one taking the
 * first bid level, then checks that the order history lists both and that the Buy type filter
 * leaves one. takeBest reads the current top level of one book side and places an order for its
 * whole size at its price. Which side the form trades is set by its tab, so the tab must be
 * switched before the second call. listed counts only OrderHistoryItem entries, so other adapter
 * rows never affect the count.
 */
package com.lornevo.android.presentation.openOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.openOrders.fragments.history.adapter.OrderHistoryItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Past orders are listed in the order history, and its Type filter keeps only the buys. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /** Takes the best level of one side of the BTC-USDT book whole, at its price. */
    private static void takeBest(MainActivity main, String side) throws Exception {
        // The side argument is the JSON key, "asks" or "bids"; entry 0 is the level taken, an
        // array of price then size with eight implied decimals.
        JsonArray level = AppRunner.backendGet("/trading/get_orders_list/BTC-USDT/100").getAsJsonObject("data")
                .getAsJsonArray(side).get(0).getAsJsonArray();
        AppRunner.type(main, R.id.edtPrice, BigDecimal.valueOf(level.get(0).getAsLong(), 8).stripTrailingZeros().toPlainString());
        AppRunner.type(main, R.id.edtAmount, BigDecimal.valueOf(level.get(1).getAsLong(), 8).stripTrailingZeros().toPlainString());
        main.findViewById(R.id.btnOrder).performClick();
        // A fixed wait lets the order reach the backend and match before the caller continues.
        AppRunner.settle(2_000);
    }

    /**
     * The cast fails if the list uses another adapter type; the instanceof test skips entries that
     * are not history items.
     */
    private static int listed(OpenOrdersActivity orders) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) ((RecyclerView) orders.findViewById(R.id.rcvOrders)).getAdapter();
        int count = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            count += adapter.getItem(i) instanceof OrderHistoryItem ? 1 : 0;
        }
        return count;
    }

    @Test
    public void historyListsPastOrdersAndFiltersByType() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnExchange).performClick();
        assertTrue(AppRunner.waitUntil(() -> ((TextView) main.findViewById(R.id.edtPrice)).length() > 0, 10_000));
        // The first order is placed on the form's default tab against the asks.
        takeBest(main, "asks");
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppRunner.settle(500);
        // Placed after the form's second tab is selected and left half a second to switch, this
        // order takes the bids.
        takeBest(main, "bids");

        OpenOrdersActivity orders = AppRunner.open(main, R.id.tvOpenOrders, OpenOrdersActivity.class);
        orders.findViewById(R.id.tvOrderHistory).performClick();
        // tvFilter exists only once the history page is shown, so the wait first confirms the page
        // and then that both orders are listed.
        assertTrue(AppRunner.waitUntil(() -> orders.findViewById(R.id.tvFilter) != null
                && listed(orders) == 2, 5_000));

        orders.findViewById(R.id.tvFilter).performClick();
        AppRunner.settle(1_000);
        orders.findViewById(R.id.tvType).performClick();
        AppRunner.settle(600);
        // The type choices open in a dialog whose list is laid out by hand so its rows exist.
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        // Row 0 must read "Buy" before it is tapped, so the filter is known to pick buys.
        assertEquals("Buy", ((TextView) types.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
        types.getChildAt(0).performClick();
        AppRunner.settle(600);
        orders.findViewById(R.id.btnApply).performClick();
        // After Apply the history must hold exactly one item, the earlier buy.
        assertTrue(AppRunner.waitUntil(() -> orders.findViewById(R.id.tvFilter) != null
                && listed(orders) == 1, 5_000));
    }
}
