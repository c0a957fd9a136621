/*
 * Carries a code and the otp string that Gson writes as JSON for an OTP check. Both are filled
 * through setters.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtpVerifyRequest {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("otp")
    private String otp;

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }
}
