/*
 * Wraps a single "reason" string from a JSON reply; Gson leaves it null when the key is missing.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReasonResponse {

    @SerializedName(value = "reason")
    @Expose
    private String reason;

    public final String getReason() {
        return reason;
    }
}
