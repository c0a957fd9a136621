package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a response holding a list of notices.
 */
public final class ListResponse {

    @SerializedName(value = "data")
    @Expose
    private List<Notice> data;

    /**
     * Null, not empty, when the response has no data key.
     */
    public final List<Notice> getData() {
        return data;
    }

}
