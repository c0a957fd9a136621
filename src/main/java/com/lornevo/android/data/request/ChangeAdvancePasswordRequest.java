/*
 * Write-only request body for changing the advance password, whose four string fields Gson maps to
 * the snake_case keys in @SerializedName. @Expose matters only when the Gson instance is built to
 * require it. A field that is never set stays null, and a default Gson instance leaves null fields
 * out of the JSON.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChangeAdvancePasswordRequest {
    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("current_password")
    @Expose
    private String currentPassword;
    @SerializedName("new_advance_password")
    @Expose
    private String newAdvancePassword;
    @SerializedName("confirm_advance_password")
    @Expose
    private String confirmAdvancePassword;

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public final void setNewAdvancePassword(String newAdvancePassword) {
        this.newAdvancePassword = newAdvancePassword;
    }

    public final void setConfirmAdvancePassword(String confirmAdvancePassword) {
        this.confirmAdvancePassword = confirmAdvancePassword;
    }

}
