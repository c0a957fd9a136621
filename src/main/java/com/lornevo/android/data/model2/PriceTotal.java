/*
 * Carries a nullable total with its currency text and rounding value, filled by Gson from JSON
 * keys and read only through getters; nothing in the code sets them.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Represents PriceTotal model
 */
public final class PriceTotal {

    @SerializedName(value = "total")
    private Double total;

    @SerializedName(value = "currency")
    private String currency;

    @SerializedName(value = "round_to")
    private Integer roundTo;

    public final Double getTotal() {
        return total;
    }

    public final String getCurrency() {
        return currency;
    }

    public final Integer getRoundTo() {
        return roundTo;
    }

}
