/*
 * Gson model holding one transaction code string, null when transaction_code is absent from the
 * payload.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransactionCodeResponse {
    @Expose
    @SerializedName("transaction_code")
    private String transactionCode;

    public final String getTransactionCode() {
        return this.transactionCode;
    }
}
