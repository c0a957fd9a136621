/*
 * Holds a numeric type, a referral user code and a numeric action for a JSON user-action body
 * built through setters.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserActionRequest {

    /**
     * Type and action are boxed Integer, so a value never set stays null and Gson by default omits
     * it.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("ref_user_code")
    private String refUserCode;
    @Expose
    @SerializedName("action")
    private Integer action;

    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setRefUserCode(String refUserCode) {
        this.refUserCode = refUserCode;
    }

    public final void setAction(Integer action) {
        this.action = action;
    }
}
