/*
 * Holds one JSON message with an event type and time, a symbol, first and end update ids, an id
 * and two nested Long lists, bids and asks, each taken from the key in its @SerializedName
 * annotation, and makes it Parcelable. writeToParcel writes the scalars first, starting with
 * orderId, then each list as a flag, an outer size and, per inner list, its size and values.
 * MessageOrderModelCreator reads that same sequence back and passes it to the eight-argument
 * constructor. equals, hashCode and toString cover all eight fields, and list equality compares
 * elements in order, so both row order and value order matter.
 */
package com.lornevo.android.data.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MessageOrderModel implements Parcelable {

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
    @SerializedName("U")
    private Long firstUpdateId;

    @Expose
    @SerializedName("u")
    private Long endUpdateId;

    /**
     * Each inner list is a row of Long values, and the parcel format stores each row's own length,
     * so rows need not all be the same size.
     */
    @Expose
    @SerializedName("bids")
    private List<? extends List<Long>> bids;

    @Expose
    @SerializedName("asks")
    private List<? extends List<Long>> asks;

    @Expose
    @SerializedName("id")
    private Long orderId;

    public final Long getOrderId() {
        return this.orderId;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final List<List<Long>> getBids() {
        // Returns the stored list itself, viewed as List<List<Long>> through an unchecked cast. No
        // copy is made, so changes made through it, where the list allows them, alter this
        // object's equals and hashCode.
        return (List<List<Long>>) (List) this.bids;
    }

    public final List<List<Long>> getAsks() {
        return (List<List<Long>>) (List) this.asks;
    }

    /**
     * Android finds this public static field by name when unparcelling, so it must stay CREATOR.
     */
    public static final Creator CREATOR = new MessageOrderModelCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Same reference gives true and a null or foreign-typed obj gives false. Otherwise all eight
     * fields must match, and the bids and asks lists are compared element by element down to each
     * Long.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof MessageOrderModel) {
                final MessageOrderModel other = (MessageOrderModel) obj;

                return Objects.equals(this.orderId, other.orderId) &&
                       Objects.equals(this.eventType, other.eventType) &&
                       Objects.equals(this.eventTime, other.eventTime) &&
                       Objects.equals(this.symbol, other.symbol) &&
                       Objects.equals(this.firstUpdateId, other.firstUpdateId) &&
                       Objects.equals(this.endUpdateId, other.endUpdateId) &&
                       Objects.equals(this.bids, other.bids) &&
                       Objects.equals(this.asks, other.asks);
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from orderId, matching the order in equals. The bids and asks lists contribute
     * List.hashCode, which depends on every inner list and its values in order, so swapping two
     * rows changes the result.
     */
    @Override
    public int hashCode() {
        Long orderId = this.orderId;
        int result = (orderId != null ? orderId.hashCode() : 0) * 31;
        String eventType = this.eventType;
        result = (result + (eventType != null ? eventType.hashCode() : 0)) * 31;
        Long eventTime = this.eventTime;
        result = (result + (eventTime != null ? eventTime.hashCode() : 0)) * 31;
        String symbol = this.symbol;
        result = (result + (symbol != null ? symbol.hashCode() : 0)) * 31;
        Long firstUpdateId = this.firstUpdateId;
        result = (result + (firstUpdateId != null ? firstUpdateId.hashCode() : 0)) * 31;
        Long endUpdateId = this.endUpdateId;
        result = (result + (endUpdateId != null ? endUpdateId.hashCode() : 0)) * 31;
        List<? extends List<Long>> bids = this.bids;
        result = (result + (bids != null ? bids.hashCode() : 0)) * 31;
        List<? extends List<Long>> asks = this.asks;
        return result + (asks != null ? asks.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MessageOrderModel(" +
               "id=" + this.orderId +
                ", eventType=" + this.eventType +
                ", eventTime=" + this.eventTime +
                ", symbol=" + this.symbol +
                ", firstUpdateId=" + this.firstUpdateId +
                ", endUpdateId=" + this.endUpdateId +
                ", bids=" + this.bids +
                ", asks=" + this.asks +
                ")";
    }

    /**
     * orderId goes first even though it is declared last; createFromParcel reads it first as well,
     * so the two sequences line up.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        Long orderId = this.orderId;
        if (orderId != null) {
            parcel.writeInt(1);
            parcel.writeLong(orderId.longValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.eventType);

        Long eventTime = this.eventTime;
        if (eventTime != null) {
            parcel.writeInt(1);
            parcel.writeLong(eventTime.longValue());
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.symbol);

        Long firstUpdateId = this.firstUpdateId;
        if (firstUpdateId != null) {
            parcel.writeInt(1);
            parcel.writeLong(firstUpdateId.longValue());
        } else {
            parcel.writeInt(0);
        }

        Long endUpdateId = this.endUpdateId;
        if (endUpdateId != null) {
            parcel.writeInt(1);
            parcel.writeLong(endUpdateId.longValue());
        } else {
            parcel.writeInt(0);
        }

        // Nested lists: presence flag, outer size, then each inner size followed by its values
        List bids = this.bids;
        if (bids != null) {
            // A non-null but empty bids list writes 1 and then size 0, so it comes back as an
            // empty list, not null.
            parcel.writeInt(1);
            parcel.writeInt(bids.size());
            Iterator bidIterator = bids.iterator();

            while(bidIterator.hasNext()) {
                List bidList = (List)bidIterator.next();
                parcel.writeInt(bidList.size());
                Iterator bidValueIterator = bidList.iterator();

                while(bidValueIterator.hasNext()) {
                    Long bid = (Long)bidValueIterator.next();
                    parcel.writeLong(bid.longValue());
                }
            }
        } else {
            parcel.writeInt(0);
        }

        // Uses the same layout as bids and is written after it, matching the order the reader
        // expects.
        List asks = this.asks;
        if (asks != null) {
            parcel.writeInt(1);
            parcel.writeInt(asks.size());
            Iterator askIterator = asks.iterator();

            while(askIterator.hasNext()) {
                List askList = (List)askIterator.next();
                parcel.writeInt(askList.size());
                Iterator askValueIterator = askList.iterator();

                while(askValueIterator.hasNext()) {
                    Long ask = (Long)askValueIterator.next();
                    parcel.writeLong(ask.longValue());
                }
            }
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * The parameter order follows the parcel layout, with orderId first, which the Creator uses
     * when it passes its reads in.
     */
    public MessageOrderModel(Long orderId, String eventType, Long eventTime, String symbol, Long firstUpdateId, Long endUpdateId, List<? extends List<Long>> bids, List<? extends List<Long>> asks) {
        this.orderId = orderId;
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.symbol = symbol;
        this.firstUpdateId = firstUpdateId;
        this.endUpdateId = endUpdateId;
        this.bids = bids;
        this.asks = asks;
    }

    /**
     * Leaves every field, including both lists, null; Gson can create the instance this way before
     * setting the fields.
     */
    public MessageOrderModel() {
        this(null, null, null, null, null, null, null, null);
    }

    public static final class MessageOrderModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(final Parcel parcel) {
            // The reads are separate statements in the exact parcel order: a flag before each
            // Long, and writeString's own encoding for the two strings.
            Long orderId = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
            String eventType = parcel.readString();
            Long eventTime = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
            String symbol = parcel.readString();
            Long firstUpdateId = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;
            Long endUpdateId = parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null;

            List<List<Long>> bids;
            if (parcel.readInt() != 0) {
                // For bids [[10, 2], [11, 5]], the reader sees count 2, then 2, 10, 2 and 2, 11,
                // 5, building two rows of two values. Each loop counts down to 0, so a zero count
                // leaves an empty list.
                int bidCount = parcel.readInt();
                bids = new ArrayList<>(bidCount);
                for (; bidCount != 0; bidCount--) {
                    int valueCount = parcel.readInt();
                    List<Long> bidList = new ArrayList<>(valueCount);
                    for (; valueCount != 0; valueCount--) {
                        bidList.add(Long.valueOf(parcel.readLong()));
                    }
                    bids.add(bidList);
                }
            } else {
                bids = null;
            }

            // Unlike bids, asks starts as null and is replaced only when the flag is set; the
            // outcome for a 0 flag is the same null.
            List<List<Long>> asks = null;
            if (parcel.readInt() != 0) {
                int askCount = parcel.readInt();
                asks = new ArrayList<>(askCount);
                for (; askCount != 0; askCount--) {
                    int valueCount = parcel.readInt();
                    List<Long> askList = new ArrayList<>(valueCount);
                    for (; valueCount != 0; valueCount--) {
                        askList.add(Long.valueOf(parcel.readLong()));
                    }
                    asks.add(askList);
                }
            }

            return new MessageOrderModel(orderId, eventType, eventTime, symbol, firstUpdateId, endUpdateId, bids, asks);
        }

        @Override
        public final Object[] newArray(final int n) {
            // Gives a typed array of n null slots, which Parcel uses when reading arrays of this
            // class.
            return new MessageOrderModel[n];
        }
    }
}
