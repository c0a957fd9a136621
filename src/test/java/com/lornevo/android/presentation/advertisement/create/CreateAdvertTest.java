/*
 * Drives the four-step advert form from the My adverts list twice, once for each side, then reads
 * the backend's latest-advertisement feed to confirm both adverts exist. create clicks through
 * coin, country, payment method, limits, the step 3 layout check and an optional package, then
 * waits for the success dialog. next, pick and row wrap each tap in fixed settle delays and poll
 * RecyclerViews until rows are laid out.
 */
package com.lornevo.android.presentation.advertisement.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * Ann creates a sell advert (ETH) and a buy advert (BTC, with a package) in four steps, the payment method she
 * ticks showing its tick and step 3 showing each switch beside its caption; both reach the market.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateAdvertTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void createSellAndBuyAdverts() throws Exception {
        AdvertisementListActivity list = MyAdvertsTest.openMyAdverts(AppRunner.logIn("ann@example.com", "ann-pass-1"));
        // Sell side, coin row 1, no package: -1 skips the package tap.
        create(list, R.id.btnSell, 1, "0.1", "2", "2800", -1);
        // Buy side, coin row 0, with the first package row selected.
        create(list, R.id.btnBuy, 0, "0.01", "0.2", "43000", 0);

        StringBuilder anns = new StringBuilder();
        // Collects only this account's adverts, each as type, coin code and limit range, in feed
        // order.
        for (JsonElement advert : AppRunner.backendGet("/api/v1/home/latest-advertisement").getAsJsonArray("data")) {
            JsonObject json = advert.getAsJsonObject();
            if ("Ann".equals(json.getAsJsonObject("account").get("display_name").getAsString())) {
                anns.append(json.get("type").getAsString()).append(' ')
                        .append(json.getAsJsonObject("coin").get("code").getAsString()).append(' ')
                        .append(json.get("min_limit").getAsString()).append('-').append(json.get("max_limit").getAsString()).append(';');
            }
        }
        // The expected string puts the two new adverts first and a sell BTC advert already on the
        // backend last, so it also pins the feed's order.
        assertEquals("buy BTC 0.01-0.2;sell ETH 0.1-2;sell BTC 0.002-0.5;", anns.toString());
    }

    /** Creates an advert of the list's Buy or Sell side for coin row {@code coin}, country United States. */
    private static void create(AdvertisementListActivity list, int side, int coin, String min, String max,
                               String price, int pkg) throws Exception {
        // The side tab is switched before tvCreate is tapped, so the form starts on that side.
        list.findViewById(side).performClick();
        AppRunner.settle(1_000);
        list.findViewById(R.id.tvCreate).performClick();
        // The form is built from the first intent the list started for AdvertisementActivity; any
        // other starts are skipped.
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class,
                MyAdvertsTest.next(list, AdvertisementActivity.class)).setup().get();
        AppRunner.settle(1_000);
        ad.findViewById(R.id.tvChooseCoin).performClick();
        pick(coin);
        ad.findViewById(R.id.tvChooseCountry).performClick();
        pick(0);
        // The row is looked up again after the tap, so the check reads the row as it is drawn
        // after the click.
        row(ad.findViewById(R.id.rcvPaymentMethod), 0).performClick();
        AppRunner.settle(300);
        ImageView tick = row(ad.findViewById(R.id.rcvPaymentMethod), 0).findViewById(R.id.ivCheckBox);
        // getCurrent resolves a state drawable to the one being shown; that drawable must come
        // from the checked-circle resource.
        assertEquals(R.drawable.ic_circle_checked, shadowOf(tick.getDrawable().getCurrent()).getCreatedFromResId());
        next(ad);
        AppRunner.type(ad, R.id.edtMinLimit, min);
        AppRunner.type(ad, R.id.edtMaxLimit, max);
        AppRunner.type(ad, R.id.edtMinimumPrice, price);
        next(ad);
        // Step 3: each caption sits on its switch's row, before it.
        int[] caption = new int[2];
        int[] toggle = new int[2];
        for (int[] ids : new int[][]{{R.id.tvScheduleTime, R.id.switchScheduleTime},
                {R.id.tvOnlyTrustedUsers, R.id.switchTrustedUser}, {R.id.tvOnlyVerifiedUsers, R.id.switchVerifiedUser}}) {
            ad.findViewById(ids[0]).getLocationOnScreen(caption);
            ad.findViewById(ids[1]).getLocationOnScreen(toggle);
            // A caption counts as on its switch's row when it lies to the switch's left and their
            // tops differ by less than the switch's height.
            assertTrue(caption[0] < toggle[0] && Math.abs(caption[1] - toggle[1]) < ad.findViewById(ids[1]).getHeight());
        }
        next(ad);
        // A negative pkg leaves the package list untouched.
        if (pkg >= 0) {
            row(ad.findViewById(R.id.rcvPackage), pkg).findViewById(R.id.circleIcon).performClick();
        }
        next(ad);
        next(ad);
        // The success dialog comes only after the backend answers, so the test polls up to 10 s
        // for a dialog that has tvMessage.
        assertTrue(AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null, 10_000));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(ad.getString(R.string.create_ad_success),
                ((TextView) done.findViewById(R.id.tvMessage)).getText().toString());
        // Closes the success dialog with its button before the next advert is created.
        done.findViewById(R.id.btn).performClick();
        AppRunner.settle(500);
    }

    private static void next(AdvertisementActivity ad) throws Exception {
        // Fixed waits before and after the tap give layout and the step's loading time to finish;
        // nothing checks that they did.
        AppRunner.settle(600);
        ad.findViewById(R.id.btnContinue).performClick();
        AppRunner.settle(1_500);
    }

    /** Picks a row of the open selection dialog. */
    private static void pick(int position) throws Exception {
        AppRunner.settle(500);
        // Rows are read from the most recently shown dialog, so the selection dialog must be the
        // latest one.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), position).performClick();
        AppRunner.settle(300);
    }

    private static android.view.View row(RecyclerView list, int position) throws Exception {
        // Waits up to 5 s for enough laid-out children; getChildAt indexes attached child views,
        // so position must be a row currently on screen.
        assertTrue(AppRunner.waitUntil(() -> list.getChildCount() > position, 5_000));
        return list.getChildAt(position);
    }
}
