/*
 * Follows a coin from the wallet list into its detail screen and back to the exchange. The
 * Exchange tab is visited first so its pair data is loaded. Tapping the wallet row starts the
 * detail for a result. The test builds the detail from that intent and checks its balances,
 * history and pairs. It then taps the one pair and hands the detail's result code back to main,
 * which must switch the exchange to that pair. The two text helpers read a TextView by id, from an
 * activity's decor view or from any view.
 */
package com.lornevo.android.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.wallet.detail.WalletDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A coin in the wallet list opens its detail: balances, recent transactions and its pairs, one of which opens on the Exchange tab. */
@RunWith(RobolectricTestRunner.class)
public class CoinDetailTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void coinDetail() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        // The exchange stores the coin pairs that the detail offers to trade.
        main.findViewById(R.id.btnExchange).performClick();
        // BTC/USDT showing in the exchange confirms it has loaded before the test moves to the
        // wallet.
        assertTrue(AppRunner.waitUntil(() -> text(main, R.id.tvCoinPair).equals("BTC/USDT"), 10_000));
        main.findViewById(R.id.btnWallet).performClick();
        AppRunner.settle(2_000);
        AppRunner.clickRow(main.findViewById(R.id.rvAllWallet), "BTC");
        AppRunner.settle(500);
        // The detail is started for a result, and keeping this intent lets receiveResult later
        // deliver to the matching request.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class, opened).setup().get();
        AppRunner.settle(3_000);

        assertEquals("BTC - Bitcoin", text(detail, R.id.tvTitle));
        assertEquals("1.40000000 BTC", text(detail, R.id.tvTotal));
        assertEquals("0.60000000 BTC", text(detail, R.id.tvAvailable));
        assertEquals("0.00000000 BTC", text(detail, R.id.tvLocked));
        RecyclerView history = detail.findViewById(R.id.rvHistories);
        // There are two history rows, one showing 0.1 BTC, and imvNoData stays GONE because the
        // list is not empty.
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(AppRunner.shows(history, "0.1 BTC"));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.imvNoData).getVisibility());

        RecyclerView pairs = detail.findViewById(R.id.rvTradeNow);
        assertEquals(1, pairs.getAdapter().getItemCount());
        // The pair button reads ETH-BTC, while the exchange later shows the same pair as ETH/BTC.
        assertEquals("ETH-BTC", text(pairs.getChildAt(0), R.id.btnTradeNow));
        pairs.getChildAt(0).findViewById(R.id.btnTradeNow).performClick();
        // Robolectric does not deliver results by itself. The data intent here is null, so the
        // switch to ETH/BTC cannot come from result extras.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        assertTrue(AppRunner.waitUntil(() -> text(main, R.id.tvCoinPair).equals("ETH/BTC"), 10_000));
    }

    private static String text(android.app.Activity activity, int id) {
        // Searching from the decor view finds ids anywhere in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
