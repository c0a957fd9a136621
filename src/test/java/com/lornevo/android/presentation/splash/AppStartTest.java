/*
 * Starts the splash against the backend, waits for the activity it launches and checks that this
 * is the main screen in guest mode. It then compares the stored master data with what the backend
 * serves. The country list in preferences is checked right away, and the Room country table once
 * its rows arrive.
 */
package com.lornevo.android.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.lornevo.android.AppRunner;
import com.lornevo.android.data.PrefsDataSource;
import com.lornevo.android.data.model2.MarketLists;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.usecase.ServiceLocator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash checks the version, syncs the master data into Room and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void splashSyncsMasterDataAndOpensMainAsGuest() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A null here means nothing was started in time, which the next line reports.
        Intent next = AppRunner.waitForStart(splash, 20_000);

        assertNotNull("the splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and false.
        assertFalse(next.getBooleanExtra("IS_LOGGED_IN", true));
        PrefsDataSource prefs = ServiceLocator.Companion.getLocalSource();
        MarketLists master = prefs.getMasterModel();
        // The expected count comes from the backend's own reply, so the test holds for whatever
        // data it is seeded with.
        int served = AppRunner.backendGet("/api/v1/exchange/data-master").getAsJsonObject("data")
                .getAsJsonArray("country").size();
        assertEquals(served, master.getCountries().size());
        // Room is polled because the table may fill after the main screen has been started.
        assertTrue(AppRunner.waitUntil(() -> countRows("country") == served, 10_000));
        assertNotNull(prefs.getHomeConfig());
    }

    private static int countRows(String table) {
        // COUNT(*) always yields one row, so moveToFirst needs no check. The table name is
        // concatenated into the SQL, so only fixed names belong here. The cursor is closed by
        // try-with-resources.
        try (Cursor cursor = ServiceLocator.Companion.getDatabaseManager().query("SELECT COUNT(*) FROM " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
