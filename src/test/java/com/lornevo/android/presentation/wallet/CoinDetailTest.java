package com.lornevo.android.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** J47: a coin in the wallet list opens its detail: balances and recent transactions. */
@RunWith(RobolectricTestRunner.class)
public class CoinDetailTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void coinDetail() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnWallet).performClick();
        AppRunner.settle(2_000);
        AppRunner.clickRow(main.findViewById(R.id.rvAllWallet), "ETH");
        AppRunner.settle(500);
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppRunner.settle(3_000);

        assertEquals("ETH - Ethereum", text(detail, R.id.tvTitle));
        assertEquals("10.000000 ETH", text(detail, R.id.tvTotal));
        assertEquals("10.000000 ETH", text(detail, R.id.tvAvailable));
        assertEquals("0.000000 ETH", text(detail, R.id.tvLocked));
        RecyclerView history = detail.findViewById(R.id.rvHistories);
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(AppRunner.shows(history, "10 ETH"));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.imvNoData).getVisibility());
    }

    private static String text(WalletDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
