/*
 * Submits the login form several times in a row on one LoginActivity, reading the message dialog
 * after each failure. The last attempt must succeed and close the form. Each check relies on the
 * state left by the step before: the e-mail typed first and the phone mode switched on later.
 */
package com.lornevo.android.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

/**
 * The rules of the login form: an empty e-mail, a wrong password and an empty phone number get the code's
 * messages; then a login by phone with the country code in front of the number.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void messagesThenLogInWithPhone() throws Exception {
        MainActivity main = AppRunner.start();
        LoginActivity login = AppRunner.openLogin(main);

        // Nothing has been typed yet, so the e-mail check fails first.
        submit(login);
        assertEquals(login.getString(R.string.email_empty), shownMessage());

        AppRunner.type(login, R.id.fmEmailPhone, "ann@example.com");
        AppRunner.type(login, R.id.fmPassword, "wrong-pass-1");
        submit(login);
        assertEquals(login.getString(R.string.incorrect_email_or_password), shownMessage());

        // The toggle switches the same input field to phone mode; typing an empty text clears the
        // e-mail left in it.
        login.findViewById(R.id.frmLoginBy).performClick();
        AppRunner.type(login, R.id.fmEmailPhone, "");
        submit(login);
        assertEquals(login.getString(R.string.phone_empty), shownMessage());

        // The number is typed without a country code; the form's selected code is placed in front
        // of it.
        AppRunner.type(login, R.id.fmEmailPhone, "5550101");
        AppRunner.type(login, R.id.fmPassword, "ann-pass-1");
        submit(login);
        assertTrue(AppRunner.waitUntil(login::isFinishing, 10_000));
        // A finished form with RESULT_OK is what the main screen treats as a successful login.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    private static void submit(Activity login) throws Exception {
        login.findViewById(R.id.btnLogin).performClick();
        // The wait lets the request and any message dialog finish before the next step reads them.
        AppRunner.settle(1_500);
    }

    private static String shownMessage() {
        // Only the newest dialog is read, so a message still left from an earlier attempt does not
        // count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString();
    }
}
