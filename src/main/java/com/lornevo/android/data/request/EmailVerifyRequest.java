/*
 * Holds an email address and a code, which Gson writes under the keys email and email_code.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

public final class EmailVerifyRequest {

    public final void setEmail(String str) {

        email = str;
    }

    public final void setEmailCode(String str) {

        emailCode = str;
    }

    @SerializedName("email")
    private String email;

    @SerializedName("email_code")
    private String emailCode;
}
