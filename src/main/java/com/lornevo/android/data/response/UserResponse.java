/*
 * Wraps one TradeInfoData object mapped from the JSON key user, exposed read-only through its
 * single getter.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.market.TradeInfoData;

public final class UserResponse {

    @SerializedName("user")
    @Expose
    private TradeInfoData user;

    public final TradeInfoData getUser() {
        return user;
    }
}
