/*
 * Holds the login credentials (email or phone, password) with a client id, referral user code and
 * device token, which Gson writes as JSON under the given keys. Email, phone, password and
 * referral code have setters; client id and device token are set only through the full
 * constructor. equals, hashCode and toString cover all six fields.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LogInRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("password")
    private String password;
    /**
     * Gson uses this key string exactly as written, including the trailing space after client_id.
     */
    @SerializedName("client_id ")
    private String clientId;
    @SerializedName("ref_user_code")
    private String refUserCode;
    @SerializedName("device_token")
    private String deviceToken;

    /**
     * Starts with every field null; the setters then fill in what the login form supplies.
     */
    public LogInRequest() {
        this(null, null, null, null, null, null);
    }

    public LogInRequest(String email, String phone, String password, String clientId, String refUserCode, String deviceToken) {
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.clientId = clientId;
        this.refUserCode = refUserCode;
        this.deviceToken = deviceToken;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setRefUserCode(String refUserCode) {
        this.refUserCode = refUserCode;
    }

    @Override
    public boolean equals(Object obj) {
        LogInRequest req;
        if (this == obj) {
            return true;
        }

        if (obj instanceof LogInRequest) {
            req = (LogInRequest) obj;
            // Compares each of the six fields with Intrinsics.areEqual, where two nulls count as
            // equal.
            if (Intrinsics.areEqual(this.email, req.email) &&
                    Intrinsics.areEqual(this.phone, req.phone) &&
                    Intrinsics.areEqual(this.password, req.password) &&
                    Intrinsics.areEqual(this.clientId, req.clientId) &&
                    Intrinsics.areEqual(this.refUserCode, req.refUserCode) &&
                    Intrinsics.areEqual(this.deviceToken, req.deviceToken)
            ) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Builds a 31-based hash in field order with nulls as 0, and the int arithmetic wraps
        // silently. With only email "a" set, the result is 97 × 31^5 = 2777027647, which wraps to
        // -1517939649.
        return ((((
                (this.email != null ? this.email.hashCode() : 0) * 31
                        + (this.phone != null ? this.phone.hashCode() : 0)) * 31
                        + (this.password != null ? this.password.hashCode() : 0)) * 31
                        + (this.clientId != null ? this.clientId.hashCode() : 0)) * 31
                        + (this.refUserCode != null ? this.refUserCode.hashCode() : 0)) * 31
                        + (this.deviceToken != null ? this.deviceToken.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LogInRequest(email=" + email + ", phone=" + phone + ", password=" + password + ", clientId=" + clientId + ", refUserCode=" + refUserCode + ", device_token=" + deviceToken + ")";
    }
}
