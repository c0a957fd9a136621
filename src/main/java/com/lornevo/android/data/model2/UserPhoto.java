/*
 * Wraps a single photo URL read from JSON by Gson and available only through its getter.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Represents an user photo.
 */
public final class UserPhoto {

    @SerializedName(value = "photo_url")
    private String photoUrl;

    public final String getPhotoUrl() {
        return photoUrl;
    }

}
