/*
 * Wraps a single type string in a JSON body, set through its setter.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TypeRequest {

    @Expose
    @SerializedName("type")
    private String type;

    public final void setType(String type) {
        this.type = type;
    }

}
