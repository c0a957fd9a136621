/*
 * Switches the shadow connectivity manager off and on, announcing each change with the
 * connectivity broadcast. After each switch it checks whether the no-internet dialog is showing.
 * Both the network state and the broadcast are needed: setting the state alone would not notify
 * the main screen.
 */
package com.lornevo.android.presentation.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.dialog.NoInternetDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The main screen shows the no-internet dialog while the device is offline. */
@RunWith(RobolectricTestRunner.class)
public class OfflineIndicatorTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void noInternetDialogFollowsConnectivity() throws Exception {
        MainActivity main = AppRunner.start();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        AppRunner.settle(500);
        // Starts online, so no such dialog may be up before any change.
        assertFalse(noInternetShowing());

        // With no active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("offline, but no dialog", AppRunner.waitUntil(OfflineIndicatorTest::noInternetShowing, 3_000));

        // A connected Wi-Fi network makes the device online again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue("online again, dialog still shown", AppRunner.waitUntil(() -> !noInternetShowing(), 3_000));
    }

    private static boolean noInternetShowing() {
        // The check only looks at the newest dialog, which must be the no-internet one and still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof NoInternetDialog && dialog.isShowing();
    }
}
