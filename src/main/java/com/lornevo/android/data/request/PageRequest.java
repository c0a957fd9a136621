/*
 * Holds a type with offset and limit paging values for a paged request serialized by Gson.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PageRequest {

    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Offset and limit are boxed Integer, so a value never set stays null, and Gson by default
     * leaves it out instead of sending 0.
     */
    @Expose
    @SerializedName("offset")
    private Integer offset;
    @Expose
    @SerializedName("limit")
    private Integer limit;


    public final void setOffset(Integer offset) {
        this.offset = offset;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setLimit(Integer limit) {
        this.limit = limit;
    }
}
