/*
 * Carries pricing settings read from JSON by Gson: a rate, a rounding count, a minimum limit and a
 * margin. All four are boxed, so any of them may be null when the server omits it, and this class
 * applies none of them itself.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PriceConfig {

    @SerializedName(value = "rate")
    @Expose
    private Double rate;

    @SerializedName(value = "round_to")
    @Expose
    private Integer roundTo;

    @SerializedName(value = "min_limit")
    @Expose
    private Double minLimit;

    @SerializedName(value = "margin")
    @Expose
    private Double margin;

    public final Double getRate() {
        return rate;
    }

    public final Integer getRoundTo() {
        return roundTo;
    }

    public final Double getMinLimit() {
        return minLimit;
    }

    public final Double getMargin() {
        return margin;
    }
}
