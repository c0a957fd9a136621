/*
 * Gson model of one message: id, creation time, text and read flag, all boxed so missing keys stay
 * null. Only hasRead has a setter, so the read state can be changed after parsing while the other
 * fields stay as read from JSON.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MessageResponse {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("created_at")
    private Long createdAt;
    @Expose
    @SerializedName("content_text")
    private String contentText;
    @Expose
    @SerializedName("has_read")
    private Boolean hasRead;

    public final String getId() {
        return this.id;
    }

    public final void setHasRead(Boolean hasRead) {
        this.hasRead = hasRead;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    public final String getContentText() {
        return this.contentText;
    }

    public final Boolean getHasRead() {
        return this.hasRead;
    }
}
