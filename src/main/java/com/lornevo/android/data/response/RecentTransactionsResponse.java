/*
 * Gson model wrapping the recent_transactions array as TransactionRecord objects; the getter
 * returns the deserialized list itself, or null when the key is absent.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RecentTransactionsResponse {
    @Expose
    @SerializedName("recent_transactions")
    private List<TransactionRecord> recentTransactions;

    public final List<TransactionRecord> getRecentTransactions() {
        return this.recentTransactions;
    }
}
