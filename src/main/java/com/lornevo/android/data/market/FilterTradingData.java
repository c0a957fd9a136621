/*
 * Parcelable filter for a trading-data query, made of a symbol, an interval, a result limit and
 * optional start and end times. The interval string also drives getDateFormats, which picks chart
 * date patterns from its last character. Instances can be changed through setSymbol and
 * setInterval. They cross Android component boundaries by writeToParcel and the CREATOR, which
 * must read the fields in the same order they are written.
 */
package com.lornevo.android.data.market;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

public final class FilterTradingData implements Parcelable{
    private String symbol;
    private String interval;
    private int limit;
    private Long startTime;
    private Long endTime;

    /**
     * interval must be non-null; symbol, startTime and endTime may be null. limit is stored as
     * given, with no range check.
     */
    public FilterTradingData(String symbol, String interval, int limit, Long startTime, Long endTime) {
        Intrinsics.checkParameterIsNotNull(interval, "interval");

        this.symbol = symbol;
        this.interval = interval;
        this.limit = limit;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public FilterTradingData(String symbol, String interval, int limit, Long startTime, Long endTime, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 0x1C keeps symbol and interval but sets limit to 500 and both times to
        // null, while mask 0 passes every argument through.
        this((mask & 1) != 0 ? (String) null : symbol, interval, (mask & 4) != 0 ? 500 : limit,
                (mask & 8) != 0 ? (Long) null : startTime, (mask & 0x10) != 0 ? (Long) null : endTime);
    }

    public void setSymbol(String symbol){
        this.symbol = symbol;
    }

    /**
     * Chooses patterns by the interval's final letter, case-sensitively. "15m" and "4h" give HH:mm
     * for both entries, "1d" gives MMM and yyyy-MM-dd, and "1w" gives "MMM, yyyy" and yyyy-MM-dd.
     */
    public final String[] getDateFormats(){
        String firstFormat;
        String secondFormat;
        if(kotlin.text.StringsKt.endsWith(interval, "m", false) || kotlin.text.StringsKt.endsWith(interval, "h", false)){
            firstFormat = "HH:mm";
            secondFormat = "HH:mm";
        } else if(kotlin.text.StringsKt.endsWith(interval, "d", false)){
            firstFormat = "MMM";
            secondFormat = "yyyy-MM-dd";
        } else if(kotlin.text.StringsKt.endsWith(interval, "w", false)){
            firstFormat = "MMM, yyyy";
            secondFormat = "yyyy-MM-dd";
        } else {
            // Any other suffix, such as "1M", lands here and yields a one-element array holding an
            // empty string, so callers cannot assume two entries.
            return new String[]{""};
        }
        return new String[]{firstFormat, secondFormat};
    }

    public final String getSymbol() {
        return symbol;
    }

    public final void setInterval(String interval) {
        Intrinsics.checkParameterIsNotNull(interval, "<set-?>");

        this.interval = interval;
    }

    public final String getInterval() {
        return interval;
    }

    public final int getLimit() {
        return limit;
    }

    public final Long getStartTime() {
        return startTime;
    }

    public final Long getEndTime() {
        return endTime;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FilterTradingData) {
                FilterTradingData filterTradingData = (FilterTradingData) other;
                if (Intrinsics.areEqual(symbol, filterTradingData.symbol)) {
                    if (Intrinsics.areEqual(interval, filterTradingData.interval)) {
                        // Compares the int limits; the boxed 1 versus null only turns the ==
                        // result into a non-null test.
                        if ((limit == filterTradingData.limit ? 1 : null) != null) {
                            if (Intrinsics.areEqual(startTime, filterTradingData.startTime)) {
                                if (Intrinsics.areEqual(endTime, filterTradingData.endTime)) {
                                    return true;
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
     * Folds the five fields left to right with multiplier 31, each null contributing 0, in the
     * same field order that equals compares.
     */
    public int hashCode(){
        int lastHash = 0;
        int hashCode = (symbol != null ? symbol.hashCode() : 0) * 31;
        String str = interval;
        hashCode = ((((hashCode + (str != null ? str.hashCode() : 0)) * 31) + limit) * 31) + (startTime != null ? startTime.hashCode() : 0);
        Long l = endTime;
        if (l != null) {
            lastHash = l.hashCode();
        }
        return hashCode * 31 + lastHash;
    }

    public String toString(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FilterTradingData(symbol=");
        stringBuilder.append(symbol);
        stringBuilder.append(", interval=");
        stringBuilder.append(interval);
        stringBuilder.append(", limit=");
        stringBuilder.append(limit);
        stringBuilder.append(", startTime=");
        stringBuilder.append(startTime);
        stringBuilder.append(", endTime=");
        stringBuilder.append(endTime);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Each nullable Long is written as an int flag: 1 followed by the long value, or a lone 0.
     * createFromParcel reads them back in the same order.
     */
    public final void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(symbol);
        parcel.writeString(interval);
        parcel.writeInt(limit);
        if (startTime != null) {
            parcel.writeInt(1);
            parcel.writeLong(startTime.longValue());
        } else {
            parcel.writeInt(0);
        }
        if (endTime != null) {
            parcel.writeInt(1);
            parcel.writeLong(endTime.longValue());
        } else {
            parcel.writeInt(0);
        }
    }

    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new FilterTradingData.FilterTradingDataCreator();

    public static final class FilterTradingDataCreator implements Parcelable.Creator {

        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates these arguments left to right, so the reads run in exactly the write
            // order: symbol, interval, limit, then each flag followed by its long when the flag is
            // non-zero.
            return new FilterTradingData(in.readString(), in.readString(), in.readInt(), (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null, (in.readInt() != 0) ? Long.valueOf(in.readLong()) : null);
        }

        public final Object[] newArray(int size) {
            return new FilterTradingData[size];
        }

    }
}
