/*
 * Pairs a content code with an image URL, both read from JSON by Gson and available only through
 * getters, with no setters or parcel support.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a content image object.
 */
public final class ContentImage {

    @SerializedName(value = "content_code")
    @Expose
    private String contentCode;

    @SerializedName(value = "image_url")
    @Expose
    private String imageUrl;

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getContentCode() {
        return contentCode;
    }

}
