/*
 * Wraps a single referral user code in a JSON body, set through its setter.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReferralRequest {
    @Expose
    @SerializedName("ref_user_code")
    private String refUserCode;

    public final void setRefUserCode(String refUserCode) {
        this.refUserCode = refUserCode;
    }
}
