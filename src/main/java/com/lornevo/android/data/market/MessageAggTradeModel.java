/*
 * Holds one aggregated-trade message parsed from JSON, where each field is filled from the
 * single-letter key in its @SerializedName annotation, and lets those values travel as an Android
 * Parcelable. writeToParcel flattens the ten fields in a fixed order, and the nested
 * MessageAggTradeModelCreator rebuilds an instance by reading them back in exactly that order
 * through the ten-argument constructor, so the two must change together. equals, hashCode and
 * toString all cover the same ten fields. Only price, quality, time and buyer have getters; the
 * other fields are set by parsing or the constructors and read only inside this class.
 */
package com.lornevo.android.data.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MessageAggTradeModel implements Parcelable {

    /**
     * Every field is a boxed or reference type, so a key missing from the JSON leaves it null; the
     * parcel code, equals and hashCode all handle null for each one.
     */
    @Expose
    @SerializedName("e")
    private String eventType;

    @Expose
    @SerializedName("E")
    private Long eventTime;

    @Expose
    @SerializedName("s")
    private String symbol;

    @Expose
    @SerializedName("a")
    private Long aggTradeId;

    /**
     * Held as a whole-number Long, so no fractional part can be stored here.
     */
    @Expose
    @SerializedName("p")
    private Long price;

    @Expose
    @SerializedName("q")
    private Long quality;

    @Expose
    @SerializedName("f")
    private Long firstTradeId;

    @Expose
    @SerializedName("l")
    private Long lastTradeId;

    @Expose
    @SerializedName("T")
    private Long time;

    /**
     * Boxed, so null is a third state beside true and false, and the parcel format keeps it
     * distinct.
     */
    @Expose
    @SerializedName("m")
    private Boolean buyer;

    public final Long getPrice() {
        return this.price;
    }

    public final Long getQuality() {
        return this.quality;
    }

    public final Long getTime() {
        return this.time;
    }

    public final Boolean getBuyer() {
        return this.buyer;
    }

    /**
     * Android finds this public static field by name when unparcelling the class, so it must keep
     * the name CREATOR.
     */
    public static final Creator CREATOR = new MessageAggTradeModelCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns true at once for the same reference. A null or differently typed obj fails
     * instanceof and gives false. Otherwise all ten fields must match, with two nulls counting as
     * equal through Objects.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof MessageAggTradeModel) {
                final MessageAggTradeModel other = (MessageAggTradeModel) obj;

                return Objects.equals(this.eventTime, other.eventTime) &&
                       Objects.equals(this.eventType, other.eventType) &&
                       Objects.equals(this.symbol, other.symbol) &&
                       Objects.equals(this.aggTradeId, other.aggTradeId) &&
                       Objects.equals(this.price, other.price) &&
                       Objects.equals(this.quality, other.quality) &&
                       Objects.equals(this.firstTradeId, other.firstTradeId) &&
                       Objects.equals(this.lastTradeId, other.lastTradeId) &&
                       Objects.equals(this.time, other.time) &&
                       Objects.equals(this.buyer, other.buyer);
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the order equals checks them, multiplying the running total by 31 before
     * adding the next field and using 0 for null. For example, with every field null except buyer
     * = true, each step stays 0 and the result is Boolean.TRUE.hashCode(), 1231.
     */
    @Override
    public int hashCode() {
        Long eventTime = this.eventTime;

        int result = (eventTime  != null ? eventTime.hashCode() : 0) * 31;
        String eventType = this.eventType;
        result = (result + (eventType != null ? eventType.hashCode() : 0)) * 31;
        String symbol = this.symbol;
        result = (result + (symbol != null ? symbol.hashCode() : 0)) * 31;
        Long aggTradeId = this.aggTradeId;
        result = (result + (aggTradeId != null ? aggTradeId.hashCode() : 0)) * 31;
        Long price = this.price;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        Long quality = this.quality;
        result = (result + (quality != null ? quality.hashCode() : 0)) * 31;
        Long firstTradeId = this.firstTradeId;
        result = (result + (firstTradeId != null ? firstTradeId.hashCode() : 0)) * 31;
        Long lastTradeId = this.lastTradeId;
        result = (result + (lastTradeId != null ? lastTradeId.hashCode() : 0)) * 31;
        Long time = this.time;
        result = (result + (time != null ? time.hashCode() : 0)) * 31;
        Boolean buyer = this.buyer;
        result += (buyer != null ? buyer.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MessageAggTradeModel(" +
               "eventTime=" + this.eventTime +
               ", eventType=" + this.eventType +
                ", symbol=" + this.symbol +
                ", aggTradeId=" + this.aggTradeId +
                ", price=" + this.price +
                ", quality=" + this.quality +
                ", firstTradeId=" + this.firstTradeId +
                ", lastTradeId=" + this.lastTradeId +
                ", time=" + this.time +
                ", buyer=" + this.buyer +
                ")";
    }

    /**
     * Each Long is written as an int presence flag: 1 followed by the long, or just 0 for null.
     * The two strings go through writeString, which carries null by itself. So eventTime = null
     * followed by an eventType string writes 0 and then the string, with no long between them.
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

        parcel.writeString(this.eventType);
        parcel.writeString(this.symbol);

        Long aggTradeId = this.aggTradeId;
        if (aggTradeId != null) {
            parcel.writeInt(1);
            parcel.writeLong(aggTradeId.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long price = this.price;
        if (price != null) {
            parcel.writeInt(1);
            parcel.writeLong(price.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long quality = this.quality;
        if (quality != null) {
            parcel.writeInt(1);
            parcel.writeLong(quality.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long firstTradeId = this.firstTradeId;
        if (firstTradeId != null) {
            parcel.writeInt(1);
            parcel.writeLong(firstTradeId.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long lastTradeId = this.lastTradeId;
        if (lastTradeId != null) {
            parcel.writeInt(1);
            parcel.writeLong(lastTradeId.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long time = this.time;
        if (time != null) {
            parcel.writeInt(1);
            parcel.writeLong(time.longValue());
        } else {
            parcel.writeInt(0);
        }

        Boolean buyer = this.buyer;
        if (buyer != null) {
            parcel.writeInt(1);
            // When present, buyer takes two ints, the flag and then 1 or 0. So false writes 1, 0,
            // and null writes a single 0.
            parcel.writeInt(buyer ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * The parameter order starts with eventTime and then eventType, following the parcel layout
     * rather than the field declaration order; the Creator passes its reads in this order.
     */
    public MessageAggTradeModel(
            final Long eventTime,
            final String eventType,
            final String symbol,
            final Long aggTradeId,
            final Long price,
            final Long quality,
            final Long firstTradeId,
            final Long lastTradeId,
            final Long time,
            final Boolean buyer
    ) {
        this.eventTime = eventTime;
        this.eventType = eventType;
        this.symbol = symbol;
        this.aggTradeId = aggTradeId;
        this.price = price;
        this.quality = quality;
        this.firstTradeId = firstTradeId;
        this.lastTradeId = lastTradeId;
        this.time = time;
        this.buyer = buyer;
    }
    /**
     * Leaves every field null; Gson can use a no-argument constructor like this to create the
     * instance before filling fields from JSON.
     */
    public MessageAggTradeModel() {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    public static final class MessageAggTradeModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            return new MessageAggTradeModel(
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null
            );
        }

        @Override
        public final Object[] newArray(final int n) {
            // Gives a typed array of n null slots, which Parcel uses when reading arrays of this
            // class.
            return new MessageAggTradeModel[n];
        }
    }
}
