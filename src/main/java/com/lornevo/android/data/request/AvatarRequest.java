/*
 * Carries a single string that Gson reads and writes under the JSON key avatar, with a plain
 * getter and setter.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

public final class AvatarRequest {

    @SerializedName("avatar")
    private String avatar;

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String base64encodedString) {
        avatar = base64encodedString;
    }

}
