/*
 * Opens the first sell advert in My adverts, checks the detail header, edits the limits through
 * the form and checks that the list row shows the new maximum. Robolectric only records started
 * activities and results. So the test builds AdvertisementActivity from the list's intent and
 * hands its result back to the list with receiveResult.
 */
package com.lornevo.android.presentation.advertisement.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.advertisement.list.AdvertisementListActivity;
import com.lornevo.android.presentation.advertisement.list.MyAdvertsTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann opens her BTC advert's details (titled as such, not as a duplicate), continues into the form, lowers
 * the maximum limit and sees it listed.
 */
@RunWith(RobolectricTestRunner.class)
public class EditAdvertTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void editMaximumLimit() throws Exception {
        AdvertisementListActivity list = MyAdvertsTest.openMyAdverts(AppRunner.logIn("ann@example.com", "ann-pass-1"));
        list.findViewById(R.id.btnSell).performClick();
        MyAdvertsTest.firstRow(list).performClick();
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class,
                MyAdvertsTest.next(list, AdvertisementActivity.class)).setup().get();
        AppRunner.settle(1_000);
        // The form is first filled from the existing advert, so its current limit shows before any
        // edit.
        assertEquals("Limit 0.002 - 0.5 BTC", ((TextView) ad.findViewById(R.id.tvLimit)).getText().toString());
        // The layout has both title views; on details only tvTitle may be visible.
        assertTrue(AppRunner.shows(ad.findViewById(R.id.tvTitle), ad.getString(R.string.label_detail))
                && ad.findViewById(R.id.tvTitle).isShown() && !ad.findViewById(R.id.tvTitleLarge).isShown());

        next(ad);
        AppRunner.type(ad, R.id.edtMaxLimit, "0.4");
        AppRunner.type(ad, R.id.edtMinimumPrice, "41000");
        // Three more Continue taps carry the form through its remaining steps to submission.
        next(ad);
        next(ad);
        next(ad);
        assertTrue(AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null, 10_000));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(ad.getString(R.string.edit_ad_success),
                ((TextView) done.findViewById(R.id.tvMessage)).getText().toString());
        done.findViewById(R.id.btn).performClick();
        // The dialog button finishes the form, but its result still has to reach the list by hand.
        assertTrue(ad.isFinishing());
        // Passes the form's own intent as the request with no result data; the list then reloads,
        // and its first row is polled up to 10 s for the new limit.
        shadowOf(list).receiveResult(ad.getIntent(), shadowOf(ad).getResultCode(), null);
        assertTrue(AppRunner.waitUntil(() -> ((TextView) MyAdvertsTest.firstRow(list).findViewById(R.id.tvLimit))
                .getText().toString().equals("Limit 0.002 - 0.4 BTC"), 10_000));
    }

    /**
     * Same pacing as in the create test: fixed waits on both sides of each Continue tap.
     */
    private static void next(AdvertisementActivity ad) throws Exception {
        AppRunner.settle(600);
        ad.findViewById(R.id.btnContinue).performClick();
        AppRunner.settle(1_500);
    }
}
