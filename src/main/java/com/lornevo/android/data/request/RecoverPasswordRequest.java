/*
 * Holds the email or phone for a password recovery request, which Gson writes as JSON. Fields are
 * set through the constructor or setters, and equals and hashCode compare both fields with
 * null-safe checks.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RecoverPasswordRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    /**
     * Starts with both fields null, so the caller fills in whichever of email or phone the user
     * gave.
     */
    public RecoverPasswordRequest() {
        this(null, null);
    }

    public RecoverPasswordRequest(String email, String phone) {
        this.email = email;
        this.phone = phone;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RecoverPasswordRequest) {
            RecoverPasswordRequest request = (RecoverPasswordRequest) obj;
            if (Intrinsics.areEqual(this.email, request.email) &&
                    Intrinsics.areEqual(this.phone, request.phone)
            ) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The email hash times 31 plus the phone hash, with null as 0. For email "a" and phone
        // null the result is 97 × 31 = 3007.
        return ((this.email != null ? this.email.hashCode() : 0) * 31)
                + (this.phone != null ? this.phone.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecoverPasswordRequest(email=" + email + ", phone=" + phone + ')';
    }

}
