/*
 * Carries the eight parameters of an order (user, symbol, type, volume, price, stop price, action
 * and the isGreater flag) as a value object. Gson maps the fields to camelCase JSON keys, while
 * writeToParcel and OrderRequestCreator encode them for Android parcels. Each nullable number or
 * Boolean is parceled as an int presence flag followed by the value, and the creator reads them
 * back in the same sequence. equals and hashCode cover all eight fields, so two requests with
 * equal contents compare equal and hash alike.
 */
package com.lornevo.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrderRequest implements Parcelable {


    /**
     * Accepts any mix of nulls; no argument is checked.
     */
    public OrderRequest(
            String userId,
            String symbolName,
            String orderType,
            Long volume,
            Long price,
            Long stopPrice,
            String orderAction,
            Boolean isGreater) {

        this.userId = userId;
        this.symbolName = symbolName;
        this.orderType = orderType;
        this.volume = volume;
        this.price = price;
        this.stopPrice = stopPrice;
        this.orderAction = orderAction;
        this.isGreater = isGreater;
    }

    /**
     * Delegates with eight nulls, so every field starts unset.
     */
    public OrderRequest() {
        this(null, null, null, null, null, null, null, null);
    }

    public final void setOrderType(String str) {

        orderType = str;
    }

    public final Long getStopPrice() {

        return stopPrice;
    }

    public final void setVolume(Long value) {

        volume = value;
    }

    public final void setUserId(String str) {

        userId = str;
    }

    public final void setPrice(Long value) {

        price = value;
    }

    public final void setSymbolName(String str) {

        symbolName = str;
    }

    public final void setStopPrice(Long value) {

        stopPrice = value;
    }

    public final void setOrderAction(String str) {

        orderAction = str;
    }

    public final void setGreater(Boolean bool) {

        isGreater = bool;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public boolean equals(Object o) {

        // The same reference returns true at once; otherwise o must be an OrderRequest whose eight
        // fields all match, compared null-safely by Intrinsics.areEqual.
        if (this != o) {

            if (o instanceof OrderRequest) {

                OrderRequest other = (OrderRequest) o;
                if (Intrinsics.areEqual(userId, other.userId)
                        && Intrinsics.areEqual(symbolName, other.symbolName)
                        && Intrinsics.areEqual(orderType, other.orderType)
                        && Intrinsics.areEqual(volume, other.volume)
                        && Intrinsics.areEqual(price, other.price)
                        && Intrinsics.areEqual(stopPrice, other.stopPrice)
                        && Intrinsics.areEqual(orderAction, other.orderAction)
                        && Intrinsics.areEqual(isGreater, other.isGreater)) {

                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Folds in each field's hash and multiplies by 31 before adding the next one, with null
        // counting as 0. Example: if every field is null except isGreater = true, each step stays
        // 0, and the result is 0 + Boolean.TRUE.hashCode() = 1231.
        int result = (userId != null ? userId.hashCode() : 0) * 31;
        result = (result + (symbolName != null ? symbolName.hashCode() : 0)) * 31;
        result = (result + (orderType != null ? orderType.hashCode() : 0)) * 31;
        result = (result + (volume != null ? volume.hashCode() : 0)) * 31;
        result = (result + (price != null ? price.hashCode() : 0)) * 31;
        result = (result + (stopPrice != null ? stopPrice.hashCode() : 0)) * 31;
        result = (result + (orderAction != null ? orderAction.hashCode() : 0)) * 31;
        return result + (isGreater != null ? isGreater.hashCode() : 0);
    }

    @Override
    public String toString() {

        // The printed prefix is CreateOrderRequest and the symbol label is symbol, so log output
        // uses neither the class name nor the field name.
        return "CreateOrderRequest(userId=" + userId + ", symbol=" + symbolName + ", type=" + orderType
                + ", volume=" + volume + ", price=" + price + ", stopPrice=" + stopPrice
                + ", action=" + orderAction + ", isGreater=" + isGreater + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg) {

        parcel.writeString(userId);
        parcel.writeString(symbolName);
        parcel.writeString(orderType);
        // Nullable values are written as a presence flag followed by the value.
        Long volume = this.volume;
        if (volume == null) {

            parcel.writeInt(0);
        } else {

            parcel.writeInt(1);
            parcel.writeLong(volume);
        }
        Long price = this.price;
        if (price == null) {

            parcel.writeInt(0);
        } else {

            parcel.writeInt(1);
            parcel.writeLong(price);
        }
        Long stopPrice = this.stopPrice;
        if (stopPrice == null) {

            parcel.writeInt(0);
        } else {

            parcel.writeInt(1);
            parcel.writeLong(stopPrice);
        }
        parcel.writeString(orderAction);
        // When isGreater is present it takes two ints, the flag 1 and then 1 or 0 for the value.
        // For example, false is written as 1, 0, and null as a single 0.
        Boolean isGreater = this.isGreater;
        if (isGreater == null) {

            parcel.writeInt(0);
        } else {

            parcel.writeInt(1);
            parcel.writeInt(isGreater ? 1 : 0);
        }
    }

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("symbolName")
    private String symbolName;

    @Expose
    @SerializedName("orderType")
    private String orderType;

    @Expose
    @SerializedName("volume")
    private Long volume;

    @Expose
    @SerializedName("price")
    private Long price;

    @Expose
    @SerializedName("stopPrice")
    private Long stopPrice;

    @Expose
    @SerializedName("orderAction")
    private String orderAction;

    @Expose
    @SerializedName("isGreater")
    private Boolean isGreater;

    /**
     * Reads the parcel in writeToParcel's order. This depends on Java evaluating constructor
     * arguments left to right, so reordering the parameters would misread the stream.
     */
    public static final class OrderRequestCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {

            // Each ternary reads its presence int first and reads the value only when that int is
            // nonzero, matching the writer, which skips absent values. The last ternary boxes the
            // boolean or yields null.
            return new OrderRequest(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readInt() != 0 ? Long.valueOf(in.readLong()) : null,
                    in.readString(),
                    in.readInt() != 0 ? (in.readInt() != 0) : null);
        }

        @Override
        public Object[] newArray(int size) {

            return new OrderRequest[size];
        }
    }

    static {

        CREATOR = new OrderRequestCreator();
    }

    /**
     * Declared with the raw Creator type and assigned in the static block before any unparcelling
     * can use it.
     */
    public static final Creator CREATOR;

}
