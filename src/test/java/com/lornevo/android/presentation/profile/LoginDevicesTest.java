/*
 * Creates a second session for the same account by posting the login JSON straight to the backend
 * with a desktop user agent and device id, then logs in through the app and opens Login devices.
 * The list must show two cards, one of them mentioning the desktop agent. Tapping terminate must
 * leave a single card, located US, with no trace of that agent. The backend URL is kept in a
 * static field because the test builds its own HTTP request.
 */
package com.lornevo.android.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.profile.logindevice.LoginDeviceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Login devices lists Ann's sessions (this phone and a desktop) in device cards and logs the desktop out. */
@RunWith(RobolectricTestRunner.class)
public class LoginDevicesTest {
    /**
     * Base URL of the backend, set once before the tests; API paths are appended to it.
     */
    private static String backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = AppRunner.startBackend().url();
    }

    @Test
    public void listAndTerminate() throws Exception {
        HttpURLConnection desktop = (HttpURLConnection) new URL(backend + "/api/v1/accounts/sessions/auth").openConnection();
        // setDoOutput makes the connection send a body, so HttpURLConnection switches from its
        // default GET to POST.
        desktop.setDoOutput(true);
        desktop.setRequestProperty("Content-Type", "application/json");
        desktop.setRequestProperty("User-Agent", "Desktop browser");
        desktop.setRequestProperty("device_id", "desktop-1");
        // The body stream is closed before the response code is read; asking for the code is what
        // completes the exchange.
        try (OutputStream out = desktop.getOutputStream()) {
            out.write("{\"email\":\"ann@example.com\",\"password\":\"ann-pass-1\"}".getBytes("UTF-8"));
        }
        assertEquals(200, desktop.getResponseCode());

        // The app logs in after the desktop session exists, so the device list should hold both
        // sessions.
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        LoginDeviceActivity devices = AppRunner.open(main, R.id.tvDeviceLogin, LoginDeviceActivity.class);
        ViewGroup rows = devices.findViewById(R.id.llDevices);
        assertEquals(2, rows.getChildCount());
        assertTrue(AppRunner.shows(rows, "Desktop browser"));

        // findViewById returns the first matching button, and the test relies on it ending the
        // desktop session rather than this device's.
        devices.findViewById(R.id.btnTerminate).performClick();
        AppRunner.settle(1_500);
        assertEquals(1, rows.getChildCount());
        assertEquals("US", ((TextView) rows.getChildAt(0).findViewById(R.id.tvLocation)).getText().toString());
        assertTrue(!AppRunner.shows(rows, "Desktop browser"));
    }
}
