package com.utilities.lib.glide;

import android.graphics.Bitmap;

public final class BitmapCallbackTarget extends com.b.a.g.a.f_2<Bitmap> {

    final BitmapCallback callback;

    BitmapCallbackTarget(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Bitmap resource, com.b.a.g.b.b_2<? super Bitmap> transition) {
        // A null resource goes to onLoadFailed instead of onBitmapLoaded.
        if (resource != null)
            callback.onBitmapLoaded(resource);
        else
        callback.onLoadFailed(new Exception("Can not load image"));
    }
}
