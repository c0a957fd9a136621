/*
 * Checks that a trader's adverts, reached from the OTC list through their profile, show the limit
 * and hide both restriction labels. The OTC list loads asynchronously, so the test polls until it
 * has rows. It then taps the first row's display name and builds the profile from the intent that
 * tap started. Finally it opens the trade-ads list and inspects its first row.
 */
package com.lornevo.android.presentation.trusted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.advertisement.list.MyAdvertsTest;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Cid opens Ann's profile from the OTC list and her adverts, which carry no trader restriction labels. */
@RunWith(RobolectricTestRunner.class)
public class TraderAdvertsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void traderAdvertsWithoutRestrictionLabels() throws Exception {
        MainActivity main = AppRunner.logIn("cid@example.com", "cid-pass-3");
        main.findViewById(R.id.btnOTC).performClick();
        RecyclerView[] list = new RecyclerView[1];
        // A lambda cannot assign a local variable, so a one-element array carries the list out of
        // the poll. findViewById runs again on every poll because the list may not exist yet.
        assertTrue(AppRunner.waitUntil(() -> (list[0] = main.findViewById(R.id.rcv)) != null
                && list[0].getChildCount() > 0, 10_000));
        list[0].getChildAt(0).findViewById(R.id.tvDisplayName).performClick();
        // Robolectric does not start the next activity by itself, so the profile is built and set
        // up by hand from the intent that MyAdvertsTest.next returns.
        TrustedActivity profile = Robolectric.buildActivity(TrustedActivity.class,
                MyAdvertsTest.next(main, TrustedActivity.class)).setup().get();
        AppRunner.settle(1_000);
        profile.findViewById(R.id.viewTradeAds).performClick();
        AppRunner.settle(1_000);
        RecyclerView ads = profile.findViewById(R.id.rcvTrade);
        assertTrue(AppRunner.waitUntil(() -> ads.getChildCount() > 0, 5_000));
        View row = ads.getChildAt(0);
        // The text must match exactly, including how the bounds and the coin are formatted.
        assertEquals("Limit 0.002 - 0.5 BTC", ((TextView) row.findViewById(R.id.tvLimitAmount)).getText().toString());
        // GONE rather than INVISIBLE, so the labels take up no space in the row either.
        assertEquals(View.GONE, row.findViewById(R.id.tvVerifiedUserOnly).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvTrustedUserOnly).getVisibility());
    }
}
