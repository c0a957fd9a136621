/*
 * Drives the withdraw screen's address scan through the gallery route. The test opens withdraw for
 * BTC, then starts the scanner from the intent withdraw launched for a result. It writes a QR
 * image of ADDRESS into the scanner's cache, grants storage read permission, and answers the
 * scanner's ACTION_PICK with that file's Uri. The scanner must finish with RESULT_OK, and its
 * result intent, passed back to withdraw, must fill the address field. The PictureFromGallery
 * shadow and the Media reflector let MediaStore read the real picture, and NATIVE graphics give
 * bitmaps real pixels to encode and decode.
 */
package com.lornevo.android.presentation.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.intercoinx.android.cn.R;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.lornevo.android.AppRunner;
import com.lornevo.android.presentation.main.MainActivity;
import com.lornevo.android.presentation.qrcode.BarcodeScannerActivity;
import com.lornevo.android.presentation.wallet.withdraw.WalletWithdrawActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Withdraw, coin BTC, scan the address: the scanner reads the QR code of a gallery image and the
 * withdraw screen shows the address. (The live camera preview draws into a TextureView, which Robolectric
 * does not support, so no camera frame reaches the decoder here.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScanTest.PictureFromGallery.class)
public class ScanTest {
    /**
     * The text encoded into the QR image and expected back in the address field; only equality
     * with the result is checked.
     */
    private static final String ADDRESS = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT";

    @BeforeClass
    public static void backend() throws Exception {
        AppRunner.startBackend();
    }

    @Test
    public void scanGalleryImage() throws Exception {
        MainActivity main = AppRunner.logIn("ann@example.com", "ann-pass-1");
        main.findViewById(R.id.btnWallet).performClick();
        AppRunner.settle(2_000);
        main.findViewById(R.id.btnWithdraw).performClick();
        AppRunner.settle(500);
        AppRunner.clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "BTC");
        AppRunner.settle(500);
        WalletWithdrawActivity withdraw = Robolectric.buildActivity(WalletWithdrawActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        AppRunner.settle(2_000);
        withdraw.findViewById(R.id.ivQRCodeAddress).performClick();
        AppRunner.settle(500);
        ShadowActivity.IntentForResult scan = shadowOf(withdraw).getNextStartedActivityForResult();
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan.intent).setup().get();

        // The gallery: a picture of the address's QR code, readable by the app.
        File picture = new File(scanner.getCacheDir(), "address.png");
        // ZXing's BarcodeEncoder draws the code as a 300x300 bitmap.
        Bitmap qr = new BarcodeEncoder().encodeBitmap(ADDRESS, BarcodeFormat.QR_CODE, 300, 300);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and ignores the quality value, so the code's module edges reach the
            // decoder unchanged.
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permission is granted before the tap, so the scanner finds it already granted.
        shadowOf(scanner.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        scanner.findViewById(R.id.tvScanAvailable).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult delivers the pick straight to the scanner's onActivityResult, with the
        // file Uri as data.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // RESULT_OK shows the scanner accepted the picked image before its result is forwarded.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        // Passing the saved scan intent makes withdraw receive this as the answer to its own
        // request.
        shadowOf(withdraw).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals(ADDRESS, ((TextView) withdraw.findViewById(R.id.edtWalletAddress)).getText().toString());
    }

    /** Robolectric's MediaStore shadow gives a blank bitmap for any picture; this one reads the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class PictureFromGallery {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
            return reflector(Media.class).getBitmap(resolver, uri);
        }
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
