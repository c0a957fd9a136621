/*
 * Posts a second USDT advert through the backend, then checks the OTC filter from the guest's
 * side. The filter's minimum price and payment-method rows must work, and the result must narrow
 * the list. The filter screen is built from the intent the main screen started for result. Its
 * result is fed back by hand, because Robolectric does not deliver it.
 */
package com.lornevo.android.presentation.filterExchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.tabs.FragmentTabAdapter;
import com.lornevo.android.presentation.transaction.TradeRoom;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * A guest filters the USDT buy adverts (Cid's at 1.01 USD, Bob's at 1.05 USD) from a price of 1.03, typed
 * as the keyboard does, with both payment methods of the United States ticked (named in full, each showing its
 * tick, the list as high as they are; native graphics measure the names): only Bob's stays.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FilterAdvertsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void priceWithDecimals() throws Exception {
        // Adds the advert priced at 1.05 for the United States through the backend, so the list
        // holds two adverts before filtering.
        TradeRoom.postAdvert("bob@example.com", "bob-pass-2",
                "{\"type\":\"buy\",\"coin_id\":\"USDT\",\"country_id\":\"US\",\"price\":1.05,\"min_limit\":20,"
                        + "\"max_limit\":500,\"payment_method\":[\"BANK_TRANSFER\"]}");
        MainActivity main = AppRunner.start();
        main.findViewById(R.id.btnOTC).performClick();
        AppRunner.settle(2_000);
        // The first child of the tab strip holds the coin tabs; the one that shows USDT is
        // clicked.
        AppRunner.clickRow((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0), "USDT");
        AppRunner.settle(1_000);
        main.findViewById(R.id.btnSell).performClick();
        ViewPager pager = main.findViewById(R.id.pagerExchange);
        // Each page of the pager has its own list, so the list is taken from the fragment of the
        // page now shown.
        RecyclerView list = ((FragmentTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.rcv);
        assertTrue(AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 2, 10_000));

        main.findViewById(R.id.tvFilter).performClick();
        // The request is kept so its intent can carry the filter's result back to the main screen
        // further down.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        FilterExchangeActivity filter = Robolectric.buildActivity(FilterExchangeActivity.class, request.intent).setup().get();
        AppRunner.settle(500);
        // Typing "1." and then appending "03" feeds the field in two steps, as keystrokes do; the
        // field must keep the trailing dot for the final text to read 1.03.
        AppRunner.type(filter, R.id.edtMinPrice, "1.");
        ((EditText) filter.findViewById(R.id.edtMinPrice)).append("03");
        assertEquals("1.03", ((EditText) filter.findViewById(R.id.edtMinPrice)).getText().toString());
        RecyclerView methods = filter.findViewById(R.id.rcvPaymentMethod);
        assertEquals(2, methods.getChildCount());
        String[] names = {"Bank transfer", "QR wallet"};
        for (int i = 0; i < 2; i++) {
            View method = methods.getChildAt(i);
            TextView name = method.findViewById(R.id.tvMethod);
            // Each row ends inside the list's bounds, which holds only if the list is as tall as
            // its two rows.
            assertTrue(method.getRight() <= methods.getWidth() && method.getBottom() <= methods.getHeight());
            // The check for a single line needs a real text layout, which the native graphics mode
            // provides.
            assertTrue(AppRunner.shows(name, names[i]) && name.getLayout().getLineCount() == 1);
            method.performClick();
            assertTrue(method.isSelected());
            ImageView tick = method.findViewById(R.id.ivSelected);
            // getCurrent resolves a state drawable to the one shown, whose resource id must be the
            // checked circle.
            assertEquals(R.drawable.ic_circle_checked, shadowOf(tick.getDrawable().getCurrent()).getCreatedFromResId());
        }
        filter.findViewById(R.id.btnApply).performClick();
        // Passes the filter's result code and intent back to the main screen, as the system would
        // on return.
        shadowOf(main).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The advert at 1.01 falls below the minimum of 1.03, so only the advert shown as "1.05
        // USD" remains.
        assertTrue(AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 1
                && AppRunner.shows(list.getChildAt(0), "1.05 USD"), 10_000));
    }
}
