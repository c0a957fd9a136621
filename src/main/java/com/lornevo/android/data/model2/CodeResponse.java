/*
 * Wraps a single "code" string read from a JSON reply by Gson; it stays null when the key is
 * absent.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CodeResponse {

    @SerializedName(value = "code")
    @Expose
    private String code;

    public final String getCode() {
        return code;
    }
}
