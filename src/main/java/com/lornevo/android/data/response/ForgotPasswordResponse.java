/*
 * Gson model holding only forgot_pw_id; the getter returns null if that key is absent.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.SerializedName;

public final class ForgotPasswordResponse {
    @SerializedName("forgot_pw_id")
    private String forgotPwId;

    public final String getForgotPwId() {
        return this.forgotPwId;
    }
}
