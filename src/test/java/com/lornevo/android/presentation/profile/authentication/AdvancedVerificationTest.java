/*
 * Requests level 3 verification for a level 2 account. It opens the level 3 form, picks the first
 * proof type from the dialog list, describes the document and submits. The success dialog must
 * show text_request_successfully. After the main looper runs past 3 seconds and the screen
 * settles, the level 3 status label must show label_verify.
 */
package com.lornevo.android.presentation.profile.authentication;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Ann (level 2) asks for advanced verification with a proof of address and reaches level 3. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedVerificationTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void proofOfAddressGivesLevelThree() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        AuthenticationActivity auth = AppRunner.open(main, R.id.containerAuthentication, AuthenticationActivity.class);
        auth.findViewById(R.id.btnAuthLv3).performClick();
        AppRunner.settle(500);

        auth.findViewById(R.id.tvChooseAdAuth).performClick();
        AppRunner.settle(500);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        AppRunner.type(auth, R.id.edtMessage, "Utility bill of March, 1 Main Street");
        // Submits with only the type and message filled; the test attaches no document.
        auth.findViewById(R.id.btnSubmitRequest).performClick();
        AppRunner.settle(1_000);
        assertEquals(auth.getString(R.string.text_request_successfully),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // the success message closes itself after 3 s, and the ladder loads again
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppRunner.settle(2_000);
        // The level 3 label is read only after both the 3-second idle and the settle; read
        // earlier, it would still show the old status.
        assertEquals(auth.getString(R.string.label_verify), ((TextView) auth.findViewById(R.id.tvStatusLv3)).getText().toString());
    }
}
