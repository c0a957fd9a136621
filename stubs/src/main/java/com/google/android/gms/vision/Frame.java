package com.google.android.gms.vision;

import android.graphics.Bitmap;

/** Stand-in for play-services-vision's Frame (the support-library-era vision API is not served). */
public class Frame {
    private final Bitmap bitmap;

    private Frame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * Builds even with no bitmap, where the real builder throws IllegalStateException.
         */
        public Frame build() {
            return new Frame(bitmap);
        }
    }
}
