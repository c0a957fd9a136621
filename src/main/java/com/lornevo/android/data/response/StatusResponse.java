/*
 * Holds the single status string that Gson reads from JSON. The class has no setters.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
   @Expose
   @SerializedName("status")
    private String status;

    public final String getStatus() {
        return this.status;
    }
}
