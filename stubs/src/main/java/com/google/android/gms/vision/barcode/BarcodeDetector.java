package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Stand-in for play-services-vision's BarcodeDetector (not served). It reads QR codes from the frame's
 * bitmap with the served zxing core, which is the only format the app asks for.
 */
public class BarcodeDetector {
    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> detections = new SparseArray<>();
        Bitmap bitmap = frame.getBitmap();
        // With formats left at 0 nothing is found, while the real detector reads 0 (ALL_FORMATS)
        // as every format; no format but QR is ever read.
        if (bitmap == null || (formats & Barcode.QR_CODE) == 0) {
            return detections;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            Barcode barcode = new Barcode();
            barcode.displayValue = result.getText();
            // At most one code per frame, under key 0; the real detector can report several.
            detections.put(0, barcode);
        } catch (ReaderException notFound) {
            // no QR code in the image: no detection
        }
        return detections;
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
