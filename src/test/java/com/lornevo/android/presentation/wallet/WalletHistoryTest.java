/*
 * A backend is started once for the class and a session token is taken for one user, whose eight
 * OTC transfers add history rows. The test logs in through the UI and opens "View all" from the
 * wallet screen. It pages through the OTC history, switches the spinner to the second account and
 * pages through the EXCHANGE history. Each time it compares the listed rows with the count the
 * backend returns. It then checks and unchecks the "New" status in the filter, expecting an empty
 * list first and the full history again after.
 */
package com.lornevo.android.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.main.fragments.walletNew.adapter.RecentTransactionFullItem;
import com.lornevo.android.presentation.transaction.TradeRoom;
import com.lornevo.android.presentation.wallet.history.WalletHistoryActivity;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * "View all" pages through more than one page of history with no row twice, also after switching the account, and
 * a status checked in the filter and then unchecked filters it no more.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletHistoryTest {
    /**
     * Set once in backend() and reused by pageThrough for its direct backend calls.
     */
    private static String token;

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
        token = TradeRoom.session("ann@example.com", "ann-pass-1").get("token").getAsString();
        for (int i = 0; i < 8; i++) {
            TradeRoom.call("POST", "/api/v1/accounts/wallets/transfer/create", token,
                    "{\"amount\":1,\"coin_code\":\"USDT\",\"from_OTC\":true}");
        }
    }

    /** Scrolls to the end of the list once its first page is in, then checks it holds all the stand-in's rows. */
    private static void pageThrough(RecyclerView list, String walletType) throws Exception {
        // The backend is asked for up to 100 rows of this wallet type. That count is what the list
        // must finally show.
        int rows = TradeRoom.call("POST", "/api/v1/accounts/wallets/history", token,
                "{\"limit\":100,\"wallet_type\":\"" + walletType + "\"}").getAsJsonArray("data").size();
        // More than 10 rows means the history spans more than one page, so paging is actually
        // exercised.
        assertTrue(rows > 10);
        AppRunner.settle(1_000);
        // Scrolling to the last row loaded so far is the step meant to bring in the following
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.settle(1_000);
        // A repeated row would push the count above rows, and a missing row would pull it below.
        assertEquals(rows, listed(list));
    }

    /**
     * Only RecentTransactionFullItem entries are counted; other item types in the adapter are
     * skipped.
     */
    private static int listed(RecyclerView list) {
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) list.getAdapter();
        int listed = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            listed += adapter.getItem(i) instanceof RecentTransactionFullItem ? 1 : 0;
        }
        return listed;
    }

    /** Opens the filter, taps the status there and applies the filter. */
    private static void toggleStatus(WalletHistoryActivity history, String status) throws Exception {
        history.findViewById(R.id.tvFilter).performClick();
        AppRunner.settle(500);
        // The filter dialog is found by its fragment tag "FILTER".
        View filter = ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag("FILTER")).getView();
        ViewGroup statuses = filter.findViewById(R.id.rvStatus);
        // Every status row that shows the given text gets a click on its first child. A second
        // call with the same status clicks it again.
        for (int i = 0; i < statuses.getChildCount(); i++) {
            if (AppRunner.shows(statuses.getChildAt(i), status)) {
                ((ViewGroup) statuses.getChildAt(i)).getChildAt(0).performClick();
            }
        }
        filter.findViewById(R.id.btnApply).performClick();
        AppRunner.settle(1_000);
    }

    @Test
    public void pagesWithoutRepeatsAfterAccountSwitch() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnWallet).performClick();
        AppRunner.settle(2_000);
        WalletHistoryActivity history = AppRunner.open(main, R.id.tvViewAllTransaction, WalletHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rvHistories);
        pageThrough(list, "OTC");

        Spinner account = history.findViewById(R.id.spinnerTitle);
        // Clicks the drop-down view of spinner entry 1, which switches the screen to the account
        // whose history type is EXCHANGE.
        account.getAdapter().getDropDownView(1, null, account).performClick();
        pageThrough(list, "EXCHANGE");

        // With only New checked, the test expects no history row to match.
        toggleStatus(history, "New");
        assertEquals(0, listed(list));
        // Clicking New again unchecks it, so the whole EXCHANGE history must page through once
        // more.
        toggleStatus(history, "New");
        pageThrough(list, "EXCHANGE");
    }
}
