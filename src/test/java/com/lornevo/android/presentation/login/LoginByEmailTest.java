/*
 * Logs the first test account in from the Me tab with e-mail and password, and checks that the
 * profile then shows that account's name.
 */
package com.lornevo.android.presentation.login;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest logs in with e-mail and password from the Me tab; the profile then shows the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginByEmailTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void logInWithEmail() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        // The display name belongs to the account, not to the e-mail typed, so matching it proves
        // the profile loaded the logged-in user.
        assertEquals("Ann", ((TextView) main.findViewById(R.id.tvUsername)).getText().toString());
    }
}
