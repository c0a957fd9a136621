/*
 * Adapts a Glide SimpleTarget to BitmapCallback. A ready bitmap goes to onBitmapLoaded. A null
 * resource and a Glide load failure both reach onLoadFailed with the same generic exception.
 */
package com.utilities.lib.glide;

import android.graphics.Bitmap;

public final class BitmapCallbackTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {

    final BitmapCallback callback;

    /**
     * Package-private; ImageUtils.loadBitmap creates it.
     */
    BitmapCallbackTarget(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        if (resource != null)
            callback.onBitmapLoaded(resource);
        else
        callback.onLoadFailed(new Exception("Can not load image"));
    }

    @Override
    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        callback.onLoadFailed(new Exception("Can not load image"));
    }
}
