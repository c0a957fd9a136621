/*
 * Returns Glide's request manager for a context, cast to GlideRequestManager for typed builders.
 */
package com.utilities.lib.glide;

import android.content.Context;

public final class ImageLoader {
    public static GlideRequestManager getRequestManager(Context context) {
        return (GlideRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
