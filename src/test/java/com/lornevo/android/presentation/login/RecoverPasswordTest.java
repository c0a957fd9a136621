/*
 * Runs a password reset on one LoginActivity, from the forgot-password link to a login with the
 * new password. The reset code is not typed by hand but read from what the test backend sent. The
 * success dialog's self-dismissal is driven by advancing the main looper's clock.
 */
package com.lornevo.android.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** A user asks for a reset code, sets a new password with the mailed code and logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class RecoverPasswordTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void recoverAndLogInWithNewPassword() throws Exception {
        MainActivity main = AppRunner.start();
        LoginActivity login = AppRunner.openLogin(main);
        login.findViewById(R.id.tvForgetPassword).performClick();
        AppRunner.settle(500);
        AppRunner.type(login, R.id.fmEmailPhone, "bob@example.com");
        login.findViewById(R.id.btnRecoverPassword).performClick();
        // The code field only exists once the reset form is shown, so findViewById returns null
        // until then.
        assertTrue(AppRunner.waitUntil(() -> login.findViewById(R.id.edtCode) != null, 5_000));

        // Reads the code the backend sent whose entry starts with "reset:".
        AppRunner.type(login, R.id.edtCode, AppRunner.sentCode("reset:"));
        AppRunner.type(login, R.id.edtNewPassword, "bob-pass-22");
        // The confirmation repeats the new password exactly, so only the code decides whether the
        // change succeeds.
        AppRunner.type(login, R.id.edtConfirmPassword, "bob-pass-22");
        login.findViewById(R.id.btnConfirm).performClick();
        AppRunner.settle(1_500);
        assertEquals(login.getString(R.string.password_changed_successfully),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());

        // The success dialog closes itself after three seconds and leads back to the login form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Gives the login form time to come back before the fields are filled again.
        AppRunner.settle(500);
        AppRunner.type(login, R.id.fmEmailPhone, "bob@example.com");
        AppRunner.type(login, R.id.fmPassword, "bob-pass-22");
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(AppRunner.waitUntil(login::isFinishing, 10_000));
        // A finished form with RESULT_OK shows the new password was accepted.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
