/*
 * Registers a new account through the login screen and hands the result to the main screen by
 * hand. The profile must then show the new account. Saving personal information with nothing
 * filled in is refused over the missing country. The main screen must receive the login result
 * before the Me tab is opened, or the profile would still be a guest's.
 */
package com.lornevo.android.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.profile.personal.PersonalInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A guest registers a new account from the login screen and comes back logged in as that account; then
 * Saving her personal information without a country asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void registerNewAccount() throws Exception {
        MainActivity main = AppRunner.start();
        LoginActivity login = AppRunner.openLogin(main);
        login.findViewById(R.id.tvCreateNewAccount).performClick();
        AppRunner.settle(500);

        AppRunner.type(login, R.id.fmEmailPhone, "dan@example.com");
        AppRunner.type(login, R.id.fmPassword, "dan-pass-4");
        ImageView agree = login.findViewById(R.id.ivAgree);
        agree.performClick();
        // The agree icon must show the checked circle after one click, because registering needs
        // the terms accepted.
        assertEquals(R.drawable.ic_circle_checked, shadowOf(agree.getDrawable().getCurrent()).getCreatedFromResId());
        login.findViewById(R.id.btnRegister).performClick();
        assertTrue(AppRunner.waitUntil(login::isFinishing, 10_000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Robolectric does not return results on its own, so the registration's result intent is
        // delivered to the main screen here.
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), Activity.RESULT_OK,
                shadowOf(login).getResultIntent());
        main.findViewById(R.id.btnProfile).performClick();
        AppRunner.settle(2_000);
        // The profile shows the new account's name in lowercase.
        assertEquals("dan", ((TextView) main.findViewById(R.id.tvUsername)).getText().toString());

        PersonalInfoActivity info = AppRunner.open(main, R.id.frmPersonalInfo, PersonalInfoActivity.class);
        info.findViewById(R.id.tvEdit).performClick();
        AppRunner.settle(500);
        // A new account has no country yet, so saving straight away from edit mode must raise the
        // country message.
        info.findViewById(R.id.btnSaveChanges).performClick();
        AppRunner.settle(500);
        assertEquals(info.getString(R.string.message_country_not_must_empty),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }
}
