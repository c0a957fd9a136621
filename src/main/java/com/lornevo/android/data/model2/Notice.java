/*
 * Gson-mapped notice with a code, author, creation time, title, content and image link, exposed
 * through getters. The class has no setters or constructor arguments.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Notice {

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("created_by")
    @Expose
    private String createdBy;

    /**
     * Boxed Long from "created_at", null when the key is missing, so callers must check for null
     * before turning it into a date.
     */
    @SerializedName("created_at")
    @Expose
    private Long createdAt;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getCode() {
        return code;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
