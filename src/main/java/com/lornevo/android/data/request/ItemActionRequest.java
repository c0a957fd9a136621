/*
 * Wraps a single item code, which Gson sends under the JSON key advs_code.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

public final class ItemActionRequest {

    public final void setAdvsCode(String str) {

        advsCode = str;
    }

    @SerializedName("advs_code")
    private String advsCode;
}
