/*
 * Holds a login reply parsed by Gson: a UserProfile and a token string. Unlike the other models
 * here, neither field carries @Expose.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse {

    @SerializedName(value = "profile")
    private UserProfile profile;

    @SerializedName(value = "token")
    private String token;

    public final UserProfile getProfile() {
        return profile;
    }

    public final String getToken() {
        return token;
    }
}
