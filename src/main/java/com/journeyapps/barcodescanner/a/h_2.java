package com.journeyapps.barcodescanner.a;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

import java.util.List;

/**
 * Holds an orientation and a requested preview size, and leaves the choice of
 * preview size and framing rect to a strategy.
 */
public class h_2 {
    private static final String a = "h";

    private Size b;

    private int c;

    private boolean d = false;

    /**
     * Default strategy until a(l) replaces it. Both a(n) and a(List, boolean) call through e, so a
     * null passed to a(l) makes them throw.
     */
    private l e = new i();

    public h_2(int displayOrientation, Size cameraResolution) {
        this.c = displayOrientation;
        this.b = cameraResolution;
    }

    public int a() {
        return c;
    }

    public Rect a(Size previewSize) {
        return e.b(previewSize, b);
    }

    public Size a(List<Size> supportedPreviewSizes, boolean isCaptureRotated) {
        Size rotatedResolution = a(isCaptureRotated);
        return e.a(supportedPreviewSizes, rotatedResolution);
    }

    public Size a(boolean isCaptureRotated) {
        // A null resolution gives null here, and a(List, boolean) then passes that null on to the
        // strategy.
        if (b == null) {
            return null;
        } else {
            return isCaptureRotated ? b.a() : b;
        }
    }

    public void a(l sizeStrategy) {
        this.e = sizeStrategy;
    }
}
