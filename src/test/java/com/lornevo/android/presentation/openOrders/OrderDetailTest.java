/*
 * Places a buy that takes the whole first ask level of the BTC-USDT book at its price, so the
 * order fills at once. It then opens the order history, taps its first row and checks that the
 * detail shows Filled with one fill at that price. Book prices and sizes come back as longs with
 * eight implied decimals and are typed back as plain decimals.
 */
package com.lornevo.android.presentation.openOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A filled order opened from the history shows its status and its fill. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void orderDetailShowsItsFills() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnExchange).performClick();
        // The price field is filled once the form has received a price, which marks the Exchange
        // screen as ready for typing.
        assertTrue(AppRunner.waitUntil(() -> ((TextView) main.findViewById(R.id.edtPrice)).length() > 0, 10_000));
        // Each book level is an array of price then size.
        JsonArray ask = AppRunner.backendGet("/trading/get_orders_list/BTC-USDT/100").getAsJsonObject("data")
                .getAsJsonArray("asks").get(0).getAsJsonArray();
        // stripTrailingZeros alone would turn 43500.00000000 into 4.35E+4, so toPlainString is
        // needed to type "43500".
        String price = BigDecimal.valueOf(ask.get(0).getAsLong(), 8).stripTrailingZeros().toPlainString();
        AppRunner.type(main, R.id.edtPrice, price);
        // The amount is the level's whole size, so the order takes the level completely and
        // nothing of it stays open.
        AppRunner.type(main, R.id.edtAmount, BigDecimal.valueOf(ask.get(1).getAsLong(), 8).stripTrailingZeros().toPlainString());
        main.findViewById(R.id.btnOrder).performClick();
        // A fixed wait gives the backend time to match the order before the history is read.
        AppRunner.settle(2_000);

        OpenOrdersActivity orders = AppRunner.open(main, R.id.tvOpenOrders, OpenOrdersActivity.class);
        orders.findViewById(R.id.tvOrderHistory).performClick();
        AppRunner.settle(2_000);
        RecyclerView history = orders.findViewById(R.id.rcvOrders);
        // The list is measured unbounded and laid out in a 1080 by 1920 box so that its child
        // views exist and getChildAt(0) is not null.
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        history.getChildAt(0).performClick();
        // The detail list is created only after the tap, so the wait checks both that it exists
        // and that it holds exactly one fill.
        assertTrue(AppRunner.waitUntil(() -> orders.findViewById(R.id.rcvTradeDetail) != null
                && ((RecyclerView) orders.findViewById(R.id.rcvTradeDetail)).getAdapter().getItemCount() == 1, 5_000));
        assertEquals("Filled", ((TextView) orders.findViewById(R.id.tvStatus)).getText().toString());
        RecyclerView fills = orders.findViewById(R.id.rcvTradeDetail);
        fills.measure(0, 0);
        fills.layout(0, 0, 1080, 1920);
        View fill = fills.getChildAt(0);
        // BigDecimal equality includes scale, so after removing commas the shown price must match
        // the typed one without extra trailing zeros.
        assertEquals(new BigDecimal(price), new BigDecimal(((TextView) fill.findViewById(R.id.tvTradingPrice))
                .getText().toString().replace(",", "")));
    }
}
