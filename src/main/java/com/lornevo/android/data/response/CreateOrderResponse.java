/*
 * Carries an order record from JSON, with id, price, symbol and volume as nullable longs and
 * action, status, type and user id as strings, mapped through Gson annotations and passed between
 * Android components as a Parcelable. No getters are declared, so the values are reached only
 * through equals, hashCode, toString and the parcel round trip. writeToParcel and the nested
 * creator share one fixed field order, id, action, price, status, symbol, type, volume, userId,
 * and must change together.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderResponse implements Parcelable {
    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("action")
    @Expose
    private String action;

    @SerializedName("price")
    @Expose
    private Long price;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Typed Long, so the JSON value under symbol has to be a number or null, not a string.
     */
    @SerializedName("symbol")
    @Expose
    private Long symbol;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("volume")
    @Expose
    private Long volume;

    @SerializedName("userId")
    @Expose
    private String userId;

    public static final Creator CREATOR = new CreateOrderResponseCreator();

    /**
     * Mask 255 has all eight low bits set (1+2+4+...+128), so the default-argument constructor
     * nulls every argument and every field starts null.
     */
    public CreateOrderResponse() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public CreateOrderResponse(Long id, String action, Long price, String status, Long symbol, String type, Long volume, String userId) {
        this.id = id;
        this.action = action;
        this.price = price;
        this.status = status;
        this.symbol = symbol;
        this.type = type;
        this.volume = volume;
        this.userId = userId;
    }

    // Default-argument constructor: each set bit in i replaces the matching argument with null.
    public CreateOrderResponse(Long l, String str, Long l2, String str2, Long l3, String str3, Long l4, String str4, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? (Long) null : l, (i & 2) != 0 ? (String) null : str, (i & 4) != 0 ? (Long) null : l2, (i & 8) != 0 ? (String) null : str2, (i & 16) != 0 ? (Long) null : l3, (i & 32) != 0 ? (String) null : str3, (i & 64) != 0 ? (Long) null : l4, (i & 128) != 0 ? (String) null : str4);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns true for the same instance; for another CreateOrderResponse it compares all eight
     * fields with null-safe equality and stops at the first mismatch; any other type, including
     * null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CreateOrderResponse) {
                CreateOrderResponse other = (CreateOrderResponse) obj;
                if (!Intrinsics.areEqual(this.id, other.id) || !Intrinsics.areEqual((Object) this.action, (Object) other.action) || !Intrinsics.areEqual(this.price, other.price) || !Intrinsics.areEqual((Object) this.status, (Object) other.status) || !Intrinsics.areEqual(this.symbol, other.symbol) || !Intrinsics.areEqual((Object) this.type, (Object) other.type) || !Intrinsics.areEqual(this.volume, other.volume) || !Intrinsics.areEqual((Object) this.userId, (Object) other.userId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the fields in declaration order as h = h*31 + fieldHash, with null as 0; with only
     * price set to 2 and everything else null, the result is 2*31^5 = 57,258,302.
     */
    @Override
    public int hashCode() {
        Long l = this.id;
        int i = 0;
        int hashCode = (l != null ? l.hashCode() : 0) * 31;
        String str = this.action;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Long l2 = this.price;
        int hashCode3 = (hashCode2 + (l2 != null ? l2.hashCode() : 0)) * 31;
        String str2 = this.status;
        int hashCode4 = (hashCode3 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Long l3 = this.symbol;
        int hashCode5 = (hashCode4 + (l3 != null ? l3.hashCode() : 0)) * 31;
        String str3 = this.type;
        int hashCode6 = (hashCode5 + (str3 != null ? str3.hashCode() : 0)) * 31;
        Long l4 = this.volume;
        int hashCode7 = (hashCode6 + (l4 != null ? l4.hashCode() : 0)) * 31;
        String str4 = this.userId;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode7 + i;
    }

    @Override
    public String toString() {
        return "CreateOrderResponse(id=" + this.id + ", action=" + this.action + ", price=" + this.price + ", status=" + this.status + ", symbol=" + this.symbol + ", type=" + this.type + ", volume=" + this.volume + ", userId=" + this.userId + ")";
    }

    /**
     * Ignores the flags argument. Each Long goes out as a presence int, 1 followed by the long or
     * 0 alone, while strings go through writeString, which also carries null.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Long l = this.id;
        if (l != null) {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.action);
        Long l2 = this.price;
        if (l2 != null) {
            parcel.writeInt(1);
            parcel.writeLong(l2.longValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.status);
        Long l3 = this.symbol;
        if (l3 != null) {
            parcel.writeInt(1);
            parcel.writeLong(l3.longValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.type);
        Long l4 = this.volume;
        if (l4 != null) {
            parcel.writeInt(1);
            parcel.writeLong(l4.longValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.userId);
    }

    public static final class CreateOrderResponseCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Reads back in write order; a zero presence int leaves the Long null and consumes no
            // long, so the next read lines up with the following string.
            Long l = null;
            if (parcel.readInt() != 0) {
                l = Long.valueOf(parcel.readLong());
            }
            String readString = parcel.readString();
            Long l2 = null;
            if (parcel.readInt() != 0) {
                l2 = Long.valueOf(parcel.readLong());
            }
            String readString2 = parcel.readString();
            Long l3 = null;
            if (parcel.readInt() != 0) {
                l3 = Long.valueOf(parcel.readLong());
            }
            String readString3 = parcel.readString();
            Long l4 = null;
            if (parcel.readInt() != 0) {
                l4 = Long.valueOf(parcel.readLong());
            }
            // userId is read last, as the final argument, after the preceding reads have run,
            // matching its last place in writeToParcel.
            return new CreateOrderResponse(l, readString, l2, readString2, l3, readString3, l4, parcel.readString());
        }

        /**
         * Supplies a typed array of the requested length for Parcelable array reads.
         */
        @Override
        public Object[] newArray(int i) {
            return new CreateOrderResponse[i];
        }
    }
}
