/*
 * Request body carrying an email and a phone number under the keys email and phone_number. Both
 * may be null and can be set through the constructor or the setters. equals and hashCode compare
 * and combine both fields null-safely, so setting a field after the object goes into a hash-based
 * collection changes its hash.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyEmailPhoneRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("phone_number")
    private String phoneNumber;

    public VerifyEmailPhoneRequest(String email, String phoneNumber) {
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Any other type or null falls through to false, and two nulls in the same field count
            // as equal.
            if (o instanceof VerifyEmailPhoneRequest) {
                VerifyEmailPhoneRequest verifyEmailPhoneRequest = (VerifyEmailPhoneRequest) o;
                if (Intrinsics.areEqual(email, verifyEmailPhoneRequest.email)
                    && Intrinsics.areEqual(phoneNumber,
                    verifyEmailPhoneRequest.phoneNumber)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The email hash, or 0, is multiplied by 31 and the phone hash, or 0, is added. Example:
        // email null and phone "a" gives 0 * 31 + 97 = 97.
        int result;
        String value = this.email;
        int part = 0;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }
        result *= 31;
        value = this.phoneNumber;
        if (value != null) {
            part = value.hashCode();
        }
        return result + part;
    }

    @Override
    public String toString() {
        return "VerifyEmailPhoneRequest(email=" + this.email + ", phone=" + this.phoneNumber + ")";
    }

    public VerifyEmailPhoneRequest() {
        // The mask 3 is binary 11, so both fields start as null.
        this(null, null, 3, null);
    }

    public VerifyEmailPhoneRequest(String email, String phoneNumber, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the email and bit 2 the phone number, and the marker is ignored.
        this((mask & 1) != 0 ? null : email,
            (mask & 2) != 0 ? null : phoneNumber);
    }
}
