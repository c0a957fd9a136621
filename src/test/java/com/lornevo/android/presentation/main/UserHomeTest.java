/*
 * Logs the second test account in and checks the home screen's logged-in content: the wallets
 * list, the total-assets line and the open-order count. The wallet count is the sign that data has
 * arrived before the other views are read.
 */
package com.lornevo.android.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in home shows the user's wallets, asset totals and open orders. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void homeShowsWalletsTotalsAndOpenOrders() throws Exception {
        MainActivity main = AppRunner.logIn("bob@example.com", "bob-pass-2");
        main.findViewById(R.id.btnHome).performClick();
        RecyclerView wallets = main.findViewById(R.id.rcvWallets);
        // Six wallets are expected for this account; the list stays empty until its data arrives.
        assertTrue("no wallets shown", AppRunner.waitUntil(() -> wallets.getAdapter().getItemCount() == 6, 10_000));
        AppRunner.settle(500);
        TextView totals = main.findViewById(R.id.tvLoginViewBalance);
        // Totals must read as OTC and Exchange sums in EUR with digits, dots or commas, whatever
        // the amounts are; the message shows the actual text on failure.
        assertTrue(totals.getText().toString(),
                totals.getText().toString().matches("Total assets: OTC [0-9.,]+ EUR, Exchange [0-9.,]+ EUR"));
        assertEquals("BTC", ((TextView) wallets.getChildAt(0).findViewById(R.id.tvCoinShortName)).getText().toString());
        // The open-order count is shown as the number alone.
        assertEquals("15", ((TextView) main.findViewById(R.id.tvQuantityOpenOrders)).getText().toString());
    }
}
