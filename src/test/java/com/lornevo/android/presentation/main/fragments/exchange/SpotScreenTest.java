/*
 * Checks, under Robolectric against a running backend, that a logged-in user's Exchange tab fills
 * the BTC/USDT spot header from the backend's last price. The header shows the absolute and
 * percent 24 h change, and the test also checks the order form's default price, the available USDT
 * and the order book rows. Numeric views are read through number so their text parses as a
 * BigDecimal or double.
 */
package com.lornevo.android.presentation.main.fragments.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The spot screen shows the pair's last price, its 24 h change, the balance and the book. */
@RunWith(RobolectricTestRunner.class)
public class SpotScreenTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /**
     * Drops every comma and percent sign, so "43,512.30" becomes "43512.30" and "2.38%" becomes
     * "2.38"; the view must be a TextView or the cast fails.
     */
    private static String number(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString().replace(",", "").replace("%", "");
    }

    @Test
    public void spotScreenShowsLastPriceAndChange() throws Exception {
        MainActivity main = AppRunner.logIn("bob@example.com", "bob-pass-2");
        main.findViewById(R.id.btnExchange).performClick();
        // An empty price means the first price update has not been drawn yet, so every comparison
        // below waits on this.
        assertTrue(AppRunner.waitUntil(() -> !number(main, R.id.tvValueLastPrice).isEmpty(), 10_000));

        // The backend gives the price as a long with eight implied decimals, so 4300000000000
        // reads as 43000.00000000 below.
        long close = AppRunner.backendGet("/trading/coinPairLastPrice/BTC-USDT").getAsJsonObject("data").get("p").getAsLong();
        assertEquals("BTC/USDT", ((TextView) main.findViewById(R.id.tvCoinPair)).getText().toString());
        // setScale(2) without a rounding mode throws if digits past the second decimal are
        // nonzero, and BigDecimal equality includes scale, so the screen must print exactly two
        // decimals.
        assertEquals(BigDecimal.valueOf(close, 8).setScale(2), new BigDecimal(number(main, R.id.tvValueLastPrice)));
        // The change is the last price less the 24 h open, and the percentage is taken against that open.
        double open = close / 1e8 - Double.parseDouble(number(main, R.id.tvAmountChange));
        // With a close of 43000 and a shown change of 1000, open is 42000 and the percent is
        // (43000 / 42000 - 1) * 100, formatted as "2.38".
        assertEquals(String.format("%.2f", (close / 1e8 / open - 1) * 100), number(main, R.id.tvPercentChange));
        assertEquals(BigDecimal.valueOf(close, 8).setScale(2), new BigDecimal(number(main, R.id.edtPrice)));
        assertEquals("50,000.00 USDT", ((TextView) main.findViewById(R.id.tvAvailable)).getText().toString());
        RecyclerView book = main.findViewById(R.id.rcvOrderExchange);
        // The book adapter is expected to hold 16 rows.
        assertEquals(16, book.getAdapter().getItemCount());
    }
}
