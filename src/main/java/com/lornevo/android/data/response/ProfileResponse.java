/*
 * Gson model wrapping a single UserProfile under key profile; getProfile returns null when the key
 * is missing.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.UserProfile;

public final class ProfileResponse {
    @SerializedName("profile")
    private UserProfile profile;

    public final UserProfile getProfile() {
        return this.profile;
    }
}
