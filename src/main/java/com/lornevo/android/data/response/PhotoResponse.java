/*
 * Gson model carrying one photo URL; getPhotoUrl returns null when the payload lacks photo_url.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PhotoResponse {
    @Expose
    @SerializedName("photo_url")
    private String photoUrl;

    public final String getPhotoUrl() {
        return this.photoUrl;
    }
}
