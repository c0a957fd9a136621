/*
 * Opens an advert's Help page as a logged-in user, ticks the third listed reason, types a message
 * and submits the report, then waits for the success dialog's message. help() runs twice, before
 * and after the report. Each time it asserts that the list holds exactly four rows, so a second
 * visit that added the reasons again would fail. The backend is started once for the class, before
 * any test runs.
 */
package com.lornevo.android.presentation.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Cid reports Ann's BTC advert from its Help page with one reason ticked; each Help visit lists the four
 * reasons once.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAdvertTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void reportFromHelp() throws Exception {
        AdDetailActivity detail = OrderFromAdvertTest.openAdvert(AppRunner.logIn("cid@example.com", "cid-pass-3"), R.id.btnBuy);
        RecyclerView reasons = help(detail);
        // getChildAt(2) is the third row, so which reason is ticked depends on the order the list
        // shows. help() has already checked that the row exists.
        reasons.getChildAt(2).findViewById(R.id.textView).performClick();
        AppRunner.type(detail, R.id.edtMessage, "Asks to pay outside the trade");
        detail.findViewById(R.id.btnSubmitReport).performClick();
        assertTrue(AppRunner.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppRunner.shows(ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage),
                detail.getString(R.string.message_report_success)), 10_000));
        // Idling the main looper for 3 seconds runs main-thread work posted with a delay of up to
        // that long, so the dialog's follow-up has happened before Help is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRunner.settle(1_000);
        // The second visit repeats help()'s checks; a count of four there shows the reasons were
        // not listed twice.
        help(detail);
    }

    /** Taps Help on the advert and returns the report page's list once it holds the stand-in's four reasons. */
    private static RecyclerView help(AdDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tvHelp).performClick();
        // A one-slot array lets the lambda store the list it finds, since a lambda may only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The assertion fails unless waitUntil reports that the list exists and has at least one
        // bound row.
        assertTrue(AppRunner.waitUntil(() -> (list[0] = detail.findViewById(R.id.rcv)) != null
                && list[0].getChildCount() > 0, 10_000));
        // The pause lets the remaining rows bind before the exact count is taken; a count taken
        // right after the first row appeared could be below four.
        AppRunner.settle(300);
        assertEquals(4, list[0].getChildCount());
        return list[0];
    }
}
