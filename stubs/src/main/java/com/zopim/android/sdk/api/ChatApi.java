package com.zopim.android.sdk.api;

import android.util.Log;

import com.zopim.android.sdk.data.DataSource;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;
import com.zopim.android.sdk.model.items.ChatRating;
import com.zopim.android.sdk.model.items.VisitorAttachment;
import com.zopim.android.sdk.model.items.VisitorMessage;

import java.io.File;
import java.util.UUID;

/**
 * Stand-in for the chat SDK's chat session (com.zopim.android.sdk is not served by any registry).
 *
 * <p>Everything the visitor does is recorded in the process's DataSource: messages and files as
 * visitor rows, the rating as one rating row per session; the comment is kept in the session. There
 * is no support server behind this stand-in, so nothing is transmitted; as on the service, a support
 * agent joins the chat once the visitor has written (it reports joining, it does not answer), and
 * leaves when the chat ends. Once the session has ended, further sends are ignored.
 */
public final class ChatApi {
    private static final String TAG = "ChatApi";
    private static final String AGENT_ID = "agent:support";

    private final DataSource dataSource;
    /** Participant id of the visitor in this session's rows. */
    private final String visitorId;

    private boolean ended;
    private String ratingRowId;
    private ChatLog.Rating rating;
    private String comment;

    ChatApi(DataSource dataSource) {
        this.dataSource = dataSource;
        this.visitorId = "visitor:" + UUID.randomUUID();
    }

    /** A session that never ran, as ZopimChatApi.resume returns before the first start. */
    static ChatApi ended(DataSource dataSource) {
        ChatApi session = new ChatApi(dataSource);
        session.ended = true;
        return session;
    }

    /** Called once by ZopimChatApi.start. */
    void begin() {
        dataSource.setConnectionStatus(Connection.Status.CONNECTED);
    }

    public synchronized boolean hasEnded() {
        return ended;
    }

    /** Appends a visitor message row. Blank messages are not sent. */
    public synchronized void send(String message) {
        if (isClosed("message")) {
            return;
        }
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        dataSource.appendRow(new VisitorMessage(visitorId, message));
        if (!dataSource.getAgents().containsKey(AGENT_ID)) {
            dataSource.addAgent(AGENT_ID, new Agent("Support"));
        }
    }

    /** Appends a visitor attachment row for the file. A missing file is not sent. */
    public synchronized void send(File file) {
        if (isClosed("file")) {
            return;
        }
        if (file == null || !file.isFile()) {
            Log.w(TAG, "Not sending a missing file: " + file);
            return;
        }
        dataSource.appendRow(new VisitorAttachment(visitorId, file));
    }

    /** Records the rating in the session's rating row, creating it or replacing the earlier one. */
    public synchronized void sendChatRating(ChatLog.Rating rating) {
        if (isClosed("rating")) {
            return;
        }
        this.rating = rating;
        writeRatingRow();
    }

    /** Records the visitor's comment on the chat; it is kept with the session. */
    public synchronized void sendChatComment(String comment) {
        if (isClosed("comment")) {
            return;
        }
        // The comment is only held in this field: no row is written and nothing reads it back,
        // whereas the real chat SDK sends it to the chat service.
        this.comment = comment;
    }

    /**
     * Ends the session: hasEnded() turns true, the agents leave and the connection is marked
     * NO_CONNECTION.
     */
    public void endChat() {
        synchronized (this) {
            if (ended) {
                return;
            }
            ended = true;
        }
        dataSource.clearAgents();
        dataSource.setConnectionStatus(Connection.Status.NO_CONNECTION);
    }

    private void writeRatingRow() {
        ChatRating row = new ChatRating(visitorId, rating);
        // The row may be gone when the log was cleared in between; then it is added again.
        if (!dataSource.replaceRow(ratingRowId, row)) {
            ratingRowId = dataSource.appendRow(row);
        }
    }

    private boolean isClosed(String what) {
        if (ended) {
            Log.w(TAG, "Chat has ended, " + what + " not sent");
            return true;
        }
        return false;
    }
}
