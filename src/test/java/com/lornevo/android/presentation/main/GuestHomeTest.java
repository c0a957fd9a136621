/*
 * Checks, as a guest, that each home section holds exactly what the backend serves. The test first
 * waits for the adverts list to get an adapter as a sign the home has loaded. It then reads the
 * banner, latest-advert and top-trader lists straight from the backend to compare counts.
 */
package com.lornevo.android.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest's home shows the banners, the latest adverts, the news and the top traders. */
@RunWith(RobolectricTestRunner.class)
public class GuestHomeTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void guestHomeShowsWhatTheBackendServes() throws Exception {
        MainActivity main = AppRunner.start();
        RecyclerView adverts = main.findViewById(R.id.rcvExchange);
        // The adverts adapter appears only once the home data has arrived, so it gates every later
        // count.
        assertTrue("no adverts shown", AppRunner.waitUntil(() -> adverts.getAdapter() != null, 10_000));

        JsonArray banners = AppRunner.backendGet("/api/v1/home/banners").getAsJsonArray("data");
        JsonArray latest = AppRunner.backendGet("/api/v1/home/latest-advertisement").getAsJsonArray("data");
        JsonArray buyers = AppRunner.backendGet("/api/v1/home/top").getAsJsonObject("data").getAsJsonArray("buyer");
        ViewPager bannerPager = main.findViewById(R.id.viewPager);
        // One banner page per banner served by the backend.
        assertEquals(banners.size(), bannerPager.getAdapter().getCount());
        assertEquals(latest.size(), adverts.getAdapter().getItemCount());
        RecyclerView news = main.findViewById(R.id.rcvNew);
        assertTrue(news.getAdapter().getItemCount() > 0);
        // The news group is shown when there is news.
        assertEquals(View.VISIBLE, main.findViewById(R.id.groupNews).getVisibility());
        ViewPager topTraders = main.findViewById(R.id.pagerTopTraders);
        // The first page of the top-traders pager is the buyers' list, compared with the backend's
        // "buyer" array.
        RecyclerView buyerList = topTraders.getChildAt(0).findViewById(R.id.rcvTopTrader);
        assertTrue(AppRunner.waitUntil(() -> buyerList.getAdapter() != null
                && buyerList.getAdapter().getItemCount() == buyers.size(), 5_000));
    }
}
