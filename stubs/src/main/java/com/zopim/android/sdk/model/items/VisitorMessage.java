package com.zopim.android.sdk.model.items;

/**
 * Stand-in for the chat SDK's visitor text row (com.zopim.android.sdk is not served by any
 * registry). Appended to the chat log by ChatApi.send(String).
 */
public final class VisitorMessage extends RowItem<VisitorMessage> {
    private final String message;

    public VisitorMessage(String participantId, String message) {
        super(Type.VISITOR_MESSAGE, participantId);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
