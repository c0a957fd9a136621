/*
 * Holds the advertisement code, free-text message and list of reason strings for an advertisement
 * report, which Gson writes as JSON. Each field stays null until its setter runs, and Gson by
 * default leaves null fields out.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AdvertisementReportRequest {

    @Expose
    @SerializedName("advertisement_code")
    private String advertisementCode;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("reasons")
    private List<String> reasons;


    public final void setAdvertisementCode(String advertisementCode) {
        this.advertisementCode = advertisementCode;
    }

    public final void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
