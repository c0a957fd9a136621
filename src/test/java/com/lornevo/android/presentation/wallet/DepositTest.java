/*
 * Opens the deposit screen for BTC from the wallet and checks what it shows. The Deposit button
 * brings up a dialog for choosing a coin. Picking BTC there starts the deposit activity, which the
 * test builds from the captured intent and lets load for 2 s. It then checks the address line,
 * that the USDT note is hidden, that there is one history row, and that the QR dialog holds a
 * bitmap.
 */
package com.lornevo.android.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.wallet.deposit.WalletDepositActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet's Deposit, coin BTC: the deposit screen shows the address (no USDT note), its QR and the deposit history. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void deposit() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnWallet).performClick();
        AppRunner.settle(2_000);
        main.findViewById(R.id.btnDeposit).performClick();
        AppRunner.settle(500);
        // clickRow finds the BTC row by its text in the dialog's list.
        AppRunner.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "BTC");
        AppRunner.settle(500);
        WalletDepositActivity deposit = Robolectric.buildActivity(WalletDepositActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppRunner.settle(2_000);

        String address = ((TextView) deposit.findViewById(R.id.tvWalletAddress)).getText().toString();
        // The pattern requires at least 20 word characters, then " - ", then anything. Passing
        // address as the message puts the actual text in the failure output.
        assertTrue(address, address.matches("\\w{20,} - .*"));
        // The coin is BTC, so the USDT-only note must be GONE.
        assertEquals(View.GONE, deposit.findViewById(R.id.tvNoteUSDT).getVisibility());
        RecyclerView history = deposit.findViewById(R.id.rvRecentTransactions);
        assertEquals(1, history.getAdapter().getItemCount());
        assertTrue(AppRunner.shows(history, "1.5 BTC"));

        deposit.findViewById(R.id.tvShowQRAddress).performClick();
        AppRunner.settle(1_000);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.ivQrCode);
        // instanceof BitmapDrawable fails on null as well as on any other drawable, so a generated
        // bitmap must actually be set.
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
    }
}
