/*
 * Starts the backend and relies on app startup under Robolectric to get a push token and register
 * it. The test then compares the backend's device store with the token saved in local prefs.
 */
package com.lornevo.android.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornevo.android.AppRunner;
import com.lornevo.android.usecase.ServiceLocator;
import com.lornevo.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At start the app gets a push token and registers the device with the backend. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private static BackendServer backend;

    @BeforeClass
    public static void start() throws Exception {
        backend = AppRunner.startBackend();
    }

    @Test
    public void appStartRegistersThePushToken() throws Exception {
        // Registration is asynchronous, so the test polls up to 10 s until the store holds any
        // device.
        assertTrue("no device registered", AppRunner.waitUntil(() -> !backend.store().devices.isEmpty(), 10_000));

        String token = ServiceLocator.Companion.getLocalSource().getPushyToken();
        assertFalse(token.isEmpty());
        // The store maps each registered token to its platform name.
        assertEquals("android", backend.store().devices.get(token));
    }
}
