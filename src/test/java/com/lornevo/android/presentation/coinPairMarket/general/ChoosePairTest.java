/*
 * Checks the pair picker on the spot screen: base-coin tabs, sorting by last price and the choice
 * carried back to the spot screen. The picker opens from the pair label. The ETH tab's two rows
 * are sorted twice, and the BTC-quoted row is picked. The last steps leave the spot screen and
 * come back to prove the choice is kept rather than reset to BTC/USDT.
 */
package com.lornevo.android.presentation.coinPairMarket.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each base-coin tab lists its pairs, "Last price" sorts them both ways, and choosing one switches the spot screen for good. */
@RunWith(RobolectricTestRunner.class)
public class ChoosePairTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    /**
     * The spot screen's pair label, in the form "BASE/QUOTE", such as "ETH/BTC".
     */
    private static String pair(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tvCoinPair)).getText().toString();
    }

    /** The quote coin of the top row, with the rows laid out as the list shows them. */
    private static String firstQuote(RecyclerView rows) throws Exception {
        // Waits first so the new sort order is in the adapter before any rows are placed.
        AppRunner.settle(300);
        // A RecyclerView here gets no layout pass on its own, so it is measured and laid out in a
        // fixed 1080x1920 box to make child 0 the top row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tvQuoteCoin)).getText().toString();
    }

    @Test
    public void choosingAPairSwitchesTheSpotScreen() throws Exception {
        MainActivity main = AppRunner.logIn("bob@example.com", "bob-pass-2");
        main.findViewById(R.id.btnExchange).performClick();
        assertTrue(AppRunner.waitUntil(() -> pair(main).equals("BTC/USDT"), 10_000));
        GeneralCoinPairActivity list = AppRunner.open(main, R.id.tvCoinPair, GeneralCoinPairActivity.class);

        TabLayout tabs = list.findViewById(R.id.tabs);
        RecyclerView rows = list.findViewById(R.id.rvCoinPair);
        // Only tabs 1 and 2 are checked here, as the BTC and ETH base coins with one and two
        // pairs.
        assertEquals(3, tabs.getTabCount());
        assertEquals("BTC", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        AppRunner.settle(300);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("ETH", tabs.getTabAt(2).getText());
        tabs.getTabAt(2).select();
        AppRunner.settle(300);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first click puts the BTC-quoted pair on top; the second click reverses the order,
        // bringing USDT up.
        list.findViewById(R.id.tvLastPrice).performClick();
        assertEquals("BTC", firstQuote(rows));
        list.findViewById(R.id.tvLastPrice).performClick();
        assertEquals("USDT", firstQuote(rows));
        // Finds the laid-out row quoted in BTC, keeping the last match if there are several.
        int btc = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tvQuoteCoin)).getText().toString().equals("BTC")) {
                btc = i;
            }
        }
        rows.getChildAt(btc).performClick();
        // Choosing a row closes the picker and hands ETH/BTC back to the spot screen.
        assertTrue(AppRunner.waitUntil(list::isFinishing, 5_000));
        assertTrue(AppRunner.waitUntil(() -> pair(main).equals("ETH/BTC"), 5_000));

        main.findViewById(R.id.btnHome).performClick();
        AppRunner.settle(1_000);
        main.findViewById(R.id.btnExchange).performClick();
        // The long wait gives the spot screen time to reload; afterwards it must still show the
        // chosen pair.
        AppRunner.settle(4_000);
        assertEquals("ETH/BTC", pair(main));
    }
}
