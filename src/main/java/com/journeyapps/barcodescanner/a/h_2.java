package com.journeyapps.barcodescanner.a;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.FitCenterStrategy;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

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
     * Default strategy until a(PreviewScalingStrategy) replaces it. Both a(Size) and a(List,
     * boolean) call through e, so a null passed to a(PreviewScalingStrategy) makes them throw.
     */
    private PreviewScalingStrategy e = new FitCenterStrategy();

    public h_2(int displayOrientation, Size cameraResolution) {
        this.c = displayOrientation;
        this.b = cameraResolution;
    }

    public int a() {
        return c;
    }

    public Rect a(Size previewSize) {
        return e.scalePreview(previewSize, b);
    }

    public Size a(List<Size> supportedPreviewSizes, boolean isCaptureRotated) {
        Size rotatedResolution = a(isCaptureRotated);
        return e.getBestPreviewSize(supportedPreviewSizes, rotatedResolution);
    }

    public Size a(boolean isCaptureRotated) {
        // A null resolution gives null here, and a(List, boolean) then passes that null on to the
        // strategy.
        if (b == null) {
            return null;
        } else {
            return isCaptureRotated ? b.rotate() : b;
        }
    }

    public void a(PreviewScalingStrategy sizeStrategy) {
        this.e = sizeStrategy;
    }
}
