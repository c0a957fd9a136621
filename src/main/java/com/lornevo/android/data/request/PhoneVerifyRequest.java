/*
 * Holds a phone number and a code, which Gson writes under the keys phone_number and phone_code;
 * the setters store the strings unchanged.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

public final class PhoneVerifyRequest {

    public final void setPhoneNumber(String str) {

        phoneNumber = str;
    }

    public final void setPhoneCode(String str) {

        phoneCode = str;
    }

    @SerializedName("phone_code")
    private String phoneCode;

    @SerializedName("phone_number")
    private String phoneNumber;
}
