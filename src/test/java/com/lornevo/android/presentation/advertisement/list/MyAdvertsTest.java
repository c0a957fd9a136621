/*
 * Posts a sell advert straight to the backend, then checks in My adverts that Close and Reopen
 * flip its status and which of the two buttons shows. It also checks that the active-only switch
 * filters the list. The static helpers are shared with the other advert tests: openMyAdverts goes
 * from a logged-in MainActivity to the list, next finds the started intent for a given activity
 * class, and firstRow waits for the list's top row.
 */
package com.lornevo.android.presentation.advertisement.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.advertisement.create.AdvertisementActivity;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.transaction.TradeRoom;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Close and Reopen switch Ann's newest sell advert (ETH); with "active only" on, her other one (BTC) is
 * listed with its margin, and tapping it opens that advert.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAdvertsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void closeAndReopen() throws Exception {
        // Posting first makes this ETH advert the newest sell advert, so it is the first row
        // checked below.
        TradeRoom.postAdvert("ann@example.com", "ann-pass-1",
                "{\"type\":\"sell\",\"coin_id\":\"ETH\",\"country_id\":\"US\",\"price\":2800,\"min_limit\":0.1,"
                        + "\"max_limit\":2,\"payment_method\":[\"BANK_TRANSFER\"]}");
        AdvertisementListActivity list = openMyAdverts(AppRunner.logIn("ann@example.com", "ann-pass-1"));
        list.findViewById(R.id.btnSell).performClick();
        View row = firstRow(list);
        assertEquals("Active", text(row, R.id.tvStatus));
        // An active advert offers Close only; Reopen is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tvReopen).getVisibility());

        row.findViewById(R.id.tvClose).performClick();
        // The status changes only after the backend answers, so the first row is re-read on each
        // poll for up to 10 s.
        assertTrue(AppRunner.waitUntil(() -> "Inactive".equals(text(firstRow(list), R.id.tvStatus)), 10_000));
        assertEquals(View.GONE, firstRow(list).findViewById(R.id.tvClose).getVisibility());
        // With active-only on, the closed advert is hidden, leaving one advert, whose margin and
        // limit are then checked.
        list.findViewById(R.id.switchActive).performClick();
        AppRunner.settle(300);
        RecyclerView ads = list.findViewById(R.id.rcvAds);
        // Counts adapter items rather than laid-out rows, so adverts off screen would count too.
        assertEquals(1, ads.getAdapter().getItemCount());
        assertEquals("0.00%", text(firstRow(list), R.id.tvMargin));
        assertEquals("Limit 0.002 - 0.5 BTC", text(firstRow(list), R.id.tvLimit));
        // Opening the remaining advert must show the same limit on its detail screen.
        firstRow(list).performClick();
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class,
                next(list, AdvertisementActivity.class)).setup().get();
        AppRunner.settle(1_000);
        assertEquals("Limit 0.002 - 0.5 BTC", ((TextView) ad.findViewById(R.id.tvLimit)).getText().toString());

        // Turning active-only off brings the closed advert back as the first row, where Reopen is
        // then tapped.
        list.findViewById(R.id.switchActive).performClick();
        AppRunner.settle(300);
        firstRow(list).findViewById(R.id.tvReopen).performClick();
        assertTrue(AppRunner.waitUntil(() -> "Active".equals(text(firstRow(list), R.id.tvStatus)), 10_000));
        assertEquals(View.VISIBLE, firstRow(list).findViewById(R.id.tvClose).getVisibility());
    }

    /** Opens My adverts from the OTC tab of a logged-in MainActivity. */
    public static AdvertisementListActivity openMyAdverts(MainActivity main) throws Exception {
        // btnAds is clicked only after the OTC tab has had a second to show.
        main.findViewById(R.id.btnOTC).performClick();
        AppRunner.settle(1_000);
        main.findViewById(R.id.btnAds).performClick();
        Intent intent = next(main, AdvertisementListActivity.class);
        AdvertisementListActivity list = Robolectric.buildActivity(AdvertisementListActivity.class, intent).setup().get();
        AppRunner.settle(1_000);
        return list;
    }

    /** The next activity started for this class (other starts skipped), waiting up to 10 s for each start. */
    public static Intent next(Activity from, Class<?> type) throws Exception {
        Intent next;
        // Each pass waits up to 10 s for one more start, and null ends the loop, so the total wait
        // grows with every start that is skipped.
        do {
            next = AppRunner.waitForStart(from, 10_000);
        } while (next != null && !next.getComponent().getClassName().equals(type.getName()));
        // Null here means no start of the wanted class arrived before a wait ran out.
        assertTrue(type.getSimpleName() + " not started", next != null);
        return next;
    }

    /** The first row of My adverts, once there is one. */
    public static View firstRow(Activity list) throws Exception {
        RecyclerView ads = list.findViewById(R.id.rcvAds);
        // getChildAt(0) is the top row on screen, which is the first advert only while the list is
        // scrolled to the top.
        assertTrue(AppRunner.waitUntil(() -> ads.getChildCount() > 0, 10_000));
        return ads.getChildAt(0);
    }

    static String text(View row, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // row has no such id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
