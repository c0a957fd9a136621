/*
 * Lets Robolectric open an image from a file descriptor by wrapping the descriptor in a
 * FileInputStream and passing it to the stream-based nCreate of ShadowImageDecoder, so file images
 * load the same way stream images do.
 */
package com.lornevo.android;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's legacy graphics decode no file descriptor in ImageDecoder (SDK 35 form), so
 * ImageView.setImageURI(file) fails; this reads the file as the stream source does.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) throws IOException {
        // The stream overload gets a fresh 8192-byte read buffer on every call.
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
    }
}
