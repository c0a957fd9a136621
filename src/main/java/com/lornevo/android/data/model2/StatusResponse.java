/*
 * Wraps the single "status" string of a JSON reply read by Gson; it stays null when the key is
 * absent.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName(value = "status")
    @Expose
    private String status;

    public final String getStatus() {
        return status;
    }

}
