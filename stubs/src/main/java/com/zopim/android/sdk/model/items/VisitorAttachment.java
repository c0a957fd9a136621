package com.zopim.android.sdk.model.items;

import java.io.File;

/**
 * Stand-in for the chat SDK's visitor attachment row (com.zopim.android.sdk is not served by any
 * registry). Appended to the chat log by ChatApi.send(File); it records the local file sent.
 */
public final class VisitorAttachment extends RowItem<VisitorAttachment> {
    private final File file;

    public VisitorAttachment(String participantId, File file) {
        super(Type.VISITOR_ATTACHMENT, participantId);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
