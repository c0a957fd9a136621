/*
 * Write-only body for confirming a trade, with a status code, trade id, advance password and
 * payment method under snake_case JSON keys. All fields start null and are set one by one without
 * checks.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Trade confirmation request
 */
public final class TradeConfirmRequest {

    /**
     * The status code which represents current trade status
     */
    @SerializedName("status_code")
    private Integer statusCode;
    @SerializedName("trade_id")
    private String tradeId;
    @SerializedName("advance_password")
    private String advancePassword;

    @SerializedName("payment_method")
    private String paymentMethod;

    /**
     * The boxed Integer can stay null, so an unset status is left out by a default Gson instance
     * instead of being sent as 0.
     */
    public final void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public final void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public final void setAdvancePassword(String advancePassword) {
        this.advancePassword = advancePassword;
    }

    public final void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
