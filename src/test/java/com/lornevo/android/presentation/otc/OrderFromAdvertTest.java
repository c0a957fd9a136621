/*
 * Posts a trusted-only BTC sell advert for one account, then opens it as a second account from the
 * OTC Buy list and checks the advert detail step by step. It covers trader volume, hidden
 * restriction labels, the trust actions offered, the visible payment method, the limit error and
 * the conversion of amount to quantity. It also checks the disabled button for empty or bare-point
 * amounts, and ends with a confirmed order that starts the trade activity. openAdvert, shared with
 * the limit-rule test, taps the first row's action and builds the detail activity from the
 * recorded intent.
 */
package com.lornevo.android.presentation.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.advertisement.list.MyAdvertsTest;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.transaction.TradeRoom;
import com.lornevo.android.presentation.transaction.TransactionExchangeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bob, whom Ann trusts and who trusts her, buys from her trusted-only BTC advert in Germany (limits
 * 0.002 - 0.5 BTC), which shows no restriction label and its payment method: 100 BTC gets the limit message, a
 * cleared amount leaves the button disabled, 2,100 EUR (0.05 BTC) opens the trade.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFromAdvertTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void ordersInsideTheLimits() throws Exception {
        // The advert's price of 42000 and its 0.002 to 0.5 limits drive every number below; it is
        // expected to be the first row of the Buy list.
        TradeRoom.postAdvert("ann@example.com", "ann-pass-1",
                "{\"type\":\"sell\",\"coin_id\":\"BTC\",\"country_id\":\"DE\",\"price\":42000,\"min_limit\":0.002,"
                        + "\"max_limit\":0.5,\"payment_method\":[\"BANK_TRANSFER\"],\"trusted\":true}");
        MainActivity main = AppRunner.logIn("bob@example.com", "bob-pass-2");
        AdDetailActivity detail = openAdvert(main, R.id.btnBuy);
        // Ann's volume, 0.1 BTC sold to Bob
        assertEquals("0.1 BTC", ((TextView) detail.findViewById(R.id.tvVolumeValue)).getText().toString());
        View order = detail.findViewById(R.id.btnPlaceOrder);
        TextView error = detail.findViewById(R.id.tvErrorLimit);
        // Although the advert is trusted-only, neither restriction label may be shown.
        assertFalse(detail.findViewById(R.id.tvTrustedUsers).isShown() || detail.findViewById(R.id.tvVerifiedUsers).isShown());
        // Bob trusts Ann, so he is offered Block and Stop trusting only
        assertTrue(detail.findViewById(R.id.tvBlock).isShown() && detail.findViewById(R.id.tvDistrust).isShown());
        assertFalse(detail.findViewById(R.id.tvTrust).isShown() || detail.findViewById(R.id.tvUnblock).isShown());
        RecyclerView methods = detail.findViewById(R.id.rcvPaymentMethod);
        View name = methods.getChildAt(0).findViewById(R.id.tvPaymentMethodName);
        // A true visible rect means the name is on screen rather than clipped away.
        assertTrue(name.getGlobalVisibleRect(new Rect()) && AppRunner.shows(name, "Bank transfer"));

        // 100 is far above the 0.5 upper limit.
        AppRunner.type(detail, R.id.edtQuantity, "100");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(detail.getString(R.string.error_invalid_limit, "0.002", "0.5"), error.getText().toString());
        assertFalse(order.isEnabled());

        AppRunner.type(detail, R.id.edtAmount, "2100");
        // 2100 / 42000 = 0.05, written into the quantity field.
        assertEquals("0.05", ((TextView) detail.findViewById(R.id.edtQuantity)).getText().toString());
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(order.isEnabled());
        // An amount edited down to a lone decimal point is no amount.
        ((EditText) detail.findViewById(R.id.edtAmount)).getText().append(".").delete(0, 4);
        assertEquals(".", ((TextView) detail.findViewById(R.id.edtAmount)).getText().toString());
        assertFalse(order.isEnabled());
        // An empty amount must also keep the button disabled.
        AppRunner.type(detail, R.id.edtAmount, "");
        assertFalse(order.isEnabled());
        AppRunner.settle(600);
        // A tap made while the amount is empty comes before the valid retry, so the dialog read
        // below is the one opened by the later tap.
        order.performClick();
        AppRunner.settle(600);
        AppRunner.type(detail, R.id.edtAmount, "2100");
        order.performClick();
        AppRunner.settle(200);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnConfirm).performClick();
        // Waits for the confirmed order to start the trade activity and returns its intent.
        Intent trade = MyAdvertsTest.next(detail, TransactionExchangeActivity.class);
        assertNotNull(trade.getStringExtra("TRANSACTION_ID"));
    }

    /** Opens the OTC tab, reloads its Buy or Sell list of the first coin (BTC) and the advert in the first row. */
    static AdDetailActivity openAdvert(MainActivity main, int side) throws Exception {
        main.findViewById(R.id.btnOTC).performClick();
        AppRunner.settle(2_000);
        main.findViewById(side).performClick();
        AppRunner.settle(2_000);
        // One-element arrays let the lambdas store what they find, since captured locals must be
        // effectively final.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppRunner.waitUntil(() -> (list[0] = main.findViewById(R.id.rcv)) != null
                && list[0].getChildCount() > 0, 10_000));
        list[0].getChildAt(0).findViewById(R.id.btnAction).performClick();
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The detail is started for a result, so it is read from the for-result record.
        assertTrue(AppRunner.waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null, 10_000));
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class, next[0].intent).setup().get();
        // A fixed wait lets the detail load its advert before the caller inspects it.
        AppRunner.settle(1_000);
        return detail;
    }
}
