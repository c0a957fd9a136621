/*
 * Takes a level 0 account through level 1 verification. For the e-mail and then the phone, the
 * test requests a code, reads the code the backend sent, types it and verifies. Each step must
 * turn its status text to Verified. After going back, the level 1 status label must show
 * label_verify.
 */
package com.lornevo.android.presentation.profile.authentication;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cid (level 0) verifies his e-mail and phone with the codes sent to him and reaches level 1. */
@RunWith(RobolectricTestRunner.class)
public class AccountVerificationTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void emailAndPhoneCodesGiveLevelOne() throws Exception {
        MainActivity main = AppRunner.logInToProfile("cid@example.com", "cid-pass-3");
        AuthenticationActivity auth = AppRunner.open(main, R.id.containerAuthentication, AuthenticationActivity.class);
        auth.findViewById(R.id.btnAuthLv1).performClick();
        AppRunner.settle(500);

        auth.findViewById(R.id.btnDropDownEmail).performClick();
        auth.findViewById(R.id.tvSendEmailCode).performClick();
        AppRunner.settle(1_000);
        // sentCode with the email: prefix fetches the code sent by e-mail, so the send tap and
        // pause must come first.
        AppRunner.type(auth, R.id.edtEmailCode, AppRunner.sentCode("email:"));
        auth.findViewById(R.id.btnVerifyEmail).performClick();
        AppRunner.settle(1_000);
        // The literal Verified is compared, not a string resource, so a change in label wording
        // breaks this check.
        assertEquals("Verified", ((TextView) auth.findViewById(R.id.tvVerifyEmail)).getText().toString());

        auth.findViewById(R.id.btnDropDownPhone).performClick();
        // A phone number must be typed before its code is requested; that code is then read with
        // the phone: prefix.
        AppRunner.type(auth, R.id.fmInputPhone, "5550303");
        auth.findViewById(R.id.tvSendPhoneCodePhone).performClick();
        AppRunner.settle(1_000);
        AppRunner.type(auth, R.id.edtPhoneCode, AppRunner.sentCode("phone:"));
        auth.findViewById(R.id.btnVerifyPhoneNumber).performClick();
        AppRunner.settle(1_000);
        assertEquals("Verified", ((TextView) auth.findViewById(R.id.tvVerifyPhone)).getText().toString());

        auth.findViewById(R.id.ivBack).performClick();
        // The longer pause gives the level list time to refresh after returning before level 1's
        // status is read.
        AppRunner.settle(2_000);
        assertEquals(auth.getString(R.string.label_verify), ((TextView) auth.findViewById(R.id.tvStatusLv1)).getText().toString());
    }
}
