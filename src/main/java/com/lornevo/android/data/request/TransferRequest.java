/*
 * Request body for moving an amount of a coin, with a from_OTC flag, that Gson maps to amount,
 * coin_code and from_OTC. All three fields are boxed and may be null. equals and hashCode compare
 * and combine them null-safely, and the no-argument constructor builds an all-null instance
 * through the mask constructor.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransferRequest {

    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("coin_code")
    @Expose
    private String coinCode;

    @SerializedName("from_OTC")
    @Expose
    private Boolean fromOtc;

    public TransferRequest(Double amount, String coinCode, Boolean fromOtc) {
        this.amount = amount;
        this.coinCode = coinCode;
        this.fromOtc = fromOtc;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TransferRequest) {
                TransferRequest transferRequest = (TransferRequest) o;
                // The amount is compared with Double.equals through areEqual, so 0.0 and -0.0
                // count as different, while two NaN values count as equal.
                if (Intrinsics.areEqual(this.amount, transferRequest.amount)
                    && Intrinsics.areEqual(this.coinCode, transferRequest.coinCode)
                    && Intrinsics.areEqual(this.fromOtc, transferRequest.fromOtc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Fields are folded in order with a factor of 31, using 0 for null. Example: only fromOtc
        // set to true gives 0, then 0, then 0 plus Boolean.TRUE's hash of 1231, which is 1231.
        Double amount = this.amount;
        int part = 0;
        if (amount != null) {
            result = amount.hashCode();
        } else {
            result = 0;
        }
        result *= 31;
        String coinCode = this.coinCode;
        if (coinCode != null) {
            part = coinCode.hashCode();
        }
        result = (result + part) * 31;
        Boolean fromOtc = this.fromOtc;
        if (fromOtc != null) {
            part = fromOtc.hashCode();
        } else {
            part = 0;
        }
        return result + part;
    }

    @Override
    public String toString() {
        return "TransferRequest(amount=" + this.amount + ", coinCode="
            + this.coinCode + ", from_OTC=" + this.fromOtc + ")";
    }

    public TransferRequest() {
        // The mask 7 is binary 111, so all three arguments are replaced with null.
        this(null, null, null, 7, null);
    }

    public TransferRequest(Double amount, String coinCode, Boolean fromOtc, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls amount, 2 coinCode and 4 fromOtc, and the marker argument is ignored.
        this((mask & 1) != 0 ? null : amount,
            (mask & 2) != 0 ? null : coinCode,
            (mask & 4) != 0 ? null : fromOtc);
    }
}
