package com.lornevo.android.presentation.advertisement.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J24: Ann's open sell advert shows as active with its margin, and Close and Reopen switch it. */
@RunWith(RobolectricTestRunner.class)
public class MyAdvertsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void closeAndReopen() throws Exception {
        AdvertisementListActivity list = openMyAdverts(AppRunner.logIn("ann@example.com", "ann-pass-1"));
        list.findViewById(R.id.btnSell).performClick();
        View row = firstRow(list);
        assertEquals("Active", text(row, R.id.tvStatus));
        assertEquals("0.00%", text(row, R.id.tvMargin));
        assertEquals("Limit 0.002 - 0.5 BTC", text(row, R.id.tvLimit));
        assertEquals(View.GONE, row.findViewById(R.id.tvReopen).getVisibility());

        row.findViewById(R.id.tvClose).performClick();
        assertTrue(AppRunner.waitUntil(() -> "Inactive".equals(text(firstRow(list), R.id.tvStatus)), 10_000));
        assertEquals(View.GONE, firstRow(list).findViewById(R.id.tvClose).getVisibility());
        list.findViewById(R.id.switchActive).performClick();
        AppRunner.settle(300);
        RecyclerView ads = list.findViewById(R.id.rcvAds);
        assertEquals(0, ads.getAdapter().getItemCount());

        list.findViewById(R.id.switchActive).performClick();
        AppRunner.settle(300);
        firstRow(list).findViewById(R.id.tvReopen).performClick();
        assertTrue(AppRunner.waitUntil(() -> "Active".equals(text(firstRow(list), R.id.tvStatus)), 10_000));
        assertEquals(View.VISIBLE, firstRow(list).findViewById(R.id.tvClose).getVisibility());
    }

    /** Opens My adverts from the OTC tab of a logged-in MainActivity. */
    public static AdvertisementListActivity openMyAdverts(MainActivity main) throws Exception {
        main.findViewById(R.id.btnOTC).performClick();
        AppRunner.settle(1_000);
        main.findViewById(R.id.btnAds).performClick();
        Intent intent = next(main, AdvertisementListActivity.class);
        AdvertisementListActivity list = Robolectric.buildActivity(AdvertisementListActivity.class, intent).setup().get();
        AppRunner.settle(1_000);
        return list;
    }

    /** The next activity started for this class, waiting for it up to 10 s. */
    public static Intent next(Activity from, Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(type.getSimpleName() + " not started", AppRunner.waitUntil(() ->
                (next[0] = shadowOf(from).getNextStartedActivity()) != null
                        && next[0].getComponent().getClassName().equals(type.getName()), 10_000));
        return next[0];
    }

    /** The first row of My adverts, once there is one. */
    public static View firstRow(Activity list) throws Exception {
        RecyclerView ads = list.findViewById(R.id.rcvAds);
        assertTrue(AppRunner.waitUntil(() -> ads.getChildCount() > 0, 10_000));
        return ads.getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
