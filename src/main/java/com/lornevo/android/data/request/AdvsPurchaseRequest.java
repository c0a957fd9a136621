/*
 * Carries the advs code, amount and quantity for a purchase, which Gson writes as JSON under the
 * names given in @SerializedName. Each value is set through its own setter.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdvsPurchaseRequest {

    @Expose
    @SerializedName("advs_code")
    private String advsCode;
    /**
     * Amount and quantity are boxed Double, so a value never set stays null rather than 0.0.
     */
    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("quantity")
    private Double quantity;

    public final void setAmount(Double amount) {
        this.amount = amount;
    }

    public final void setAdvsCode(String advsCode) {
        this.advsCode = advsCode;
    }

    public final void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

}
