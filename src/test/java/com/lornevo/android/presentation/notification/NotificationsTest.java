/*
 * Checks notifications for a logged-in user: a broadcast shaped like a push lights the unread dot
 * on the home screen, whose notifications link opens the list. One row is then marked read, and
 * afterwards all of them. After each mark the list activity is rebuilt from the same intent
 * through openList, so what is checked comes from a fresh load, not from the old adapter. The
 * viewRead indicator is visible on unread rows and invisible on read ones.
 */
package com.lornevo.android.presentation.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A push lights the dot of the home's notifications link, which opens the list; one
 * notification and then all are marked read, and the list read again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void listMarkOneAndAllRead() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnHome).performClick();
        AppRunner.settle(500);
        // The broadcast is limited to the app's own package and carries the action and "message"
        // extra the way a push arrives.
        main.sendBroadcast(new Intent("pushy.me").setPackage(main.getPackageName()).putExtra("message", "Trade paid"));
        AppRunner.settle(200);
        assertEquals(View.VISIBLE, main.findViewById(R.id.vNotificationDot).getVisibility());
        main.findViewById(R.id.tvNotifications).performClick();
        // This intent is kept and reused for every rebuild of the list below.
        Intent open = shadowOf(main).getNextStartedActivity();

        RecyclerView list = openList(open);
        int count = list.getChildCount();
        // At least two rows are needed, so that row 1 can still show unread after row 0 is marked.
        assertTrue(count >= 2);
        list.getChildAt(0).performClick();
        AppRunner.settle(1_000);
        // First checks the row in the list that was tapped, then a reloaded list, so both the
        // local update and the stored state are covered.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.viewRead).getVisibility());
        list = openList(open);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.viewRead).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.viewRead).getVisibility());

        // The list's context is the activity built by the last openList call, which owns the
        // mark-all link.
        NotificationActivity screen = (NotificationActivity) list.getContext();
        screen.findViewById(R.id.tvMarkAllAsRead).performClick();
        AppRunner.settle(1_000);
        list = openList(open);
        // The count is the one from the first load; the reloaded list must lay out at least that
        // many rows, or getChildAt returns null.
        for (int i = 0; i < count; i++) {
            assertEquals(View.INVISIBLE, list.getChildAt(i).findViewById(R.id.viewRead).getVisibility());
        }
    }

    /**
     * Builds and sets up a new list activity from the intent and waits up to ten seconds for at
     * least one laid-out row, failing with "no notifications" otherwise.
     */
    private static RecyclerView openList(Intent open) throws Exception {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv);
        assertTrue("no notifications", AppRunner.waitUntil(() -> list.getChildCount() > 0, 10_000));
        return list;
    }
}
