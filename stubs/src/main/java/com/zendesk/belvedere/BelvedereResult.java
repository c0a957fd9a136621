package com.zendesk.belvedere;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the picker library's result (com.zendesk.belvedere is not served by any registry).
 * One picked file: the local copy in the app's cache directory and the Uri it was picked from.
 */
public final class BelvedereResult {
    private final File file;
    private final Uri uri;

    BelvedereResult(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    /** The picked file as a local file the app can read. */
    public File getFile() {
        return file;
    }

    /** The Uri the picker returned for it. */
    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "BelvedereResult{" + file + " <- " + uri + "}";
    }
}
