/*
 * Models one trading pair as read from JSON by Gson and carried between Android components as a
 * Parcelable. Gson fills the fields by their serialized names. The parcel path runs through
 * writeToParcel and CoinPairResponseCreator.createFromParcel, which must read exactly the same
 * fields, in the same order and with the same presence flags, that writeToParcel writes. The
 * nested last-price model travels inside the same parcel through its own writeToParcel and
 * CREATOR. The class also provides value equality, a hash code and a readable toString over all
 * eleven fields.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.market.MessageMarketUpdateModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoinPairResponse implements Parcelable {
    /**
     * Android looks up this static field to rebuild instances from a parcel, so its name and
     * static public form must stay as they are.
     */
    public static final Parcelable.Creator CREATOR = new CoinPairResponseCreator();
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("symbol")
    private String symbol;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("baseAsset")
    private String baseAsset;
    @Expose
    @SerializedName("quoteAsset")
    private String quoteAsset;
    @Expose
    @SerializedName("baseDecimal")
    private Integer baseDecimal;
    @Expose
    @SerializedName("quoteDecimal")
    private Integer quoteDecimal;
    @Expose
    @SerializedName("minPlaceOrder")
    private Long minPlaceOrder;
    @Expose
    @SerializedName("factorMultiply")
    private Integer factorMultiply;
    @Expose
    @SerializedName("favourite")
    private Boolean favourite;
    /**
     * Nested market model; it is parcelled inline rather than by reference, so it adds its own
     * bytes after the favourite flag.
     */
    @Expose
    @SerializedName("ticketLastPrice")
    private MessageMarketUpdateModel ticketLastPrice;

    /**
     * Rebuilds a CoinPairResponse by reading the parcel in the same order writeToParcel wrote it;
     * any reordering on one side only shifts every later read onto the wrong bytes.
     */
    public static final class CoinPairResponseCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel in) {
            CoinPairResponse coinPairResponse;
            // Each nullable number is stored as a presence int followed by the value, so the first
            // readInt is the flag and only a non-zero flag triggers the second read. For example,
            // a parcel holding 1 then 42 gives id 42, and a parcel holding 0 gives null with
            // nothing more consumed.
            Integer _id = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            // Strings need no flag because Parcel.readString returns null for a string written as
            // null.
            String _symbol = in.readString();
            String _status = in.readString();
            String _baseAsset = in.readString();
            String _quoteAsset = in.readString();
            Integer _baseDecimal = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            Integer _quoteDecimal = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            // The flag is an int, but the value is read as a long to match the writeLong in
            // writeToParcel.
            Long _minPlaceOrder = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            Integer _factorMultiply = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            // Favourite needs two ints: the presence flag, then 1 for true or 0 for false. This
            // lets null, false and true all survive the round trip.
            Boolean _favourite = in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null;
            // The nested model is read in place from the same parcel by its own creator, and only
            // when the flag is non-zero.
            MessageMarketUpdateModel messageMarketUpdateModel = in.readInt() != 0 ? (MessageMarketUpdateModel) MessageMarketUpdateModel.CREATOR.createFromParcel(in) : null;
            coinPairResponse = new CoinPairResponse(_id, _symbol, _status, _baseAsset, _quoteAsset, _baseDecimal, _quoteDecimal, _minPlaceOrder, _factorMultiply, _favourite, messageMarketUpdateModel);
            return coinPairResponse;
        }

        /**
         * Lets Android allocate typed arrays of this class when it unparcels arrays.
         */
        public final Object[] newArray(int size) {
            return new CoinPairResponse[size];
        }
    }

    public CoinPairResponse(Integer id, String symbol, String status, String baseAsset, String quoteAsset, Integer baseDecimal, Integer quoteDecimal, Long minPlaceOrder, Integer factorMultiply, Boolean favourite, MessageMarketUpdateModel ticketLastPrice) {
        this.id = id;
        this.symbol = symbol;
        this.status = status;
        this.baseAsset = baseAsset;
        this.quoteAsset = quoteAsset;
        this.baseDecimal = baseDecimal;
        this.quoteDecimal = quoteDecimal;
        this.minPlaceOrder = minPlaceOrder;
        this.factorMultiply = factorMultiply;
        this.favourite = favourite;
        this.ticketLastPrice = ticketLastPrice;
    }

    // Uses null for every argument whose bit is set in mask.
    public CoinPairResponse(Integer id, String symbol, String status, String baseAsset, String quoteAsset, Integer baseDecimal, Integer quoteDecimal, Long minPlaceOrder, Integer factorMultiply, Boolean favourite, MessageMarketUpdateModel ticketLastPrice, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Integer) null : id,
                (mask & 2) != 0 ? (String) null : symbol,
                (mask & 4) != 0 ? (String) null : status,
                (mask & 8) != 0 ? (String) null : baseAsset,
                (mask & 16) != 0 ? (String) null : quoteAsset,
                (mask & 32) != 0 ? (Integer) null : baseDecimal,
                (mask & 64) != 0 ? (Integer) null : quoteDecimal,
                (mask & 128) != 0 ? (Long) null : minPlaceOrder,
                (mask & 256) != 0 ? (Integer) null : factorMultiply,
                (mask & 512) != 0 ? (Boolean) null : favourite,
                (mask & 1024) != 0 ? (MessageMarketUpdateModel) null : ticketLastPrice);
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getBaseAsset() {
        return this.baseAsset;
    }

    public final String getQuoteAsset() {
        return this.quoteAsset;
    }

    public final Integer getBaseDecimal() {
        return this.baseDecimal;
    }

    public final Integer getQuoteDecimal() {
        return this.quoteDecimal;
    }

    public final Long getMinPlaceOrder() {
        return this.minPlaceOrder;
    }

    public final Integer getFactorMultiply() {
        return this.factorMultiply;
    }

    public final Boolean getFavourite() {
        return this.favourite;
    }

    public final MessageMarketUpdateModel getTicketLastPrice() {
        return this.ticketLastPrice;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order createFromParcel reads them; the flags parameter is not
     * used, and zero is passed down to the nested model.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Integer num = this.id;
        // A 1 flag comes before the value and a lone 0 stands for null, so the reader knows
        // whether a value follows.
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        // The four strings go in with no flag, since writeString encodes null itself.
        parcel.writeString(this.symbol);
        parcel.writeString(this.status);
        parcel.writeString(this.baseAsset);
        parcel.writeString(this.quoteAsset);
        Integer num2 = this.baseDecimal;
        if (num2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(num2.intValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.quoteDecimal;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        Long l = this.minPlaceOrder;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        num = this.factorMultiply;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        Boolean bool = this.favourite;
        if (bool != null) {
            parcel.writeInt(1);
            // A Boolean has no parcel form of its own here, so true becomes 1 and false becomes 0
            // after the presence flag.
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        MessageMarketUpdateModel messageMarketUpdateModel = this.ticketLastPrice;
        // Nested model last: a flag, then its own fields written by its writeToParcel. The early
        // return skips the trailing 0 that stands for null.
        if (messageMarketUpdateModel != null) {
            parcel.writeInt(1);
            messageMarketUpdateModel.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * The mask 2047 is binary 11111111111, which sets all eleven bits from 1 to 1024, so the
     * masking constructor replaces every argument with null and yields an all-null instance.
     */
    public CoinPairResponse() {
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Two instances are equal when each of the eleven fields matches under Intrinsics.areEqual,
     * which treats two nulls as equal and otherwise calls equals. The same object always compares
     * equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoinPairResponse) {
                CoinPairResponse other = (CoinPairResponse) obj;
                if (Intrinsics.areEqual(this.id, other.id)
                        && Intrinsics.areEqual(this.symbol, other.symbol)
                        && Intrinsics.areEqual(this.status, other.status)
                        && Intrinsics.areEqual(this.baseAsset, other.baseAsset)
                        && Intrinsics.areEqual(this.quoteAsset, other.quoteAsset)
                        && Intrinsics.areEqual(this.baseDecimal, other.baseDecimal)
                        && Intrinsics.areEqual(this.quoteDecimal, other.quoteDecimal)
                        && Intrinsics.areEqual(this.minPlaceOrder, other.minPlaceOrder)
                        && Intrinsics.areEqual(this.factorMultiply, other.factorMultiply)
                        && Intrinsics.areEqual(this.favourite, other.favourite)
                        && Intrinsics.areEqual(this.ticketLastPrice, other.ticketLastPrice)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the field hashes in declaration order, multiplying by 31 between each step, and
     * counts a null field as 0. An all-null instance therefore hashes to 0. This keeps the hash
     * consistent with equals, since equal fields give equal hashes.
     */
    public int hashCode() {
        int i = 0;
        Integer num = this.id;
        // The first five fields are folded here in one expression. The trailing multiplication by
        // 31 prepares the running hash for baseDecimal.
        int hashCode = (((((((((num != null ? num.hashCode() : 0) * 31) + (this.symbol != null ? this.symbol.hashCode() : 0)) * 31) + (this.status != null ? this.status.hashCode() : 0)) * 31) + (this.baseAsset != null ? this.baseAsset.hashCode() : 0)) * 31) + (this.quoteAsset != null ? this.quoteAsset.hashCode() : 0)) * 31;
        num = this.baseDecimal;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.quoteDecimal;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        Long l = this.minPlaceOrder;
        hashCode = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        num = this.factorMultiply;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        Boolean bool = this.favourite;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        MessageMarketUpdateModel messageMarketUpdateModel = this.ticketLastPrice;
        if (messageMarketUpdateModel != null) {
            i = messageMarketUpdateModel.hashCode();
        }
        // The nested model is added without a final multiplication because it is the last field.
        return hashCode + i;
    }

    public String toString() {
        return "CoinPairResponse(id=" + this.id + ", symbol=" + this.symbol + ", status=" + this.status + ", baseAsset=" + this.baseAsset + ", quoteAsset=" + this.quoteAsset + ", baseDecimal=" + this.baseDecimal + ", quoteDecimal=" + this.quoteDecimal + ", minPlaceOrder=" + this.minPlaceOrder + ", factorMultiply=" + this.factorMultiply + ", favourite=" + this.favourite + ", ticketLastPrice=" + this.ticketLastPrice + ")";
    }
}
