/*
 * Copies the account id by tapping it on the profile, reads it back from the clipboard, and opens
 * the referral screen. After the activated switch is toggled, the referred-users adapter must
 * still report no items. Tapping share must start an activity whose wrapped EXTRA_INTENT carries
 * the referral link built from the copied id, so the link and the profile id are checked to agree.
 */
package com.lornevo.android.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.profile.referral.ReferralActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The referral screen shares the link with Ann's account id (copied from the profile); its lists of
 * referred users stay empty, as no call of the app loads them (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void shareCode() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        // Tapping the id puts it on the clipboard; the first item of the primary clip gives back
        // that text.
        main.findViewById(R.id.tvAccountId).performClick();
        String id = ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
        ReferralActivity referral = AppRunner.open(main, R.id.viewReferral, ReferralActivity.class);
        referral.findViewById(R.id.switchActivated).performClick();
        // The adapter's item count is checked rather than the child views, so items would be
        // counted even if they were never laid out.
        assertEquals(0, ((RecyclerView) referral.findViewById(R.id.rcvUser)).getAdapter().getItemCount());

        referral.findViewById(R.id.btnShareCode).performClick();
        // The share intent sits inside the started intent as its EXTRA_INTENT extra, so it is
        // unwrapped before its text is read.
        Intent share = shadowOf(referral).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://app.example/?rel=" + id, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
