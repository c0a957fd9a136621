/*
 * Runs the app under Robolectric against a backend started once for the class. It logs in, opens
 * the exchange screen, then builds the chart screen from the intent that the main activity started
 * for a result. On the chart's side tabs it checks four things: the bid list against the backend's
 * best bid, the bar shares of the visible rows, the market trades list after selecting footer tab
 * 1, and the coin info list after tab 2. The 360 by 640 dp qualifier sets the screen size the
 * layouts are measured for.
 */
package com.lornevo.android.presentation.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.chart.fragments.orders.OverviewOrderBuyItem;
import com.lornevo.android.presentation.main.MainActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chart's Orders, Market trades and Info tabs show the book (each bar sized against the largest amount), the
 * trades and the coin on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChartSideTabsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void sideTabsShowBookTradesAndInfo() throws Exception {
        MainActivity main = AppRunner.logIn("bob@example.com", "bob-pass-2");
        main.findViewById(R.id.btnExchange).performClick();
        // A non-empty last price marks the exchange data as loaded before the candlestick button
        // is pressed.
        assertTrue(AppRunner.waitUntil(() -> ((TextView) main.findViewById(R.id.tvValueLastPrice)).length() > 0, 10_000));
        main.findViewById(R.id.ivCandleStick).performClick();
        AppRunner.settle(600);
        // Robolectric does not launch started activities by itself. The chart activity is
        // therefore built from the intent captured by the main activity's shadow.
        ExchangeChartActivity chart = Robolectric.buildActivity(ExchangeChartActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // A height above zero shows the side tabs were really laid out.
        assertTrue(chart.findViewById(R.id.rfTabs).getHeight() > 0);

        RecyclerView bids = chart.findViewById(R.id.rvOrderBuy);
        // The reference price is the first bid's first element in the backend's raw order list
        // (data.bids[0][0]).
        long best = AppRunner.backendGet("/trading/get_orders_list/BTC-USDT/100").getAsJsonObject("data")
                .getAsJsonArray("bids").get(0).getAsJsonArray().get(0).getAsLong();
        // Waits for 20 rows and a priced first item, so the reads below do not race the load.
        assertTrue(AppRunner.waitUntil(() -> bids.getAdapter().getItemCount() == 20
                && ((FlexibleAdapter<?>) bids.getAdapter()).getItem(0) != null
                && ((OverviewOrderBuyItem) ((FlexibleAdapter<?>) bids.getAdapter()).getItem(0)).getPrice() != null, 10_000));
        // The backend price is a whole number scaled by 1e8 while the item holds the decimal. For
        // example, 2_500_000_000_000 must equal 25000.0 within 1e-9.
        assertEquals(best / 1e8, ((OverviewOrderBuyItem) ((FlexibleAdapter<?>) bids.getAdapter()).getItem(0)).getPrice(), 1e-9);
        // Each row's bar is its amount's share of the largest amount in the book.
        float widest = 0;
        // The loop only sees the rows currently attached to the RecyclerView, not the whole
        // adapter.
        for (int i = 0; i < bids.getChildCount(); i++) {
            float share = (Float) AppRunner.field(bids.getChildAt(i).findViewById(R.id.vVolume), "percent");
            assertTrue(share <= 1);
            widest = Math.max(widest, share);
        }
        // At least one visible row must carry the full share of 1, within 1e-6.
        assertEquals(1, widest, 1e-6);

        TabLayout tabs = chart.findViewById(R.id.tabFooter);
        // Tab index 1 is Market trades, and its fragment is then looked up by the tag "market".
        tabs.getTabAt(1).select();
        AppRunner.settle(300);
        View market = chart.getSupportFragmentManager().findFragmentByTag("market").getView();
        RecyclerView trades = market.findViewById(R.id.rvMarketTrades);
        assertTrue(AppRunner.waitUntil(() -> trades.getAdapter().getItemCount() == 20, 10_000));
        // The price heading names the pair's base coin, BTC for BTC-USDT.
        assertEquals("Price per BTC", ((TextView) market.findViewById(R.id.tvPrice)).getText().toString());

        // Tab index 2 is Info, whose explorer list should hold exactly one entry.
        tabs.getTabAt(2).select();
        AppRunner.settle(300);
        RecyclerView explorers = chart.findViewById(R.id.rvExplorer);
        assertTrue(AppRunner.waitUntil(() -> explorers.getAdapter().getItemCount() == 1, 10_000));
        assertEquals("BTC", ((TextView) chart.findViewById(R.id.tvCoinName)).getText().toString());
    }
}
