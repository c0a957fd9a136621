/*
 * Parcelable, Gson-mapped candlestick record whose fields are filled from single-letter JSON keys,
 * and any of which may be null. Value equality, hashing and text output cover all eleven fields.
 * writeToParcel and KLineRecordCreator.createFromParcel share a fixed field order and a
 * flag-then-value encoding for nullable numbers, so a change to one must be mirrored in the other.
 * Some fields have getters, while symbol, interval, endTime and quoteVolume have none.
 */
package com.lornevo.android.data.market;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

public final class KLineRecord implements Parcelable{
    /**
     * Maps JSON key "t". It is kept as a boxed Long so that an absent key leaves it null rather
     * than 0.
     */
    @SerializedName("t")
    @Expose
    private Long startTime;

    @SerializedName("T")
    @Expose
    private Long endTime;

    @SerializedName("s")
    @Expose
    private String symbol;

    @SerializedName("i")
    @Expose
    private String interval;

    @SerializedName("o")
    @Expose
    private Long open;

    @SerializedName("c")
    @Expose
    private Long close;

    @SerializedName("h")
    @Expose
    private Long high;

    @SerializedName("l")
    @Expose
    private Long low;

    @SerializedName("v")
    @Expose
    private Long volume;

    /**
     * Boolean from key "x". isClosed returns it boxed, so callers must handle null when the key
     * was missing.
     */
    @SerializedName("x")
    @Expose
    private Boolean closed;

    /**
     * Quote volume from key "q", held as a BigInteger. It is the one field parcelled through
     * writeSerializable rather than a flag and a primitive.
     */
    @SerializedName("q")
    @Expose
    private BigInteger quoteVolume;

    public KLineRecord() {
        // Mask 2047 is 2^11 - 1, which sets all eleven bits, so every field starts null. Gson can
        // use this constructor and then fill in the keys that are present.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Stores every argument as given; no field is required.
     */
    public KLineRecord(Long startTime, Long endTime, String symbol, String interval, Long open, Long close, Long high, Long low, Long volume, Boolean closed, BigInteger quoteVolume) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.symbol = symbol;
        this.interval = interval;
        this.open = open;
        this.close = close;
        this.high = high;
        this.low = low;
        this.volume = volume;
        this.closed = closed;
        this.quoteVolume = quoteVolume;
    }

    // Each bit set in i replaces the matching argument with null.
    public KLineRecord(Long startTime, Long endTime, String symbol, String interval,
            Long open, Long close, Long high, Long low, Long volume, Boolean x, BigInteger quote, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 1 through 1024 map in argument order, from startTime to quote. For example, i = 3
        // nulls startTime and endTime and keeps the rest.
        this((i & 1) != 0 ? null : startTime, (i & 2) != 0 ? null : endTime, (i & 4) != 0 ? null : symbol, (i & 8) != 0 ? null : interval,(i & 16) != 0 ? null : open, (i & 32) != 0 ? null : close, (i & 64) != 0 ? null : high, (i & 128) != 0 ? null : low, (i & 256) != 0 ? null : volume, (i & 512) != 0 ? null : x, (i & 1024) != 0 ? null : quote);
    }

    /**
     * Getters return the boxed values directly, so any of them can be null, for example on a
     * record built by the no-argument constructor.
     */
    public final Long getStartTime() {
        return startTime;
    }

    public final Long getOpen() {
        return open;
    }

    public final Long getClose() {
        return close;
    }

    public final Long getHigh() {
        return high;
    }

    public final Long getLow() {
        return low;
    }

    public final Long getVolume() {
        return volume;
    }

    public final Boolean isClosed() {
        return closed;
    }

    /**
     * Walks all eleven fields with Intrinsics.areEqual, so null equals null, and quoteVolume is
     * compared with BigInteger.equals, which is value-based.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof KLineRecord) {
                KLineRecord kLineRecord = (KLineRecord) other;
                if (Intrinsics.areEqual(startTime, kLineRecord.startTime)) {
                    if (Intrinsics.areEqual(endTime, kLineRecord.endTime)) {
                        if (Intrinsics.areEqual(symbol, kLineRecord.symbol)) {
                            if (Intrinsics.areEqual(interval, kLineRecord.interval)) {
                                if (Intrinsics.areEqual(open, kLineRecord.open)) {
                                    if (Intrinsics.areEqual(close, kLineRecord.close)) {
                                        if (Intrinsics.areEqual(high, kLineRecord.high)) {
                                            if (Intrinsics.areEqual(low, kLineRecord.low)) {
                                                if (Intrinsics.areEqual(volume, kLineRecord.volume)) {
                                                    if (Intrinsics.areEqual(closed, kLineRecord.closed)) {
                                                        if (Intrinsics.areEqual(quoteVolume, kLineRecord.quoteVolume)) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Hashes the fields in the same order equals compares them, each null adding 0. The running
     * total is multiplied by 31 after each of the first ten fields, and quoteVolume's hash is
     * added last without a multiply.
     */
    public int hashCode(){
        int lastHash = 0;
        int hashCode = (startTime != null ? startTime.hashCode() : 0) * 31;
        Long l = endTime;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        String str = symbol;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = interval;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        l = open;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        l = close;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        l = high;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        l = low;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        l = volume;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        Boolean bool = closed;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        BigInteger bigInteger = quoteVolume;
        if (bigInteger != null) {
            lastHash = bigInteger.hashCode();
        }
        return hashCode + lastHash;
    }

    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("KLineRecord(startTime=");
        stringBuilder.append(startTime);
        stringBuilder.append(", endTime=");
        stringBuilder.append(endTime);
        stringBuilder.append(", symbol=");
        stringBuilder.append(symbol);
        stringBuilder.append(", interval=");
        stringBuilder.append(interval);
        stringBuilder.append(", open=");
        stringBuilder.append(open);
        stringBuilder.append(", close=");
        stringBuilder.append(close);
        stringBuilder.append(", high=");
        stringBuilder.append(high);
        stringBuilder.append(", low=");
        stringBuilder.append(low);
        stringBuilder.append(", volume=");
        stringBuilder.append(volume);
        // The closed and quoteVolume fields print under the labels "x" and "quote", while the
        // other fields print under their own names.
        stringBuilder.append(", x=");
        stringBuilder.append(closed);
        stringBuilder.append(", quote=");
        stringBuilder.append(quoteVolume);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Encodes the fields in declaration order. Each nullable Long becomes an int 1 plus the long,
     * or a lone int 0.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Long l = startTime;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        l = endTime;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        // Strings go through writeString, which carries null itself, so no presence flag is
        // written for symbol or interval.
        parcel.writeString(symbol);
        parcel.writeString(interval);
        l = open;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        l = close;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        l = high;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        l = low;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        l = volume;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        // The Boolean takes two ints when present: flag 1, then 1 or 0 for the value. Null writes
        // a single 0.
        Boolean bool = closed;
        if (bool != null) {
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // Written last, so readSerializable must be the final read on the reading side, where the
        // result is cast back to BigInteger.
        parcel.writeSerializable(quoteVolume);
    }

    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new KLineRecord.KLineRecordCreator();

    public static final class KLineRecordCreator implements Parcelable.Creator {

        /**
         * Reads in the same order writeToParcel writes. A mismatch in any flag would shift every
         * later read onto the wrong bytes.
         */
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            Long startTime = (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null;
            // endTime is read second, even without a getter, because the write side puts it right
            // after startTime.
            Long endTime = (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null;
            String symbol = in.readString();
            String interval = in.readString();
            Long open = (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null;
            Long close = (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null;
            Long high = (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null;
            Long low = (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null;
            Long volume = (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null;
            // Reads the presence flag, then the value int, treating any non-zero value as true.
            Boolean closed = (in.readInt() != 0) ? Boolean.valueOf(in.readInt() != 0) : null;
            // A null quoteVolume round-trips as null, since writeSerializable accepts null.
            BigInteger quoteVolume = (BigInteger) in.readSerializable();
            return new KLineRecord(startTime, endTime, symbol, interval, open, close, high, low, volume, closed, quoteVolume);
        }

        /**
         * Used by the Parcelable machinery to size arrays of records.
         */
        public final Object[] newArray(int size) {
            return new KLineRecord[size];
        }
    }
}
