/*
 * Drives the level 2 identity flow for a level 1 account through the steps of one screen. It picks
 * the first ID type and enters a name and number. Next must then be refused with
 * please_choose_country until a country, the second in the list, is chosen. photograph() takes the
 * front and back photos through a faked camera: it reads the output URI from the app's capture
 * intent and writes a small JPEG through the content resolver. The class runs with
 * FileImageDecoderShadow installed. After the user agrees and submits, the success dialog and the
 * level 2 status are checked.
 */
package com.lornevo.android.presentation.profile.authentication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.FileImageDecoderShadow;
import com.lornevo.android.presentation.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Bob (level 1) picks an ID type, gives his name, number and country, photographs both sides
 * of the ID and submits; the stand-in approves and the screen shows level 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FileImageDecoderShadow.class)
public class IdentityVerificationTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void idPhotosGiveLevelTwo() throws Exception {
        MainActivity main = AppRunner.logInToProfile("bob@example.com", "bob-pass-2");
        AuthenticationActivity auth = AppRunner.open(main, R.id.containerAuthentication, AuthenticationActivity.class);
        auth.findViewById(R.id.btnAuthLv2).performClick();
        AppRunner.settle(500);
        ((RecyclerView) auth.findViewById(R.id.rcvIdType)).getChildAt(0).findViewById(R.id.ivCircleIdCard).performClick();
        auth.findViewById(R.id.btnStartAuth).performClick();
        AppRunner.settle(500);

        AppRunner.type(auth, R.id.edtRealName, "Bob Example");
        AppRunner.type(auth, R.id.edtIdNumber, "D7654321");
        auth.findViewById(R.id.btnNext).performClick();
        AppRunner.settle(500);
        // Without a country, Next must raise an error dialog whose message equals the
        // please_choose_country string.
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(auth.getString(R.string.please_choose_country),
                ((TextView) error.findViewById(R.id.tvMessage)).getText().toString());
        // The error is dismissed first so that the next latest dialog is the country list.
        error.dismiss();
        auth.findViewById(R.id.tvChooseCountry).performClick();
        AppRunner.settle(500);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        auth.findViewById(R.id.btnNext).performClick();
        AppRunner.settle(500);

        // Camera permission and a registered capture handler must be in place before photograph(),
        // which expects the app to start a capture intent for result.
        shadowOf(auth.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(auth.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        photograph(auth, R.id.ivCameraFont);
        photograph(auth, R.id.ivCameraBack);
        // After both photos, Next leads to the agreement step, where ivAgree is ticked before
        // submit.
        auth.findViewById(R.id.btnNext).performClick();
        AppRunner.settle(500);
        auth.findViewById(R.id.ivAgree).performClick();
        auth.findViewById(R.id.btnSubmitIdAuth).performClick();
        // A longer wait than the other steps gives the submission with two photos time to
        // complete.
        AppRunner.settle(2_000);
        assertEquals(auth.getString(R.string.text_request_successfully),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // the success message closes itself after 3 s, and the ladder loads again
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AppRunner.settle(2_000);
        assertEquals(auth.getString(R.string.label_verify), ((TextView) auth.findViewById(R.id.tvStatusLv2)).getText().toString());
    }

    /** Takes a picture with the camera app: the app names the file, the camera writes a JPEG into it. */
    private static void photograph(Activity auth, int button) throws Exception {
        // The tapped camera icon opens the photo-source dialog, and its Take photo entry starts
        // the capture.
        auth.findViewById(button).performClick();
        AppRunner.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        AppRunner.settle(500);
        // Reads the capture intent the app started for result; its EXTRA_OUTPUT URI is where the
        // app expects the image.
        ShadowActivity.IntentForResult capture = shadowOf(auth).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing through the content resolver targets the URI as given, whatever backs it. An 8
        // by 8 RGB image encoded by ImageIO keeps the file small.
        try (OutputStream out = auth.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // RESULT_OK with null data tells the app to read the file at its own URI.
        shadowOf(auth).receiveResult(capture.intent, Activity.RESULT_OK, null);
        AppRunner.settle(1_500);
    }
}
