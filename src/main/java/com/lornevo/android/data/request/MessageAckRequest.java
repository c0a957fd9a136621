/*
 * Pairs a message id with a user code in a JSON body for acknowledging a message. Both fields are
 * filled through setters and stay null until set.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageAckRequest {

    @Expose
    @SerializedName("message_id")
    private String messageId;
    @Expose
    @SerializedName("user_code")
    private String userCode;

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setUserCode(String userCode) {
        this.userCode = userCode;
    }
}
