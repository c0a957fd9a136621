/*
 * Holds one asset balance from JSON, an asset name plus available and locked amounts as nullable
 * longs, mapped through Gson annotations and passed between Android components as a Parcelable.
 * The three getters return the raw fields, so callers must handle null amounts. writeToParcel and
 * the nested creator share the order asset, available, locked and must change together.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExchangeBalanceModel implements Parcelable {

    @SerializedName("asset")
    @Expose
    private String asset;

    @SerializedName("available")
    @Expose
    private Long available;

    @SerializedName("locked")
    @Expose
    private Long locked;

    public static final Creator CREATOR = new ExchangeBalanceModelCreator();

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three fields start null.
     */
    public ExchangeBalanceModel() {
        this(null, null, null, 7, null);
    }

    public ExchangeBalanceModel(String str, Long l, Long l2) {
        this.asset = str;
        this.available = l;
        this.locked = l2;
    }

    // Default-argument constructor: each set bit in i replaces the matching argument with null.
    public ExchangeBalanceModel(String str, Long l, Long l2, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? (String) null : str, (i & 2) != 0 ? (Long) null : l, (i & 4) != 0 ? (Long) null : l2);
    }

    public final String getAsset() {
        return this.asset;
    }

    public final Long getAvailable() {
        return this.available;
    }

    public final Long getLocked() {
        return this.locked;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExchangeBalanceModel) {
                ExchangeBalanceModel other = (ExchangeBalanceModel) obj;
                if (!Intrinsics.areEqual((Object) this.asset, (Object) other.asset) || !Intrinsics.areEqual(this.available, other.available) || !Intrinsics.areEqual(this.locked, other.locked)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Null fields count as 0; asset null, available 3 and locked 4 give (0*31+3)*31+4 = 97.
     */
    @Override
    public int hashCode() {
        String str = this.asset;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Long l = this.available;
        int hashCode2 = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        Long l2 = this.locked;
        if (l2 != null) {
            i = l2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "ExchangeBalanceModel(asset=" + this.asset + ", available=" + this.available + ", locked=" + this.locked + ")";
    }

    /**
     * The flags argument is ignored. The asset string goes first, then each Long as a presence
     * int, 1 followed by the long or 0 alone; the locked branch returns early once its long is
     * written.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.asset);
        Long l = this.available;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        Long l2 = this.locked;
        if (l2 != null) {
            parcel.writeInt(1);
            parcel.writeLong(l2.longValue());
            return;
        }
        parcel.writeInt(0);
    }

    public static final class ExchangeBalanceModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Throws through the Kotlin null check if the parcel is null, before any read.
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            String readString = parcel.readString();
            // Reads in write order; a 0 presence int leaves the amount null and reads no long,
            // keeping later reads aligned.
            Long l = null;
            if (parcel.readInt() != 0) {
                l = Long.valueOf(parcel.readLong());
            }
            Long l2 = null;
            if (parcel.readInt() != 0) {
                l2 = Long.valueOf(parcel.readLong());
            }
            return new ExchangeBalanceModel(readString, l, l2);
        }

        /**
         * Returns an array of the requested length with every slot null, for Parcelable array
         * reads.
         */
        @Override
        public Object[] newArray(int i) {
            return new ExchangeBalanceModel[i];
        }
    }
}
