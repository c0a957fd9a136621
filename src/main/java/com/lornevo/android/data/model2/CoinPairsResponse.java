/*
 * Groups the trading pairs that share one base asset, together with an order value, as read by
 * Gson and carried as a Parcelable. The parcel form is the base asset string, then a flagged order
 * int, then a flagged count followed by each CoinPairResponse written inline through that class's
 * own writeToParcel. CoinPairsResponseCreator reads this back in the same sequence, so the two
 * methods must change together. equals, hashCode and toString cover all three fields.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoinPairsResponse implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new CoinPairsResponseCreator();
    @Expose
    @SerializedName("baseAsset")
    private String baseAsset;
    @Expose
    @SerializedName("order")
    private Integer order;
    @Expose
    @SerializedName("quoteAssets")
    private List<CoinPairResponse> quoteAssets;

    public static final class CoinPairsResponseCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            String baseAsset = in.readString();
            // A presence flag comes before the order value. Zero means null and consumes nothing
            // further.
            Integer order = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            ArrayList<CoinPairResponse> quoteAssets = null;
            // A non-zero flag means a list follows as a count and then that many inline pairs,
            // each read by CoinPairResponse.CREATOR. With count 0 the result is an empty list,
            // while a zero flag leaves the list null, so empty and null stay distinct.
            if (in.readInt() != 0) {
                int count = in.readInt();
                quoteAssets = new ArrayList<>(count);
                // Counts down to zero, so the number of pairs read equals the count that was
                // written.
                for (; count != 0; count--) {
                    quoteAssets.add((CoinPairResponse) CoinPairResponse.CREATOR.createFromParcel(in));
                }
            }
            return new CoinPairsResponse(baseAsset, order, quoteAssets);
        }

        public final Object[] newArray(int size) {
            return new CoinPairsResponse[size];
        }
    }

    public CoinPairsResponse(String baseAsset, Integer order, List<CoinPairResponse> quoteAssets) {
        this.baseAsset = baseAsset;
        this.order = order;
        this.quoteAssets = quoteAssets;
    }

    // Uses null for every argument whose bit is set in mask.
    public CoinPairsResponse(String baseAsset, Integer order, List quoteAssets, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String) null : baseAsset, (mask & 2) != 0 ? (Integer) null : order, (mask & 4) != 0 ? (List) null : quoteAssets);
    }

    public CoinPairsResponse() {
        // The mask 7 is binary 111, which sets bits 1, 2 and 4, so the masking constructor nulls
        // all three arguments.
        this(null, null, null, 7, null);
    }

    public final String getBaseAsset() {
        return this.baseAsset;
    }

    public final Integer getOrder() {
        return this.order;
    }

    public final List<CoinPairResponse> getQuoteAssets() {
        return this.quoteAssets;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order createFromParcel reads. The flags parameter is not used, and each
     * element is written with flags 0.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.baseAsset);
        Integer num = this.order;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        Collection<CoinPairResponse> collection = this.quoteAssets;
        if (collection != null) {
            parcel.writeInt(1);
            // The size goes first so the reader knows how many elements to rebuild before it
            // reaches whatever follows in the parcel.
            parcel.writeInt(collection.size());
            for (CoinPairResponse item : collection) {
                item.writeToParcel(parcel, 0);
            }
            return;
        }
        // A lone 0 marks a null list. The early return above keeps this from being written after a
        // real list.
        parcel.writeInt(0);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoinPairsResponse) {
                CoinPairsResponse other = (CoinPairsResponse) obj;
                if (Intrinsics.areEqual(this.baseAsset, other.baseAsset)
                        && Intrinsics.areEqual(this.order, other.order)
                        && Intrinsics.areEqual(this.quoteAssets, other.quoteAssets)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.baseAsset;
        // Follows the same 31-multiplier scheme as CoinPairResponse, with 0 for a null field. The
        // list hash depends on each element's hashCode.
        int hashCode = ((((str != null ? str.hashCode() : 0) * 31) + (this.order != null ? this.order.hashCode() : 0)) * 31) + (this.quoteAssets != null ? this.quoteAssets.hashCode() : 0);
        return hashCode;
    }

    public String toString() {
        return "CoinPairsResponse(baseAsset=" + this.baseAsset + ", order=" + this.order + ", quoteAssets=" + this.quoteAssets + ")";
    }
}
