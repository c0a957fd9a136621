/*
 * Loads images into ImageViews or into a BitmapCallback through ImageLoader's request manager.
 * View loads skip a null or empty URL, while bitmap loads pass the URL on unchecked.
 */
package com.utilities.lib.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

public final class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();

    // Default-argument variant: showPlaceHolder falls back to false when its mask bit is set.
    public static void loadImage$default(ImageUtils utils, Context context, String url, ImageView imageView,
                                         boolean showPlaceHolder, int mask, Object marker) {
        // Only bit 8 of the mask is read; any other mask bits have no effect.
        utils.loadImage(context, url, imageView, (mask & 8) != 0 ? false : showPlaceHolder);
    }

    /**
     * Loads without the placeholder options, as showPlaceHolder false does.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        INSTANCE.loadImage(context, url, imageView, false);
    }

    public final void loadImage(Context context, String url, ImageView imageView,
                                boolean showPlaceHolder) {
        // A null or empty URL starts no request, and the view is left as it is.
        if (url != null) {
            boolean isEmpty = false;
            CharSequence text = (CharSequence)url;
            if (text.length() == 0) {
                isEmpty = true;
            }

            if (!isEmpty) {
                if (showPlaceHolder) {
                    // showPlaceHolder only adds applyDefaultOptions, which applies center crop to
                    // this request.
                    ImageLoader.getRequestManager(context).load(url).applyDefaultOptions().into(imageView);
                } else {
                    ImageLoader.getRequestManager(context).load(url).into(imageView);
                }

            }
        }
    }

    public final void loadBitmap(Context context, String url, BitmapCallback callback){
       // The URL is not checked here. The result or failure reaches the callback through
       // BitmapCallbackTarget.
       ImageLoader.getRequestManager(context).asBitmap().loadString(url).into((Target) new BitmapCallbackTarget(callback));
    }


    /**
     * Private, so INSTANCE is the only instance.
     */
    private ImageUtils() {
    }

}
