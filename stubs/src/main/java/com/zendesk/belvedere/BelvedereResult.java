package com.zendesk.belvedere;

import java.io.File;

/**
 * Stand-in for the picker library's result (com.zendesk.belvedere is not served by any registry).
 * One picked file: the local copy in the app's cache directory.
 */
public final class BelvedereResult {
    private final File file;

    BelvedereResult(File file) {
        this.file = file;
    }

    /** The picked file as a local file the app can read. */
    public File getFile() {
        return file;
    }
}
