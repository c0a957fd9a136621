/*
 * Drives a guest who opens the Exchange tab, logs in on the same activity and taps the tab again,
 * then places a stop-limit buy of 0.01 BTC with stop 43500 and limit 43600. It checks that the
 * open-order count rises from 15 to 16 and that Available falls by the limit cost. It then waits
 * another second to see that neither value is undone by a later update.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest opens the Exchange tab, logs in, and places a stop-limit buy above the last price on
 * the same socket: the order waits for its stop, and the badge and Available follow it.
 */
@RunWith(RobolectricTestRunner.class)
public class StopLimitOrderTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void stopLimitWaitsForItsPrice() throws Exception {
        MainActivity main = AppRunner.start();
        main.findViewById(R.id.btnExchange).performClick();
        // The tab is opened and left to load as a guest before logging in, so the login happens
        // with the Exchange screen already running.
        AppRunner.settle(3_000);
        AppRunner.logIn(main, "bob@example.com", "bob-pass-2");
        main.findViewById(R.id.btnExchange).performClick();
        // Both values must match at once before the order, so the later change is known to come
        // from this order alone.
        assertTrue(AppRunner.waitUntil(() -> text(main, R.id.tvOpenOrders).equals("Open orders (15)")
                && text(main, R.id.tvAvailable).equals("50,000.00 USDT"), 10_000));

        Spinner types = main.findViewById(R.id.spOrderType);
        // Picks entry 2 of the type spinner through its drop-down view; this must come before
        // typing, since the stop field belongs to that type.
        types.getAdapter().getDropDownView(2, null, types).performClick();
        AppRunner.type(main, R.id.edtStop, "43500");
        AppRunner.type(main, R.id.edtPrice, "43600");
        AppRunner.type(main, R.id.edtAmount, "0.01");
        long last = AppRunner.backendGet("/trading/coinPairLastPrice/BTC-USDT").getAsJsonObject("data").get("p").getAsLong();
        // The total is the last price times the 0.01 amount, cut to cents: a last price of
        // 4351230000000 becomes 435.1230000000 at scale 10 and shows as "435.12 USDT". The typed
        // limit does not enter into it.
        assertEquals(BigDecimal.valueOf(last, 10).setScale(2, RoundingMode.DOWN) + " USDT",
                text(main, R.id.tvTotal).replace(",", ""));
        main.findViewById(R.id.btnOrder).performClick();

        // Available must drop by the limit cost, not by the total: 50,000.00 - 43,600 * 0.01 =
        // 49,564.00.
        assertTrue(AppRunner.waitUntil(() -> text(main, R.id.tvOpenOrders).equals("Open orders (16)")
                && text(main, R.id.tvAvailable).equals("49,564.00 USDT"), 10_000));
        // Waits again so that any later push or reload had time to change the two values before
        // they are checked once more.
        AppRunner.settle(1_000);
        assertEquals("Open orders (16)", text(main, R.id.tvOpenOrders));
        assertEquals("49,564.00 USDT", text(main, R.id.tvAvailable));
    }
}
