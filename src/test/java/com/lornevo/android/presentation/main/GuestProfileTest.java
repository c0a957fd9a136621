/*
 * Checks that a guest's Me tab shows the guest profile fragment, and that its log-in button starts
 * LoginActivity.
 */
package com.lornevo.android.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.login.LoginActivity;
import com.lornevo.android.presentation.main.fragments.profile.GuestProfileFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest's profile tab offers log in and register, which open the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GuestProfileTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void guestProfileOpensLogin() throws Exception {
        MainActivity main = AppRunner.start();
        main.findViewById(R.id.btnProfile).performClick();
        AppRunner.settle(1_000);
        // Without a logged-in user, the container holds the guest fragment rather than a user
        // profile.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fmContainer) instanceof GuestProfileFragment);

        main.findViewById(R.id.btnLogin).performClick();
        AppRunner.settle(500);
        // The started intent is only recorded, so its target class shows which screen the button
        // opens.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
