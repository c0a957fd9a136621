/*
 * Gson-mapped result of an exchange verification step, carrying an optional verify-code expiry
 * time, a server readiness flag and a list of coin values under "tx_id".
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ExchangeVerify {
    @SerializedName("expire_time_verify_code")
    @Expose
    private Long verifyCodeExpireTime;

    /**
     * Primitive boolean, so a missing key reads as false rather than null.
     */
    @SerializedName("server_exchange_is_ready")
    @Expose
    private boolean serverExchangeReady;

    @SerializedName("tx_id")
    @Expose
    private List<CoinValue> txIds;

    public final Long getVerifyCodeExpireTime() {
        return verifyCodeExpireTime;
    }

    public final void setVerifyCodeExpireTime(Long verifyCodeExpireTime) {
        this.verifyCodeExpireTime = verifyCodeExpireTime;
    }

    public final boolean isServerExchangeReady() {
        return serverExchangeReady;
    }

    public final List<CoinValue> getTxIds() {
        return txIds;
    }
}
