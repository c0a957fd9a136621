/*
 * Receives either a loaded Bitmap or the exception for a failed load.
 */
package com.utilities.lib.glide;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapLoaded(Bitmap resource);

    public void onLoadFailed(Exception error);
}
