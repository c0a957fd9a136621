/*
 * Resets the advance password through Forgot password, using SetAdvancePasswordTest's helpers to
 * open the screen and set a new value with the mailed code. It then opens the screen again and
 * changes the password, giving the value just set as the current one and a new value twice. The
 * message must match change_advance_password_successfully, and the screen must finish once the
 * main looper runs past 3 seconds.
 */
package com.lornevo.android.presentation.profile.security.advancePassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Ann, who forgot her advance password, sets a new one with the mailed code ("Forgot password?"), then
 * changes it from the profile, giving that one as the current.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAdvancePasswordTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void changeAdvancePassword() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        AdvancePasswordActivity screen = SetAdvancePasswordTest.open(main);
        // Forgot password switches the screen to the code-based form that setWithMailedCode fills
        // in.
        screen.findViewById(R.id.tvForgotPassword).performClick();
        AppRunner.settle(1_000);
        SetAdvancePasswordTest.setWithMailedCode(screen, "161803");

        // A fresh screen is opened because setWithMailedCode asserted that the first one finished.
        screen = SetAdvancePasswordTest.open(main);
        // The current password must equal the value set above, or the change would be refused.
        AppRunner.type(screen, R.id.fmCurrentPass, "161803");
        AppRunner.type(screen, R.id.fmNewPass, "271828");
        AppRunner.type(screen, R.id.fmConfirmNewPass, "271828");
        screen.findViewById(R.id.btnSaveChanges).performClick();
        AppRunner.settle(1_500);
        assertEquals(screen.getString(R.string.change_advance_password_successfully),
                SetAdvancePasswordTest.shownMessage());

        // The screen closes only after a delay, so 3 seconds of main-looper time are run before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(screen.isFinishing());
    }
}
