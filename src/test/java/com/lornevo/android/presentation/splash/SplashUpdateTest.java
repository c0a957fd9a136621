/*
 * Gives the backend a latest version and a store app id before the splash runs. It then waits for
 * a showing dialog that contains the update button and checks that the splash started no activity.
 */
package com.lornevo.android.presentation.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start's version gate: an older app build is sent to the store instead of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashUpdateTest {
    @BeforeClass
    public static void backend() throws Exception {
        BackendServer backend = AppRunner.startBackend();
        // The check expects the running build's version to rank below this one, which is what
        // turns the splash to the update dialog.
        backend.store().latestVersion = "1.4.0";
        backend.store().appId = "com.example.app.cn";
    }

    @Test
    public void newerVersionAsksForTheUpdate() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue("no update dialog", AppRunner.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The update button tells this dialog apart from any other shown meanwhile, and
            // isShowing rules out one already dismissed.
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnUpdate) != null;
        }, 15_000));
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
    }
}
