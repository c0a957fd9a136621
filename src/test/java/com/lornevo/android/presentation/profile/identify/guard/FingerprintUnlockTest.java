/*
 * Sets up a device with fingerprint hardware, one enrolled finger, a secure keyguard and the
 * fingerprint permission. It then enables fingerprint unlock from the profile switch by simulating
 * a successful scan. Next it checks when the guard opens at start: AppRunner.start() starts
 * nothing before unlock is enabled, starts GuardActivity once it is, and starts nothing again
 * after the guard has been passed. The guard screen is built from the captured intent, must hide
 * the pattern view, and must finish on a successful scan. All fingerprint and keyguard state lives
 * in Robolectric shadows of the system services and is set before login.
 */
package com.lornevo.android.presentation.profile.identify.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/**
 * On a device with an enrolled fingerprint, ann, not guarded while she has
 * no lock, turns fingerprint unlock on in the profile with her finger; at the next start the guard screen opens,
 * showing the fingerprint alone, and her finger unlocks it; it does not open again while the app runs.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintUnlockTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void enableAndUnlockWithFingerprint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Shadow.extract returns the fingerprint shadow, through which the test reports hardware,
        // enrols fingers and fires scan results.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // All device state is set before login, so the app sees fingerprint support from its first
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);

        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        // With no lock enabled yet, a fresh start launches nothing, so no guard screen appears.
        assertNull(shadowOf(AppRunner.start()).getNextStartedActivity());
        main.findViewById(R.id.swTouchID).performClick();
        AppRunner.settle(1_000);
        // authenticationSucceeds completes the scan the switch started; idling the main looper
        // then runs the app's callback and updates the status text.
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(main.getString(R.string.label_on),
                ((TextView) main.findViewById(R.id.tvStatusTouchID)).getText().toString());

        MainActivity restarted = AppRunner.start();
        // The restart must start GuardActivity right away. Its intent is captured because
        // Robolectric records started activities instead of launching them.
        Intent guardIntent = shadowOf(restarted).getNextStartedActivity();
        assertEquals(GuardActivity.class.getName(), guardIntent.getComponent().getClassName());
        GuardActivity guard = Robolectric.buildActivity(GuardActivity.class, guardIntent).setup().get();
        AppRunner.settle(1_000);
        // A hidden pattern view means the guard offers the fingerprint alone.
        assertEquals(View.GONE, guard.findViewById(R.id.patternDraw).getVisibility());
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(guard.isFinishing());
        // A further start launches nothing, so passing the guard once lasts while the app runs.
        assertNull(shadowOf(AppRunner.start()).getNextStartedActivity());
    }
}
