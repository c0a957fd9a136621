/*
 * Checks that blocking from one tab of the trusted screen updates the other tabs. A row in the
 * first tab is blocked through a confirm dialog. The Blocked and Trusting tabs are then opened by
 * tapping their labels. page reaches each tab's list through the pager's FragmentTabAdapter, so
 * tabs are addressed by position: 0 is trusted-by, 1 is trusting and 2 is blocked.
 */
package com.lornevo.android.presentation.trusted;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.tabs.FragmentTabAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ann blocks Bob from her "Trusted by" tab; "Blocked", tapped straight from there, then lists him and
 * "Trusting" no longer does.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustedListsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void blockReachesTheOtherTab() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnOTC).performClick();
        AppRunner.settle(1_000);
        TrustedActivity trusted = AppRunner.open(main, R.id.btnUseTrusted, TrustedActivity.class);
        // Both lists are captured once here and polled later as the same objects, so their
        // fragments' views must already exist at this point.
        RecyclerView trustedBy = page(trusted, 0);
        RecyclerView trusting = page(trusted, 1);
        // The same user has to appear in both tabs first, so that the later empty checks show a
        // real removal.
        assertTrue(AppRunner.waitUntil(() -> AppRunner.shows(trustedBy, "Bob") && AppRunner.shows(trusting, "Bob"), 10_000));

        trustedBy.getChildAt(0).findViewById(R.id.tvBlock).performClick();
        AppRunner.settle(500);
        // The 500 ms settle lets the block dialog appear before its btnBlock is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBlock).performClick();
        assertTrue(AppRunner.waitUntil(() -> trustedBy.getChildCount() == 0, 10_000));
        // The first child of the tabs view holds the tab rows, which lets clickRow find a tab by
        // its label text.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trusted.findViewById(R.id.tabs)).getChildAt(0);
        AppRunner.clickRow(tabs, trusted.getString(R.string.label_blocked));
        // page(trusted, 2) is looked up again on every poll, so the check does not depend on the
        // Blocked tab's view existing before the tap.
        assertTrue(AppRunner.waitUntil(() -> AppRunner.shows(page(trusted, 2), "Bob"), 10_000));
        AppRunner.clickRow(tabs, trusted.getString(R.string.label_trusting));
        assertTrue(AppRunner.waitUntil(() -> trusting.getChildCount() == 0, 10_000));
    }

    private static RecyclerView page(TrustedActivity trusted, int position) {
        ViewPager pager = trusted.findViewById(R.id.pager);
        // Fragment.getView returns null before the fragment's view is created, and this line would
        // then throw.
        return ((FragmentTabAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rcv);
    }
}
