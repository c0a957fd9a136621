package com.journeyapps.barcodescanner.a;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Wraps either a SurfaceHolder or a SurfaceTexture as a camera preview target.
 */
public class e_2 {

    /**
     * Set only by the SurfaceHolder constructor. Neither field is reassigned, so exactly one of a
     * and b is non-null.
     */
    private SurfaceHolder a;

    private SurfaceTexture b;

    /**
     * Create a new preview surface using a SurfaceTexture.
     * @param surfaceTexture new surface texture to use, may not be null.
     */
    public e_2(SurfaceTexture surfaceTexture) {
        if(surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }

        this.b = surfaceTexture;
    }

    /**
     * Create a new preview surface using a SurfaceHolder.
     * @param surfaceHolder new surface holder to use, may not be null.
     */
    public e_2(SurfaceHolder surfaceHolder) {
        if(surfaceHolder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }

        this.a = surfaceHolder;
    }

    /**
     * This will apply preview on the appropriate surface object
     */
    public void a(Camera camera) throws IOException {
        // Relies on that rule: when a is null, the texture constructor set b. An IOException from
        // either Camera call goes to the caller.
        if(a != null) {
            camera.setPreviewDisplay(a);
        } else {
            camera.setPreviewTexture(b);
        }
    }
}
