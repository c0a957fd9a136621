/*
 * Sets an advance password for an account that has none, and provides helpers shared with
 * ChangeAdvancePasswordTest. open() taps the profile's advance password entry and builds the
 * screen from the intent the profile started for result. setWithMailedCode() requests an OTP,
 * reads it from the backend with the advance: prefix, types the new password twice and checks the
 * success message. It then idles the main looper for 3 seconds and expects the screen to finish.
 * shownMessage() reads tvMessage from the latest dialog.
 */
package com.lornevo.android.presentation.profile.security.advancePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Cid, who has no advance password, sets one from the profile with the OTP the stand-in sends. */
@RunWith(RobolectricTestRunner.class)
public class SetAdvancePasswordTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void setAdvancePassword() throws Exception {
        setWithMailedCode(open(AppRunner.logInToProfile("cid@example.com", "cid-pass-3")), "314159");
    }

    /** Opens the advance password screen from the profile. */
    static AdvancePasswordActivity open(MainActivity main) throws Exception {
        main.findViewById(R.id.frmAdvancePassword).performClick();
        // The screen is started for result, so its intent is taken from that record and the
        // activity is built from it by hand.
        AdvancePasswordActivity screen = Robolectric.buildActivity(AdvancePasswordActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppRunner.settle(1_000);
        return screen;
    }

    /** Sends the OTP, types it and the new password twice: the screen confirms and closes. */
    static void setWithMailedCode(AdvancePasswordActivity screen, String password) throws Exception {
        screen.findViewById(R.id.btnSendOTP).performClick();
        AppRunner.settle(1_500);
        // The OTP is read only after the send tap and the pause, so the backend has recorded it by
        // then.
        AppRunner.type(screen, R.id.fmOtpCode, AppRunner.sentCode("advance:"));
        AppRunner.type(screen, R.id.fmNewPass, password);
        AppRunner.type(screen, R.id.fmConfirmNewPass, password);
        screen.findViewById(R.id.btnUpdate).performClick();
        AppRunner.settle(1_500);
        // The comparison with set_advance_password_successfully means this helper fits only the
        // set flow; a change shows a different message.
        assertEquals(screen.getString(R.string.set_advance_password_successfully), shownMessage());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }

    /**
     * Only the latest dialog is read, so this must be called right after the action that shows the
     * message.
     */
    static String shownMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }
}
