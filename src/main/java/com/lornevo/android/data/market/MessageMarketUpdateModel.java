/*
 * Holds the symbol, event time, four prices and a volume from one JSON message, each filled from
 * the single-letter key in its @SerializedName annotation, and makes them Parcelable.
 * writeToParcel lays the seven fields out in a fixed order, and MessageMarketUpdateModelCreator
 * reads them back in the same order through the seven-argument constructor, so a change to one
 * must be mirrored in the other. equals, hashCode and toString each cover all seven fields.
 */
package com.lornevo.android.data.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MessageMarketUpdateModel implements Parcelable {

    @Expose
    @SerializedName("E")
    private Long eventTime;

    @Expose
    @SerializedName("s")
    private String symbol;

    @Expose
    @SerializedName("c")
    private Long closePrice;

    @Expose
    @SerializedName("o")
    private Long openPrice;

    @Expose
    @SerializedName("h")
    private Long highPrice;

    @Expose
    @SerializedName("l")
    private Long lowPrice;

    @Expose
    @SerializedName("v")
    private Long volume;

    /**
     * Every field except eventTime has a getter. eventTime is used only by equals, hashCode,
     * toString and the parcel code.
     */
    public final String getSymbol() {
        return this.symbol;
    }

    public final Long getClosePrice() {
        return this.closePrice;
    }

    public final Long getOpenPrice() {
        return this.openPrice;
    }

    public final Long getHighPrice() {
        return this.highPrice;
    }

    public final Long getLowPrice() {
        return this.lowPrice;
    }

    public final Long getVolume() {
        return this.volume;
    }

    /**
     * Android looks up this public static field by name to unparcel the class, so its name must
     * stay CREATOR.
     */
    public static final Creator CREATOR = new MessageMarketUpdateModelCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Same reference short-circuits to true. A null or foreign-typed obj gives false. Otherwise
     * all seven fields must match, with null equal to null.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof MessageMarketUpdateModel) {
                final MessageMarketUpdateModel other = (MessageMarketUpdateModel) obj;

                return Objects.equals(this.eventTime, other.eventTime) &&
                       Objects.equals(this.symbol, other.symbol) &&
                       Objects.equals(this.closePrice, other.closePrice) &&
                       Objects.equals(this.openPrice, other.openPrice) &&
                       Objects.equals(this.highPrice, other.highPrice) &&
                       Objects.equals(this.lowPrice, other.lowPrice) &&
                       Objects.equals(this.volume, other.volume);
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same field order as equals, multiplying by 31 between fields and using 0 for null.
     * For example, with only volume = 5 set, every earlier step stays 0 and Long.hashCode(5) is 5,
     * so the result is 5. With only lowPrice = 5 set, the result is (0 + 5) * 31 = 155.
     */
    @Override
    public int hashCode() {
        Long eventTime = this.eventTime;
        int result = (eventTime != null ? eventTime.hashCode() : 0) * 31;
        String symbol = this.symbol;
        result = (result + (symbol != null ? symbol.hashCode() : 0)) * 31;
        Long closePrice = this.closePrice;
        result = (result + (closePrice != null ? closePrice.hashCode() : 0)) * 31;
        Long openPrice = this.openPrice;
        result = (result + (openPrice != null ? openPrice.hashCode() : 0)) * 31;
        Long highPrice = this.highPrice;
        result = (result + (highPrice != null ? highPrice.hashCode() : 0)) * 31;
        Long lowPrice = this.lowPrice;
        result = (result + (lowPrice != null ? lowPrice.hashCode() : 0)) * 31;
        Long volume = this.volume;
        result += (volume != null ? volume.hashCode() : 0);
        return result;
    }

    /**
     * Labels eventTime with its JSON key E rather than the field name.
     */
    @Override
    public String toString() {
        return "MessageMarketUpdateModel(" +
               "E=" + this.eventTime +
                ", symbol=" + this.symbol +
                ", closePrice=" + this.closePrice +
                ", openPrice=" + this.openPrice +
                ", highPrice=" + this.highPrice +
                ", lowPrice=" + this.lowPrice +
                ", volume=" + this.volume +
                ")";
    }

    /**
     * Each Long gets an int flag, 1 then the value or 0 alone for null, while symbol goes through
     * writeString, which carries null itself. A fully set instance therefore writes six flags, six
     * longs and one string.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        Long eventTime = this.eventTime;
        if (eventTime != null) {
            parcel.writeInt(1);
            parcel.writeLong(eventTime.longValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.symbol);

        Long closePrice = this.closePrice;
        if (closePrice != null) {
            parcel.writeInt(1);
            parcel.writeLong(closePrice.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long openPrice = this.openPrice;
        if (openPrice != null) {
            parcel.writeInt(1);
            parcel.writeLong(openPrice.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long highPrice = this.highPrice;
        if (highPrice != null) {
            parcel.writeInt(1);
            parcel.writeLong(highPrice.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long lowPrice = this.lowPrice;
        if (lowPrice != null) {
            parcel.writeInt(1);
            parcel.writeLong(lowPrice.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long volume = this.volume;
        if (volume != null) {
            parcel.writeInt(1);
            parcel.writeLong(volume.longValue());
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * The argument order matches the parcel layout, which the Creator relies on when passing its
     * reads straight in.
     */
    public MessageMarketUpdateModel(
            final Long eventTime,
            final String symbol,
            final Long closePrice,
            final Long openPrice,
            final Long highPrice,
            final Long lowPrice,
            final Long volume
    ) {
        this.eventTime = eventTime;
        this.symbol = symbol;
        this.closePrice = closePrice;
        this.openPrice = openPrice;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.volume = volume;
    }

    /**
     * Leaves every field null, so a message missing some keys still yields an instance; Gson can
     * create it this way before filling the fields.
     */
    public MessageMarketUpdateModel() {
        this(null, null, null, null, null, null, null);
    }

    public static final class MessageMarketUpdateModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return new MessageMarketUpdateModel(
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readString(),
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null
            );
        }

        @Override
        public final Object[] newArray(final int n) {
            // Returns a typed array of n null slots for Parcel's array reading.
            return new MessageMarketUpdateModel[n];
        }
    }
}
