/*
 * Holds a pair of strings that Gson fills from the JSON keys coin and value. With no setters, any
 * key the JSON omits leaves its field null.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CoinValue {

    @Expose
    @SerializedName(value = "coin")
    private String coin;

    @Expose
    @SerializedName(value = "value")
    private String value;

    public final String getCoin() {
        return this.coin;
    }

    public final String getValue() {
        return this.value;
    }
}
