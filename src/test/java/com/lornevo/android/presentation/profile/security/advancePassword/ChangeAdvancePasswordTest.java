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

/** J56: ann changes her advance password from the profile, giving the current one. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAdvancePasswordTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void changeAdvancePassword() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.frmAdvancePassword).performClick();
        AdvancePasswordActivity screen = Robolectric.buildActivity(AdvancePasswordActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppRunner.settle(1_000);

        AppRunner.type(screen, R.id.fmCurrentPass, "102030");
        AppRunner.type(screen, R.id.fmNewPass, "271828");
        AppRunner.type(screen, R.id.fmConfirmNewPass, "271828");
        screen.findViewById(R.id.btnSaveChanges).performClick();
        AppRunner.settle(1_500);
        assertEquals(screen.getString(R.string.change_advance_password_successfully),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }
}
