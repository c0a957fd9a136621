/*
 * Fills the Send request form on the Help screen and checks both the form's validation and what
 * the backend stored. The ticket type comes from a dialog list. The photo comes from a faked
 * camera: the test writes a 640 by 480 JPEG to the file named by the app's capture intent and
 * returns RESULT_OK. A malformed e-mail must raise an error dialog. After it is corrected the
 * success dialog must show, and the newest ticket in the backend store is read by reflection for
 * its code, one attachment, subject and body. Native graphics mode lets Bitmap.compress produce a
 * real JPEG.
 */
package com.lornevo.android.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.intercoinx.android.cn.R;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.profile.other.OtherActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.List;

/**
 * Help, Send request: the ticket type is chosen, a photo is taken with the camera and attached, an
 * invalid e-mail is refused, then the ticket reaches the stand-in with its subject, body and photo and the
 * success dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportTicketTest {
    /**
     * The backend's data store, kept so the test can read the tickets it received through field().
     */
    private static Object store;

    @BeforeClass
    public static void backend() throws Exception {
        store = AppRunner.startBackend().store();
    }

    @Test
    public void sendTicket() throws Exception {
        MainActivity main = AppRunner.logInToProfile("ann@example.com", "ann-pass-1");
        OtherActivity help = AppRunner.open(main, R.id.tvHelpService, OtherActivity.class);
        // Opens the request form; the pause lets it load before the type picker is tapped.
        help.findViewById(R.id.tvSendRequest).performClick();
        AppRunner.settle(1_500);
        help.findViewById(R.id.tvTicketType).performClick();
        AppRunner.settle(500);
        // Picks the row labelled Missing deposit; the stored ticket is later expected to carry the
        // code DEPOSIT.
        AppRunner.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "Missing deposit");
        AppRunner.settle(500);

        // The device has a camera app and the app may use the camera.
        shadowOf(help.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An activity is registered for ACTION_IMAGE_CAPTURE so that resolving the capture intent
        // finds a match.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(help.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        help.findViewById(R.id.containerUpload).performClick();
        AppRunner.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(help).getNextStartedActivityForResult();
        // The app decides where the photo goes and passes that location as EXTRA_OUTPUT. Only its
        // last path segment is used below.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is rebuilt under the app's external Pictures directory from that segment, so
        // the app must have named a file in that directory.
        File photo = new File(help.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 640x480 JPEG at quality 90 into the file, as a camera app would before
            // returning.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data intent matches a camera that saved to EXTRA_OUTPUT, so the app
        // must read the file it named itself.
        shadowOf(help).receiveResult(shot.intent, Activity.RESULT_OK, null);
        AppRunner.settle(1_500);

        // The e-mail lacks an @ while the subject and message are filled, so the e-mail is the
        // only field the form can reject.
        AppRunner.type(help, R.id.edtAccountEmail, "ann-at-example");
        AppRunner.type(help, R.id.edtSubject, "Locked out");
        AppRunner.type(help, R.id.edtMessage, "My pattern lock is lost.");
        help.findViewById(R.id.btnSubmitRequest).performClick();
        AppRunner.settle(500);
        assertTrue(AppRunner.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Invalid email address"));
        // The error is closed before only the e-mail is corrected; the type, photo, subject and
        // message stay as entered.
        ShadowDialog.getLatestDialog().dismiss();

        AppRunner.type(help, R.id.edtAccountEmail, "ann@example.com");
        help.findViewById(R.id.btnSubmitRequest).performClick();
        AppRunner.settle(1_500);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.shows(success.getWindow().getDecorView(), "Your request has been sent."));
        List<?> tickets = (List<?>) AppRunner.field(store, "tickets");
        // The ticket is taken as the last one in the store's list, so it must be the most recent
        // submission.
        Object ticket = tickets.get(tickets.size() - 1);
        assertEquals("DEPOSIT", AppRunner.field(ticket, "code"));
        assertEquals(1, ((List<?>) AppRunner.field(ticket, "attachments")).size());
        assertEquals("Locked out", AppRunner.field(ticket, "subject"));
        assertEquals("My pattern lock is lost.", AppRunner.field(ticket, "body"));
    }

}
