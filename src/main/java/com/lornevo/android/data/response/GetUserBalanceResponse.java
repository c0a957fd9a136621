/*
 * Carries commission values, three permission flags, an update time and a list of balances, filled
 * by Gson from JSON and passed between Android components through a Parcel. writeToParcel and
 * ParcelCreator.createFromParcel agree on the order makerCommission, takerCommission,
 * buyerCommission, sellerCommission, updateTime, canTrade, canWithdraw, canDeposit, balances,
 * which is the constructor's order rather than the declaration order. Nullable values carry a
 * presence flag, and each balance is written and read by ExchangeBalanceModel's own parcel code.
 * Only the balances list has a getter, while equals, hashCode and toString cover all nine fields.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetUserBalanceResponse
        implements Parcelable
{
    /**
     * updateTime is declared first but comes fifth, after the four commissions, in the
     * constructor, the parcel and equals.
     */
    @Expose
    @SerializedName("updateTime")
    private Long updateTime;
    @Expose
    @SerializedName("makerCommission")
    private Long makerCommission;
    @Expose
    @SerializedName("takerCommission")
    private Long takerCommission;
    @Expose
    @SerializedName("buyerCommission")
    private Long buyerCommission;
    @Expose
    @SerializedName("sellerCommission")
    private Long sellerCommission;
    @Expose
    @SerializedName("canTrade")
    private Boolean canTrade;
    @Expose
    @SerializedName("canWithdraw")
    private Boolean canWithdraw;
    @Expose
    @SerializedName("canDeposit")
    private Boolean canDeposit;
    /**
     * Gson fills this list from the balances array; it stays null when the key is missing.
     */
    @Expose
    @SerializedName("balances")
    private List<ExchangeBalanceModel> balances;
    /**
     * Android looks up this public static CREATOR by reflection to rebuild the object, so its name
     * and modifiers must stay.
     */
    public static final Creator CREATOR = new ParcelCreator();

    /**
     * Returns the stored list itself, shared with this object and possibly null.
     */
    public final List<ExchangeBalanceModel> getBalances()
    {
        return this.balances;
    }

    /**
     * Assigns every argument as given; the mask constructor, the no-argument constructor and
     * createFromParcel all end here, and the balances list is kept by reference.
     */
    public GetUserBalanceResponse(Long makerCommission, Long takerCommission, Long buyerCommission, Long sellerCommission, Long updateTime, Boolean canTrade, Boolean canWithdraw, Boolean canDeposit, List<ExchangeBalanceModel> balances)
    {
        this.makerCommission = makerCommission;
        this.takerCommission = takerCommission;
        this.buyerCommission = buyerCommission;
        this.sellerCommission = sellerCommission;
        this.updateTime = updateTime;
        this.canTrade = canTrade;
        this.canWithdraw = canWithdraw;
        this.canDeposit = canDeposit;

        this.balances = balances;
    }

    // Each set bit of mask replaces the matching argument with null.
    public GetUserBalanceResponse(Long makerCommission, Long takerCommission, Long buyerCommission, Long sellerCommission, Long updateTime, Boolean canTrade, Boolean canWithdraw, Boolean canDeposit, List balances, int mask, DefaultConstructorMarker marker)
    {
        // Bits run in parameter order from 0x1 for makerCommission to 0x100 for balances; mask
        // 0x21, for example, nulls makerCommission and canTrade and keeps the rest.
        this((mask & 0x1) != 0 ? (Long)null : makerCommission,
                (mask & 0x2) != 0 ? (Long)null : takerCommission,
                (mask & 0x4) != 0 ? (Long)null : buyerCommission,
                (mask & 0x8) != 0 ? (Long)null : sellerCommission,
                (mask & 0x10) != 0 ? (Long)null : updateTime,
                (mask & 0x20) != 0 ? (Boolean)null : canTrade,
                (mask & 0x40) != 0 ? (Boolean)null : canWithdraw,
                (mask & 0x80) != 0 ? (Boolean)null : canDeposit,
                (mask & 0x100) != 0 ? (List)null : balances);
    }

    public GetUserBalanceResponse()
    {
        // 511 is 0x1FF, the nine low bits, so every field starts null before Gson sets the JSON
        // values directly into the fields.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object other)
    {
        // Identity short-cuts to true; otherwise null or another type fails the instanceof test,
        // and each field is compared with the null-safe Intrinsics.areEqual, balances element by
        // element through List.equals.
        if (this != other)
        {
            if (other instanceof GetUserBalanceResponse)
            {
                GetUserBalanceResponse response = (GetUserBalanceResponse)other;
                if (Intrinsics.areEqual(this.makerCommission, response.makerCommission) && Intrinsics.areEqual(this.takerCommission, response.takerCommission) && Intrinsics.areEqual(this.buyerCommission, response.buyerCommission) && Intrinsics.areEqual(this.sellerCommission, response.sellerCommission) && Intrinsics.areEqual(this.updateTime, response.updateTime) && Intrinsics.areEqual(this.canTrade, response.canTrade) && Intrinsics.areEqual(this.canWithdraw, response.canWithdraw) && Intrinsics.areEqual(this.canDeposit, response.canDeposit) && Intrinsics.areEqual(this.balances, response.balances))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds the fields in equals order as result * 31 + hash, with null adding 0; with only
        // balances set to an empty list the result is 1, the empty list's hash.
        int result = this.makerCommission != null ? this.makerCommission.hashCode() : 0;
        result = result * 31 + (this.takerCommission != null ? this.takerCommission.hashCode() : 0);
        result = result * 31 + (this.buyerCommission != null ? this.buyerCommission.hashCode() : 0);
        result = result * 31 + (this.sellerCommission != null ? this.sellerCommission.hashCode() : 0);
        result = result * 31 + (this.updateTime != null ? this.updateTime.hashCode() : 0);
        result = result * 31 + (this.canTrade != null ? this.canTrade.hashCode() : 0);
        result = result * 31 + (this.canWithdraw != null ? this.canWithdraw.hashCode() : 0);
        result = result * 31 + (this.canDeposit != null ? this.canDeposit.hashCode() : 0);
        result = result * 31 + (this.balances != null ? this.balances.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // Lists all nine fields in constructor order; null values print as null.
        return "GetUserBalanceResponse(makerCommission=" + this.makerCommission + ", takerCommission=" + this.takerCommission + ", buyerCommission=" + this.buyerCommission + ", sellerCommission=" + this.sellerCommission + ", updateTime=" + this.updateTime + ", canTrade=" + this.canTrade + ", canWithdraw=" + this.canWithdraw + ", canDeposit=" + this.canDeposit + ", balances=" + this.balances + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Every nullable value is preceded by 1 when present and 0 when absent.
        Object value = this.makerCommission;
        // A present Long writes flag 1 and then its value, an absent one only 0; updateTime = 7
        // writes 1 then 7, while null writes 0.
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.takerCommission;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.buyerCommission;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.sellerCommission;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.updateTime;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeLong(((Long)value).longValue());
        }
        else
        {
            parcel.writeInt(0);
        }
        // Each of the three Boolean flags writes presence and then 1 or 0, so canTrade = false
        // gives 1, 0 and null gives a single 0.
        value = this.canTrade;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean)value).booleanValue() ? 1 : 0);
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.canWithdraw;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean)value).booleanValue() ? 1 : 0);
        }
        else
        {
            parcel.writeInt(0);
        }
        value = this.canDeposit;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeInt(((Boolean)value).booleanValue() ? 1 : 0);
        }
        else
        {
            parcel.writeInt(0);
        }
        // Writes flag 1, the size and then each ExchangeBalanceModel in iteration order, so
        // elements must not be null; an empty list writes 1, 0 and comes back as an empty list.
        value = (Collection)this.balances;
        if (value != null)
        {
            parcel.writeInt(1);
            parcel.writeInt(((Collection)value).size());
            Iterator iterator = ((Iterable)value).iterator();
            while (iterator.hasNext())
            {
                value = iterator.next();
                ((ExchangeBalanceModel)value).writeToParcel(parcel, 0);
            }
        }
        else
        {
            parcel.writeInt(0);
        }
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; any change to one side must
     * be made on the other.
     */
    public static final class ParcelCreator
            implements Parcelable.Creator
    {
        @Override
        public final Object[] newArray(int size)
        {
            // Returns an array of nulls of the requested length.
            return new GetUserBalanceResponse[size];
        }

        @Override
        public final Object createFromParcel(Parcel in)
        {
            // Each boxed Long reads a flag and then a long only when the flag is nonzero,
            // mirroring writeToParcel one step at a time.
            Long makerCommission;
            if (in.readInt() != 0) {
                makerCommission = in.readLong();
            } else {
                makerCommission = null;
            }
            Long takerCommission;
            if (in.readInt() != 0) {
                takerCommission = in.readLong();
            } else {
                takerCommission = null;
            }
            Long buyerCommission;
            if (in.readInt() != 0) {
                buyerCommission = in.readLong();
            } else {
                buyerCommission = null;
            }
            Long sellerCommission;
            if (in.readInt() != 0) {
                sellerCommission = in.readLong();
            } else {
                sellerCommission = null;
            }
            Long updateTime;
            if (in.readInt() != 0) {
                updateTime = in.readLong();
            } else {
                updateTime = null;
            }
            Boolean canTrade;
            if (in.readInt() != 0) {
                // The second int decides the value: any nonzero value becomes true, 0 becomes
                // false.
                canTrade = Boolean.valueOf(in.readInt() != 0);
            } else {
                canTrade = null;
            }
            Boolean canWithdraw;
            if (in.readInt() != 0) {
                canWithdraw = Boolean.valueOf(in.readInt() != 0);
            } else {
                canWithdraw = null;
            }
            Boolean canDeposit;
            if (in.readInt() != 0) {
                canDeposit = Boolean.valueOf(in.readInt() != 0);
            } else {
                canDeposit = null;
            }
            // Starts as null, so a zero flag leaves balances null, matching a null list on the
            // writing side.
            ArrayList<ExchangeBalanceModel> balances = null;
            if (in.readInt() != 0)
            {
                // The loop counts down from the stored size, letting ExchangeBalanceModel.CREATOR
                // consume each element's data; a negative size makes the ArrayList constructor
                // throw IllegalArgumentException.
                int count = in.readInt();
                balances = new ArrayList<>(count);
                while (count != 0)
                {
                    balances.add((ExchangeBalanceModel) ExchangeBalanceModel.CREATOR.createFromParcel(in));
                    count--;
                }
            }
            // Arguments follow the constructor's order, which matches the read order, not the
            // field declaration order.
            return new GetUserBalanceResponse(makerCommission, takerCommission, buyerCommission, sellerCommission, updateTime, canTrade, canWithdraw, canDeposit, balances);
        }
    }
}
