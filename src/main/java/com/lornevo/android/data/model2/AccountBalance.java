/*
 * Holds one balance record that Gson fills from JSON: a total quantity, the owning TraderProfile
 * and a coin code, each read through a getter.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AccountBalance {

    /**
     * Boxed Double, so a missing or null JSON value leaves it null and callers must check before
     * unboxing.
     */
    @SerializedName(value = "total_quantity")
    @Expose
    private Double totalQuantity;

    @SerializedName(value = "account")
    @Expose
    private TraderProfile account;

    @SerializedName(value = "coin_code")
    @Expose
    private String coinCode;

    public final Double getTotalQuantity() {
        return this.totalQuantity;
    }

    public final TraderProfile getAccount() {
        return this.account;
    }

    public final String getCoinCode() {
        return this.coinCode;
    }
}
