package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for PhotoView 2.x (package com.github.chrisbanes.photoview), which is not served. The served
 * PhotoView 1.2.4 (package uk.co.senab.photoview) does the zooming.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    /**
     * The real PhotoView also has one- and three-argument constructors.
     */
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
