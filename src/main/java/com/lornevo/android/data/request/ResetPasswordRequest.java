/*
 * Request body for resetting a password that Gson maps to the keys forgot_pw_id, new_password,
 * confirm_password and code. It has value semantics: equals compares all four fields null-safely,
 * and hashCode mixes their hashes so that equal requests hash alike. The no-argument constructor
 * goes through a mask-based constructor that nulls each argument whose bit is set.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordRequest {

    /**
     * the reset password request's transaction id
     */
    @SerializedName("forgot_pw_id")
    private String forgotPwId;
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("confirm_password")
    private String confirmPassword;
    @SerializedName("code")
    private String code;

    /**
     * Each argument may be null and is stored as given.
     */
    public ResetPasswordRequest(String forgotPwId, String newPassword, String confirmPassword,
        String code) {
        this.forgotPwId = forgotPwId;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.code = code;
    }

    public final void setForgotPwId(String forgotPwId) {
        this.forgotPwId = forgotPwId;
    }

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check short-circuits, so an instance always equals itself even when every
        // field is null.
        if (this != o) {
            if (o instanceof ResetPasswordRequest) {
                ResetPasswordRequest resetPasswordRequest = (ResetPasswordRequest) o;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // each pair is compared null-safely.
                if (Intrinsics.areEqual(forgotPwId, resetPasswordRequest.forgotPwId)
                    && Intrinsics.areEqual(newPassword, resetPasswordRequest.newPassword)
                    && Intrinsics.areEqual(confirmPassword, resetPasswordRequest.confirmPassword)
                    && Intrinsics.areEqual(code, resetPasswordRequest.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        int part;
        String value = this.forgotPwId;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }
        // Each field's hash, or 0 for null, is folded in with a factor of 31. Example: forgotPwId
        // "a" and the rest null gives 97, then 3007, then 93217, then 2889727.
        result *= 31;
        value = this.newPassword;
        if (value != null) {
            part = value.hashCode();
        } else {
            part = 0;
        }
        result = (result + part) * 31;
        value = this.confirmPassword;
        if (value != null) {
            part = value.hashCode();
        } else {
            part = 0;
        }
        result = (result + part) * 31;
        value = this.code;
        if (value != null) {
            part = value.hashCode();
        } else {
            part = 0;
        }
        return result + part;
    }

    @Override
    public String toString() {
        // forgotPwId appears under the label transactionId rather than its field or JSON name.
        return "ResetPasswordRequest(transactionId=" + this.forgotPwId + ", newPassword="
            + this.newPassword + ", confirmPassword="
            + this.confirmPassword + ", code=" + this.code + ")";
    }

    public ResetPasswordRequest() {
        // The mask 15 is binary 1111, so all four bits are set and every field starts as null.
        this(null, null, null, null, 15, null);
    }

    public ResetPasswordRequest(String forgotPwId, String newPassword, String confirmPassword, String code, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects forgotPwId, 2 newPassword, 4 confirmPassword and 8 code; a set bit
        // replaces that argument with null, and the marker is ignored.
        this((mask & 1) != 0 ? null : forgotPwId,
            (mask & 2) != 0 ? null : newPassword,
            (mask & 4) != 0 ? null : confirmPassword,
            (mask & 8) != 0 ? null : code);
    }
}
