/*
 * Carries one open-order record that Gson fills from JSON and that Android passes between
 * components through a Parcel. writeToParcel and ParcelCreator.createFromParcel walk the nineteen
 * fields in one fixed order, with createdAt, updatedAt and id first and icbxFee last, so any field
 * that is added or moved must change both methods together. Boxed numbers and booleans carry a
 * presence flag so that null survives the round trip, and the trades list hands each element to
 * TradeOrderModel's own parcel code. The no-argument constructor leaves every field null for Gson
 * to set, while equals, hashCode and toString cover all nineteen fields.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.TradeOrderModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetOpenOrderResponse
        implements Parcelable
{
    /**
     * Assigns each argument unchanged, nulls included; the mask constructor, the no-argument
     * constructor and createFromParcel all end here. The trades list is stored by reference, so
     * later changes to the caller's list show through getTrades.
     */
    public GetOpenOrderResponse(Long createdAt, Long updatedAt, Long id, String orderType, String orderStatus, String orderAction, Long price, Long volume, String symbolName, String userId, Long filledSize, Long stopPrice, Long symbol, Boolean isGreater, Long avgPrice, Long total, List<TradeOrderModel> trades, Long fee, Long icbxFee)
    {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.id = id;
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.orderAction = orderAction;
        this.price = price;
        this.volume = volume;
        this.symbolName = symbolName;
        this.userId = userId;
        this.filledSize = filledSize;
        this.stopPrice = stopPrice;
        this.symbol = symbol;
        this.isGreater = isGreater;
        this.avgPrice = avgPrice;
        this.total = total;
        this.trades = trades;
        this.fee = fee;
        this.icbxFee = icbxFee;
    }

    // Each set bit of mask replaces the matching argument with null.
    public GetOpenOrderResponse(Long createdAt, Long updatedAt, Long id, String orderType, String orderStatus, String orderAction, Long price, Long volume, String symbolName, String userId, Long filledSize, Long stopPrice, Long symbol, Boolean isGreater, Long avgPrice, Long total, List trades, Long fee, Long icbxFee, int mask, DefaultConstructorMarker marker)
    {
        // Bit n follows parameter position n: 0x1 is createdAt, 0x40 price, 0x10000 trades and
        // 0x40000 icbxFee, nineteen bits in all. With mask 0x41 only createdAt and price become
        // null and the other arguments pass through; with 0x7FFFF every one does.
        this((mask & 0x1) != 0 ? (Long)null : createdAt, (mask & 0x2) != 0 ? (Long)null : updatedAt, (mask & 0x4) != 0 ? (Long)null : id, (mask & 0x8) != 0 ? (String)null : orderType, (mask & 0x10) != 0 ? (String)null : orderStatus, (mask & 0x20) != 0 ? (String)null : orderAction, (mask & 0x40) != 0 ? (Long)null : price, (mask & 0x80) != 0 ? (Long)null : volume, (mask & 0x100) != 0 ? (String)null : symbolName, (mask & 0x200) != 0 ? (String)null : userId, (mask & 0x400) != 0 ? (Long)null : filledSize, (mask & 0x800) != 0 ? (Long)null : stopPrice, (mask & 0x1000) != 0 ? (Long)null : symbol, (mask & 0x2000) != 0 ? (Boolean)null : isGreater, (mask & 0x4000) != 0 ? (Long)null : avgPrice, (mask & 0x8000) != 0 ? (Long)null : total, (mask & 0x10000) != 0 ? (List)null : trades, (mask & 0x20000) != 0 ? (Long)null : fee, (mask & 0x40000) != 0 ? (Long)null : icbxFee);
    }

    public final Long getCreatedAt()
    {
        return this.createdAt;
    }

    public final Long getId()
    {
        return this.id;
    }

    public final String getOrderType()
    {
        return this.orderType;
    }

    public final String getOrderStatus()
    {
        return this.orderStatus;
    }

    public final String getOrderAction()
    {
        return this.orderAction;
    }

    public final Long getPrice()
    {
        return this.price;
    }

    public final Long getVolume()
    {
        return this.volume;
    }

    public final String getSymbolName()
    {
        return this.symbolName;
    }

    public final Long getFilledSize()
    {
        return this.filledSize;
    }

    public final Long getStopPrice()
    {
        return this.stopPrice;
    }

    /**
     * Returns the boxed value, which is null when the JSON or parcel had no value, so unboxing it
     * straight to boolean would throw NullPointerException.
     */
    public final Boolean getIsGreater()
    {
        return this.isGreater;
    }

    public final Long getAvgPrice()
    {
        return this.avgPrice;
    }

    public final Long getTotal()
    {
        return this.total;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share it with this object and with
     * equals and hashCode; it may be null.
     */
    public final List<TradeOrderModel> getTrades()
    {
        return this.trades;
    }

    public final Long getFee()
    {
        return this.fee;
    }

    public final Long getIcbxFee()
    {
        return this.icbxFee;
    }

    /**
     * Passes 0x7FFFF, all nineteen mask bits set, so every field starts null; Gson then writes the
     * JSON values straight into the fields.
     */
    public GetOpenOrderResponse()
    {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0x7FFFF, null);
    }

    @Override
    public final int describeContents()
    {
        // Zero reports that the contents carry no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other)
    {
        // Identity returns true at once; otherwise other must be a GetOpenOrderResponse, which
        // also rejects null, and every field must match under Intrinsics.areEqual, where two nulls
        // count as equal and trades compares element by element through List.equals.
        if (this != other)
        {
            if (other instanceof GetOpenOrderResponse)
            {
                GetOpenOrderResponse response = (GetOpenOrderResponse)other;
                if (Intrinsics.areEqual(this.createdAt, response.createdAt) && Intrinsics.areEqual(this.updatedAt, response.updatedAt) && Intrinsics.areEqual(this.id, response.id) && Intrinsics.areEqual(this.orderType, response.orderType) && Intrinsics.areEqual(this.orderStatus, response.orderStatus) && Intrinsics.areEqual(this.orderAction, response.orderAction) && Intrinsics.areEqual(this.price, response.price) && Intrinsics.areEqual(this.volume, response.volume) && Intrinsics.areEqual(this.symbolName, response.symbolName) && Intrinsics.areEqual(this.userId, response.userId) && Intrinsics.areEqual(this.filledSize, response.filledSize) && Intrinsics.areEqual(this.stopPrice, response.stopPrice) && Intrinsics.areEqual(this.symbol, response.symbol) && Intrinsics.areEqual(this.isGreater, response.isGreater) && Intrinsics.areEqual(this.avgPrice, response.avgPrice) && Intrinsics.areEqual(this.total, response.total) && Intrinsics.areEqual(this.trades, response.trades) && Intrinsics.areEqual(this.fee, response.fee) && Intrinsics.areEqual(this.icbxFee, response.icbxFee))
                {
                    return true;
                }
            }
            // Reached when other is null, of another type, or differs in any one field.
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Starts from createdAt's hash and folds in each later field as result * 31 + hash, with
        // null counting 0, in the same field order as equals so that equal objects hash alike. For
        // example, with only icbxFee set to 5L every earlier step yields 0 and the result is 5;
        // larger values make the multiplications wrap around int, which Java arithmetic does
        // without error.
        int result = this.createdAt != null ? this.createdAt.hashCode() : 0;
        result = result * 31 + (this.updatedAt != null ? this.updatedAt.hashCode() : 0);
        result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
        result = result * 31 + (this.orderType != null ? this.orderType.hashCode() : 0);
        result = result * 31 + (this.orderStatus != null ? this.orderStatus.hashCode() : 0);
        result = result * 31 + (this.orderAction != null ? this.orderAction.hashCode() : 0);
        result = result * 31 + (this.price != null ? this.price.hashCode() : 0);
        result = result * 31 + (this.volume != null ? this.volume.hashCode() : 0);
        result = result * 31 + (this.symbolName != null ? this.symbolName.hashCode() : 0);
        result = result * 31 + (this.userId != null ? this.userId.hashCode() : 0);
        result = result * 31 + (this.filledSize != null ? this.filledSize.hashCode() : 0);
        result = result * 31 + (this.stopPrice != null ? this.stopPrice.hashCode() : 0);
        result = result * 31 + (this.symbol != null ? this.symbol.hashCode() : 0);
        result = result * 31 + (this.isGreater != null ? this.isGreater.hashCode() : 0);
        result = result * 31 + (this.avgPrice != null ? this.avgPrice.hashCode() : 0);
        result = result * 31 + (this.total != null ? this.total.hashCode() : 0);
        result = result * 31 + (this.trades != null ? this.trades.hashCode() : 0);
        result = result * 31 + (this.fee != null ? this.fee.hashCode() : 0);
        result = result * 31 + (this.icbxFee != null ? this.icbxFee.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // Prints all nineteen fields in constructor order, null ones as the word null and trades
        // through the list's own toString.
        return "GetOpenOrderResponse(createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", id=" + this.id + ", orderType=" + this.orderType + ", orderStatus=" + this.orderStatus + ", orderAction=" + this.orderAction + ", price=" + this.price + ", volume=" + this.volume + ", symbolName=" + this.symbolName + ", userId=" + this.userId + ", filledSize=" + this.filledSize + ", stopPrice=" + this.stopPrice + ", symbol=" + this.symbol + ", isGreater=" + this.isGreater + ", avgPrice=" + this.avgPrice + ", total=" + this.total + ", trades=" + this.trades + ", fee=" + this.fee + ", icbxFee=" + this.icbxFee + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Every nullable value is preceded by 1 when present and 0 when absent.
        Object value = this.createdAt;
        // One Object variable is reused for every field; a present Long writes the flag 1 and then
        // its eight-byte value, an absent one only the flag 0, so createdAt = 42 gives int 1 then
        // long 42, while null gives a lone 0.
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.updatedAt;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.id;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        // Strings go without a flag because Parcel.writeString encodes null itself, and readString
        // at the same position restores it.
        parcel.writeString(this.orderType);
        parcel.writeString(this.orderStatus);
        parcel.writeString(this.orderAction);
        value = this.price;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.volume;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        parcel.writeString(this.symbolName);
        parcel.writeString(this.userId);
        value = this.filledSize;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.stopPrice;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.symbol;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        // A present Boolean becomes two ints, the flag and then 1 or 0, so false writes 1, 0 and
        // null writes a single 0.
        value = this.isGreater;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean)value).booleanValue() ? 1 : 0);
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.avgPrice;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.total;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        // The list writes the flag, then its size, then each element's own parcel data in
        // iteration order; two trades give 1, 2 and then both elements, and an empty list gives 1,
        // 0 and reads back as an empty list rather than null. Elements must not be null, since
        // writeToParcel is called on each one.
        value = (Collection)this.trades;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeInt(((Collection)value).size());
            Iterator iterator = ((Iterable)value).iterator();
            while (iterator.hasNext())
            {
                value = iterator.next();
                ((TradeOrderModel)value).writeToParcel(parcel, 0);
            }
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.fee;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.icbxFee;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
            // Returns after the last field, so the trailing writeInt(0) runs only when icbxFee is
            // null.
            return;
        }
        parcel.writeInt(0);
    }

    @Expose
    @SerializedName("orderType")
    private String orderType;
    @Expose
    @SerializedName("orderStatus")
    private String orderStatus;
    @Expose
    @SerializedName("orderAction")
    private String orderAction;
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("volume")
    private Long volume;
    @Expose
    @SerializedName("symbolName")
    private String symbolName;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("filledSize")
    private Long filledSize;
    @Expose
    @SerializedName("stopPrice")
    private Long stopPrice;
    @Expose
    @SerializedName("symbol")
    private Long symbol;
    @Expose
    @SerializedName("isGreater")
    private Boolean isGreater;
    @Expose
    @SerializedName("avgPrice")
    private Long avgPrice;
    @Expose
    @SerializedName("total")
    private Long total;
    @Expose
    @SerializedName("trades")
    private List<TradeOrderModel> trades;
    @Expose
    @SerializedName("fee")
    private Long fee;
    @Expose
    @SerializedName("icbxFee")
    private Long icbxFee;
    /**
     * createdAt, updatedAt and id are declared last yet parceled first, since the parcel order
     * comes from writeToParcel, not from declaration order.
     */
    @Expose
    @SerializedName("createdAt")
    private Long createdAt;
    @Expose
    @SerializedName("updatedAt")
    private Long updatedAt;
    @Expose
    @SerializedName("id")
    private Long id;
    /**
     * Android looks up this public static CREATOR by reflection when unparceling a
     * GetOpenOrderResponse, so its name and modifiers must stay.
     */
    public static final Creator CREATOR = new ParcelCreator();

    public static final class ParcelCreator
            implements Parcelable.Creator
    {
        @Override
        public final Object[] newArray(int size)
        {
            // Returns an array of the requested size whose slots are all null, typed so callers
            // can cast it to GetOpenOrderResponse[].
            return new GetOpenOrderResponse[size];
        }

        @Override
        public final Object createFromParcel(Parcel in)
        {
            // Each boxed field consumes one flag int and then a long only when the flag is
            // nonzero; misreading one field shifts every later one, so this sequence must mirror
            // writeToParcel step for step.
            Long createdAt;
            if (in.readInt() != 0) {
                createdAt = in.readLong();
            } else {
                createdAt = null;
            }
            Long updatedAt;
            if (in.readInt() != 0) {
                updatedAt = in.readLong();
            } else {
                updatedAt = null;
            }
            Long id;
            if (in.readInt() != 0) {
                id = in.readLong();
            } else {
                id = null;
            }
            String orderType = in.readString();
            String orderStatus = in.readString();
            String orderAction = in.readString();
            Long price;
            if (in.readInt() != 0) {
                price = in.readLong();
            } else {
                price = null;
            }
            Long volume;
            if (in.readInt() != 0) {
                volume = in.readLong();
            } else {
                volume = null;
            }
            String symbolName = in.readString();
            String userId = in.readString();
            Long filledSize;
            if (in.readInt() != 0) {
                filledSize = in.readLong();
            } else {
                filledSize = null;
            }
            Long stopPrice;
            if (in.readInt() != 0) {
                stopPrice = in.readLong();
            } else {
                stopPrice = null;
            }
            Long symbol;
            if (in.readInt() != 0) {
                symbol = in.readLong();
            } else {
                symbol = null;
            }
            Boolean isGreater;
            if (in.readInt() != 0)
            {
                // A Boolean reads its flag and then a second int, where any nonzero value becomes
                // true and 0 becomes false.
                isGreater = Boolean.valueOf(in.readInt() != 0);
            }
            else
            {
                isGreater = null;
            }
            Long avgPrice;
            if (in.readInt() != 0) {
                avgPrice = in.readLong();
            } else {
                avgPrice = null;
            }
            Long total;
            if (in.readInt() != 0) {
                total = in.readLong();
            } else {
                total = null;
            }
            ArrayList<TradeOrderModel> trades;
            if (in.readInt() != 0)
            {
                // The size read here bounds the loop, which counts down to zero while
                // TradeOrderModel.CREATOR consumes each element's data; a count of 0 yields an
                // empty list, and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                int count = in.readInt();
                trades = new ArrayList<>(count);
                while (count != 0)
                {
                    trades.add((TradeOrderModel)TradeOrderModel.CREATOR.createFromParcel(in));
                    --count;
                }
            }
            else
            {
                trades = null;
            }
            Long fee;
            if (in.readInt() != 0) {
                fee = in.readLong();
            } else {
                fee = null;
            }
            Long icbxFee;
            if (in.readInt() != 0) {
                icbxFee = in.readLong();
            } else {
                icbxFee = null;
            }
            // Goes through the full constructor, so trades arrives as a fresh ArrayList owned by
            // the new object.
            return new GetOpenOrderResponse(createdAt, updatedAt, id, orderType, orderStatus, orderAction, price, volume, symbolName, userId, filledSize, stopPrice, symbol, isGreater, avgPrice, total, trades, fee, icbxFee);
        }
    }
}
