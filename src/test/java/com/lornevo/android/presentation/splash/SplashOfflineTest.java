/*
 * Points the backend property at a loopback port before the splash is built. It then waits up to
 * 15 s for a dialog whose message is the server-busy string and checks that no activity was
 * started.
 */
package com.lornevo.android.presentation.splash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.utilities.lib.BuildFlags;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start's error path: with no server to reach the splash says the server is busy and goes no further. */
@RunWith(RobolectricTestRunner.class)
public class SplashOfflineTest {
    @BeforeClass
    public static void noServer() {
        // TradeRoom.call also builds its URLs from this property. It must be set before the splash
        // makes its first request.
        System.setProperty(BuildFlags.BACKEND_PROPERTY, "http://127.0.0.1:1");
    }

    @Test
    public void unreachableServerShowsServerBusy() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String busy = RuntimeEnvironment.getApplication().getString(R.string.server_busy);

        assertTrue("no error dialog", AppRunner.waitUntil(() -> {
            // The latest dialog is null until one is shown. android.R.id.message is the platform
            // alert dialog's message view, so a dialog with another layout fails the check until
            // the right one appears.
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog != null ? dialog.findViewById(android.R.id.message) : null;
            // contentEquals compares the characters of any CharSequence, so a styled message still
            // matches the plain string.
            return message != null && busy.contentEquals(message.getText());
        }, 15_000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
