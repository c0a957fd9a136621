package com.google.android.gms.vision.barcode;

/** Stand-in for play-services-vision's Barcode (not served): a detected code and its text. */
public class Barcode {
    public static final int QR_CODE = 256;

    public String displayValue;
}
