/*
 * Holds the transaction type, coin code, destination wallet address and destination memo for a
 * transfer body that Gson writes as JSON. Each field is filled by a setter.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.SerializedName;

public final class TransferRequest2 {

    @SerializedName("transaction_type")
    private String transactionType;
    @SerializedName("coin_code")
    private String coinCode;
    @SerializedName("wallet_address_to")
    private String walletAddressTo;
    @SerializedName("memo_to")
    private String memoTo;

    public final void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public final void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public final void setWalletAddressTo(String walletAddressTo) {
        this.walletAddressTo = walletAddressTo;
    }

    public final void setMemoTo(String memoTo) {
        this.memoTo = memoTo;
    }
}
