package com.lornevo.android.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J06: a guest registers a new account from the login screen and comes back logged in as that account. */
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
        login.findViewById(R.id.ivAgree).performClick();
        login.findViewById(R.id.btnRegister).performClick();
        assertTrue(AppRunner.waitUntil(login::isFinishing, 10_000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), Activity.RESULT_OK,
                shadowOf(login).getResultIntent());
        main.findViewById(R.id.btnProfile).performClick();
        AppRunner.settle(2_000);
        assertEquals("dan", ((TextView) main.findViewById(R.id.tvUsername)).getText().toString());
    }
}
