/*
 * Opens an advert from the Sell list for a logged-in user and types quantities and fiat amounts at
 * and around its limits. For each case it checks that the limit error shows or hides and that the
 * place-order button follows it. Each case is a row of field, value and expected outcome.
 */
package com.lornevo.android.presentation.otc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The limit rule: an order's coin quantity, typed or converted from the fiat amount, must lie within the
 * advert's limits in its coin, both ends included (Bob's BTC buy advert: 0.002 - 0.35 BTC at 41,800 USD).
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertLimitRuleTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void quantityWithinLimitsInTheCoin() throws Exception {
        AdDetailActivity detail = OrderFromAdvertTest.openAdvert(AppRunner.logIn("cid@example.com", "cid-pass-3"),
                R.id.btnSell);
        TextView error = detail.findViewById(R.id.tvErrorLimit);
        // At 41,800 per BTC, 83.6 converts to exactly 0.002 and is accepted, 83.5 to about
        // 0.0019976 and is refused, and 14630 to exactly 0.35 and is accepted.
        String[][] cases = {{"edtQuantity", "0.002", "ok"}, {"edtQuantity", "0.0019", "refused"},
                {"edtQuantity", "0.35", "ok"}, {"edtQuantity", "0.3501", "refused"},
                {"edtAmount", "83.6", "ok"}, {"edtAmount", "83.5", "refused"}, {"edtAmount", "14630", "ok"}};
        for (String[] c : cases) {
            AppRunner.type(detail, c[0].equals("edtAmount") ? R.id.edtAmount : R.id.edtQuantity, c[1]);
            String shown = error.getVisibility() == View.VISIBLE ? "refused" : "ok";
            // The typed value is the assertion message, so a failure names the case.
            assertEquals(c[1], c[2], shown);
            assertEquals(c[1], c[2].equals("ok"), detail.findViewById(R.id.btnPlaceOrder).isEnabled());
        }
        // Read after the loop, the error text still holds the message set by the earlier refused
        // cases, with both limits as typed in the advert.
        assertEquals(detail.getString(R.string.error_invalid_limit, "0.002", "0.35"), error.getText().toString());
    }
}
