/*
 * Holds a code with a total and a rounding value, each nullable, as mapped by Gson from JSON.
 * equals and hashCode compare all three fields with null-safe checks, so two instances built from
 * the same values are equal and hash alike.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoinAsset {

    @SerializedName(value = "round_to")
    @Expose
    private Integer roundTo;

    @SerializedName(value = "total")
    @Expose
    private Double total;

    @SerializedName(value = "code")
    @Expose
    private String code;

    public CoinAsset() {
        // Mask 7 sets all three bits, so every field starts null.
        this(null, null, null, 7, null);
    }

    public CoinAsset(Integer num, Double d, String str) {
        roundTo = num;
        total = d;
        code = str;
    }

    // Each bit set in the mask replaces the matching argument with null.
    public CoinAsset(Integer num, Double d, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 keeps num and str and passes null in place of d.
        this((i & 1) != 0 ? null : num,
                (i & 2) != 0 ? null : d,
                (i & 4) != 0 ? null : str);
    }

    public final Integer getRoundTo() {
        return roundTo;
    }

    public final Double getTotal() {
        return total;
    }

    public final String getCode() {
        return code;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoinAsset) {
                CoinAsset coinAsset = (CoinAsset) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
                return Intrinsics.areEqual(roundTo, coinAsset.roundTo)
                        && Intrinsics.areEqual(total, coinAsset.total)
                        && Intrinsics.areEqual(code, coinAsset.code);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null field adds 0. For example, roundTo 2 with total and code null gives (2*31+0)*31+0
        // = 1922.
        Integer num = roundTo;
        int hashCode = 0;
        int intValue = (num != null ? num.hashCode() : 0) * 31;
        Double d = total;
        intValue = (intValue + (d != null ? d.hashCode() : 0)) * 31;
        String str = code;
        if (str != null) {
            hashCode = str.hashCode();
        }
        return intValue + hashCode;
    }

    public String toString() {
        return "CoinAssetModel(roundTo=" + roundTo + ", total=" + total + ", code=" + code + ")";
    }

}
