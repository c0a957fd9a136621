/*
 * Represents one trade order entry, with price, quantity and time as nullable longs, that Gson
 * reads from JSON and Android passes between components as a Parcel. Equality and hashing cover
 * all three fields and allow nulls. writeToParcel puts a presence flag before each value, and
 * TradeOrderModelCreator reads the flags and values back in the same order to rebuild an equal
 * instance.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TradeOrderModel implements Parcelable {

    @SerializedName(value = "price")
    @Expose
    private Long price;

    @SerializedName(value = "qty")
    @Expose
    private Long qty;

    @SerializedName(value = "time")
    @Expose
    private Long time;

    public TradeOrderModel() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start null.
        this(null, null, null, 7, null);
    }

    public TradeOrderModel(Long price, Long qty, Long time) {
        this.price = price;
        this.qty = qty;
        this.time = time;
    }

    // Each set bit in mask replaces the matching argument with null.
    public TradeOrderModel(Long price, Long qty, Long time, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 is price, 2 is qty and 4 is time; for example, mask 5 keeps only qty.
        this((mask & 1) != 0 ? (Long) null : price, (mask & 2) != 0 ? (Long) null : qty, (mask & 4) != 0 ? (Long) null : time);
    }

    public final Long getPrice() {
        return this.price;
    }

    public final Long getQty() {
        return this.qty;
    }

    public final Long getTime() {
        return this.time;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TradeOrderModel) {
                TradeOrderModel modelTwo = (TradeOrderModel) obj;
                if (Intrinsics.areEqual(price, modelTwo.price) && Intrinsics.areEqual(qty, modelTwo.qty) && Intrinsics.areEqual(time, modelTwo.time)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as (price*31 + qty)*31 + time, with null counted as 0; Long.hashCode folds each
        // 64-bit value into 32 bits.
        Long valueLong = this.price;
        int hashCode = (valueLong != null ? valueLong.hashCode() : 0) * 31;
        valueLong = this.qty;
        hashCode = (hashCode + (valueLong != null ? valueLong.hashCode() : 0)) * 31;
        valueLong = this.time;
        return hashCode + (valueLong != null ? valueLong.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TradeOrderModel(price=" + this.price + ", qty=" + this.qty + ", time=" + this.time + ")";
    }

    // Each value is preceded by a 1/0 flag telling whether it is present.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // For price 100, a null qty and time 5, the parcel holds 1, 100, 0, 1, 5; a null writes
        // only its 0 flag, with no long after it.
        Long l = this.price;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l);
        } else {
            parcel.writeInt(0);
        }
        l = this.qty;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l);
        } else {
            parcel.writeInt(0);
        }
        l = this.time;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Android reads this public static field by name to unparcel instances.
     */
    public static final Parcelable.Creator CREATOR = new TradeOrderModelCreator();

    public static final class TradeOrderModelCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three flag-and-value reads happen in
            // price, qty, time order, matching the write order; a 0 flag skips the long read for
            // that field.
            return new TradeOrderModel(in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() != 0 ? Long.valueOf(in.readLong()) : null);
        }

        @Override
        public Object[] newArray(int size) {
            return new TradeOrderModel[size];
        }

    }
}
