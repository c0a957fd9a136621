/*
 * Value object for a JSON record that pairs a coin code and a currency code with a numeric rate
 * and a nested Currency, filled by Gson through the @SerializedName keys. Any field may be null.
 * equals compares all four fields null-safely, hashCode folds their hashes with multiplier 31 and
 * counts a null as 0, and toString lists them. The no-argument constructor goes through the mask
 * overload, so every field starts null.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.Currency;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoinFiatRate {
   @Expose
   @SerializedName("rate")
    private Double rate;
   @Expose
   @SerializedName("coin_code")
    private String coinCode;
   @Expose
   @SerializedName("currency_code")
    private String currencyCode;
   @Expose
   @SerializedName("currency")
    private Currency currency;

    public CoinFiatRate(Double rate, String coinCode, String currencyCode, Currency currency) {
        this.rate = rate;
        this.coinCode = coinCode;
        this.currencyCode = currencyCode;
        this.currency = currency;
    }

    // Each set bit of mask replaces the matching argument with null.
    public CoinFiatRate(Double rate, String coinCode, String currencyCode, Currency currency, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Double)null : rate,
                (mask & 2) != 0 ? (String)null : coinCode,
                (mask & 4) != 0 ? (String)null : currencyCode,
                (mask & 8) != 0 ? (Currency)null : currency);
    }

   public final Double getRate() {
      return this.rate;
   }

   public final String getCoinCode() {
      return this.coinCode;
   }

   public final String getCurrencyCode() {
      return this.currencyCode;
   }

   public final Currency getCurrency() {
      return this.currency;
   }

    @Override
    public boolean equals(Object object) {
        // A reference to the same object returns true at once. Otherwise the other object must be
        // a CoinFiatRate whose four fields each match under Intrinsics.areEqual, where two nulls
        // count as equal. Double.equals compares bit patterns, so NaN rates match each other but
        // rates of 0.0 and -0.0 do not.
        if (this != object) {
            if (object instanceof CoinFiatRate) {
                CoinFiatRate other = (CoinFiatRate)object;
                if (Intrinsics.areEqual(this.rate, other.rate) && Intrinsics.areEqual(this.coinCode, other.coinCode) && Intrinsics.areEqual(this.currencyCode, other.currencyCode) && Intrinsics.areEqual(this.currency, other.currency)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Double rate = this.rate;
        int currencyHash = 0;
        int rateHash;
        if (rate != null) {
            rateHash = rate.hashCode();
        } else {
            rateHash = 0;
        }

        String code = this.coinCode;
        int coinCodeHash;
        if (code != null) {
            coinCodeHash = code.hashCode();
        } else {
            coinCodeHash = 0;
        }

        code = this.currencyCode;
        int currencyCodeHash;
        if (code != null) {
            currencyCodeHash = code.hashCode();
        } else {
            currencyCodeHash = 0;
        }

        Currency currency = this.currency;
        if (currency != null) {
            currencyHash = currency.hashCode();
        }

        // Expands to 29791*rateHash + 961*coinCodeHash + 31*currencyCodeHash + currencyHash, with
        // int overflow wrapping. All-null fields give 0. It uses the same four fields as equals,
        // so equal objects get equal hashes.
        return ((coinCodeHash + rateHash * 31) * 31 + currencyCodeHash) * 31 + currencyHash;
    }

    @Override
    public String toString() {
        return "CoinFiatRate(rate=" + this.rate + ", coinCode=" + this.coinCode + ", currencyCode=" + this.currencyCode + ", currency=" + this.currency + ")";
    }

    public CoinFiatRate() {
        // Mask 15 is binary 1111, which sets the bits for all four parameters, so every field ends
        // up null.
        this((Double)null, (String)null, (String)null, (Currency)null, 15, (DefaultConstructorMarker)null);
    }
}
