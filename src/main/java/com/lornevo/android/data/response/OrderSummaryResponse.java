/*
 * Gson model of an order summary: buyer and seller balance lists plus a last-time value. Fields
 * are filled only by deserialization and returned unchanged, so each is null when its JSON key is
 * absent.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.AccountBalance;

import java.util.List;

public final class OrderSummaryResponse {
    @Expose
    @SerializedName("buyer")
    private List<AccountBalance> buyers;

    @Expose
    @SerializedName("seller")
    private List<AccountBalance> sellers;

    @Expose
    @SerializedName("last_time")
    private Long lastTime;

    public final List<AccountBalance> getBuyers() {
        return buyers;
    }

    public final List<AccountBalance> getSellers() {
        return sellers;
    }

    public final Long getLastTime() {
        return lastTime;
    }
}
