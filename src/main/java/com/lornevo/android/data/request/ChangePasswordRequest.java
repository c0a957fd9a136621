/*
 * Carries a current and a replacement password, which Gson writes under the JSON keys old_password
 * and new_password; the setters store the strings unchanged.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

public final class ChangePasswordRequest {

    public final void setOldPassword(String str) {

        oldPassword = str;
    }

    public final void setNewPassword(String str) {

        newPassword = str;
    }

    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;
}
