/*
 * Gson model pairing a PriceTotal balance with a CoinAsset holding, with value semantics over both
 * fields. The no-argument and mask constructors both delegate to the two-argument constructor, so
 * every instance is built through one path. equals, hashCode and toString read the same two
 * fields, which keeps equality and hashing consistent.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.CoinAsset;
import com.lornevo.android.data.model2.PriceTotal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TotalAssetResponse {
    @Expose
    @SerializedName("balance")
    private PriceTotal balance;
    @Expose
    @SerializedName("coin")
    private CoinAsset coin;

    public TotalAssetResponse(){
        this(null,null);
    }
    public TotalAssetResponse(PriceTotal balance, CoinAsset coin) {
        this.balance = balance;
        this.coin = coin;
    }

    /**
     * Each set bit in i replaces its argument with null: bit 1 for priceTotal and bit 2 for
     * coinAsset. With i = 3 the result matches the no-argument constructor.
     */
    public TotalAssetResponse(PriceTotal priceTotal, CoinAsset coinAsset, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : priceTotal, (i & 2) != 0 ? null : coinAsset);
    }

    public final PriceTotal getBalance() {
        return this.balance;
    }

    public final CoinAsset getCoin() {
        return this.coin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TotalAssetResponse) {
                TotalAssetResponse totalAssetResponse = (TotalAssetResponse) obj;
                if (Intrinsics.areEqual(this.balance, totalAssetResponse.balance) && Intrinsics.areEqual(this.coin, totalAssetResponse.coin)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        PriceTotal priceTotal = this.balance;
        // Combines the hashes as balanceHash * 31 + coinHash, counting null as 0; a null balance
        // and a coin hashing to 7 give 0 * 31 + 7 = 7.
        int hashCode = (priceTotal != null ? priceTotal.hashCode() : 0) * 31;
        CoinAsset coinAsset = this.coin;
        if (coinAsset != null) {
            i = coinAsset.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "TotalAssetResponse(balance=" + this.balance + ", coin=" + this.coin + ")";
    }
}
