/*
 * Write-only body for rating a trade, with a trade id and a boxed rating that stays null until
 * set.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

public final class TradeRatingRequest {

    @SerializedName("trade_id")
    private String tradeId;
    @SerializedName("rating")
    private Integer rating;

    public final void setRating(Integer rating) {
        this.rating = rating;
    }

    public final void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
