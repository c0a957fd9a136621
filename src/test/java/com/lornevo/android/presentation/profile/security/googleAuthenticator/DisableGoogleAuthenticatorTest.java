/*
 * Drives the authenticator screen twice from a logged-in profile. First it requests the mailed
 * code, reads the key the screen shows, computes the current TOTP from that key and enables the
 * authenticator. Then it reopens the screen and disables it with a fresh code typed into the code
 * dialog. The key read in the first half is the only state carried into the second, so enabling
 * must succeed before disabling can be checked. open() turns the profile's start-for-result intent
 * into a live activity, and shownMessage() reads the latest dialog's text for both assertions.
 */
package com.lornevo.android.presentation.profile.security.googleAuthenticator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cid turns the authenticator on from the profile (the key it shows, the mailed code), then turns it
 * off again with an authenticator code typed into the code dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DisableGoogleAuthenticatorTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Starts the backend once for the class, before the test logs in.
        AppRunner.startBackend();
    }

    @Test
    public void enableThenDisable() throws Exception {
        MainActivity main = AppRunner.logInToProfile("cid@example.com", "cid-pass-3");

        GoogleAuthenticatorActivity screen = open(main);
        // Requests the mailed code that is typed into the OTP field below, so this click has to
        // come before that field is filled.
        screen.findViewById(R.id.tvSentOTP).performClick();
        AppRunner.settle(1_500);
        String key = ((TextView) screen.findViewById(R.id.tvKey)).getText().toString();
        AppRunner.type(screen, R.id.edtGoogleAuthCode, authenticatorCode(key));
        AppRunner.type(screen, R.id.edtOTPCode, AppRunner.sentCode("auth:"));
        screen.findViewById(R.id.btnEnable).performClick();
        AppRunner.settle(1_500);
        assertEquals(screen.getString(R.string.enable_google_auth_successfully), shownMessage());
        // Advances the main looper three seconds so tasks delayed behind the success message run.
        // It then hands the profile RESULT_OK for the screen's own intent, which matches the
        // start-for-result request Robolectric recorded, so the profile reacts as if the screen
        // had closed with success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, null);
        AppRunner.settle(2_000);

        // Reopens the screen now that the authenticator is on, so the unbind button and its code
        // dialog are the path taken.
        screen = open(main);
        screen.findViewById(R.id.btnUnBind).performClick();
        AppRunner.settle(500);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        // The code field is looked up through the dialog's decor view because it lives in the
        // dialog's window, not in the activity's.
        AppRunner.type(codeDialog.getWindow().getDecorView(), R.id.codeView, authenticatorCode(key));
        codeDialog.findViewById(R.id.btnConfirm).performClick();
        AppRunner.settle(1_500);
        assertEquals(screen.getString(R.string.unbind_google_auth_successfully), shownMessage());
    }

    private static GoogleAuthenticatorActivity open(MainActivity main) throws Exception {
        main.findViewById(R.id.containerGoogleAuthenticator).performClick();
        // Robolectric records the start instead of launching it, so the recorded intent is built
        // into a real activity here.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        GoogleAuthenticatorActivity screen = Robolectric.buildActivity(GoogleAuthenticatorActivity.class,
                started.intent).setup().get();
        AppRunner.settle(1_500);
        return screen;
    }

    private static String shownMessage() {
        // Reads whichever dialog was shown last, so it must run after the expected dialog appeared
        // and before any other is shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString();
    }

    /** What the user's authenticator app shows for the base32 key now: RFC 6238 TOTP (HMAC-SHA1, 30 s, 6 digits). */
    private static String authenticatorCode(String key) throws Exception {
        // Base32 read as a number in radix 32; the leading 1 keeps the key's leading zero bits.
        byte[] secret = new BigInteger("1" + key.chars().mapToObj(c -> String.valueOf(Character.forDigit(
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c), 32))).collect(Collectors.joining()), 32).toByteArray();
        // Worked through the key bytes: a 16-character key is 80 bits, so the marker 1 sits at bit
        // 80 and toByteArray gives 11 bytes with 0x01 first, which offset 1 skips. This lines up
        // only when the key's length is a multiple of 8 characters. A character outside the
        // alphabet makes indexOf return -1 and the parse throw.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret, 1, secret.length - 1, "HmacSHA1"));
        // The counter is the number of whole 30-second steps since the epoch, written as 8
        // big-endian bytes; 61 000 ms gives step 2.
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000L).array());
        // The low four bits of the last hash byte pick an offset from 0 to 15. The 4 bytes from
        // there, with the sign bit cleared, form a non-negative int.
        int value = ByteBuffer.wrap(hash, hash[19] & 0xf, 4).getInt() & 0x7fffffff;
        // Keeps the last six decimal digits with leading zeros: 1234567 gives "234567" and 42
        // gives "000042".
        return String.format(Locale.ROOT, "%06d", value % 1_000_000);
    }
}
