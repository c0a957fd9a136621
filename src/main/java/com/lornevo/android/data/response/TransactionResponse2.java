/*
 * Wraps one string mapped from the JSON key transaction_code, exposed read-only through its single
 * getter.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TransactionResponse2 {
    @SerializedName("transaction_code")
    @Expose
    private String transactionCode;

    public final String getTransactionCode() {
        return transactionCode;
    }
}
