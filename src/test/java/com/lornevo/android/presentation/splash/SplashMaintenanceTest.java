/*
 * Clears the backend's exchangeReady flag before the test and builds the splash. It then waits up
 * to 15 s for the maintenance view to become visible and checks that no next activity was started.
 */
package com.lornevo.android.presentation.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** While the exchange is down for maintenance the splash shows the maintenance view and stays. */
@RunWith(RobolectricTestRunner.class)
public class SplashMaintenanceTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Set in @BeforeClass so the flag is already in place when the splash makes its first
        // request.
        AppRunner.startBackend().store().exchangeReady = false;
    }

    @Test
    public void maintenanceFlagKeepsTheSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View maintenance = splash.findViewById(R.id.clUnderMaintenance);

        assertTrue("no maintenance view", AppRunner.waitUntil(() -> maintenance.getVisibility() == View.VISIBLE, 15_000));
        // Checked after the view shows, so a start made before it appeared would also be caught.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
