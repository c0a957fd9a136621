/*
 * Holds a symbol id and a favourite flag as a value object that Gson can serialize and Android can
 * parcel. Both fields are nullable, and each is parceled as an int presence flag, then the value
 * when present; the creator reads them in the same order. equals and hashCode both compare the two
 * fields.
 */
package com.lornevo.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OrderUpdateRequest implements Parcelable {

    public OrderUpdateRequest(
            Integer symbolId,
            Boolean favourite) {

        this.symbolId = symbolId;
        this.favourite = favourite;
    }

    public OrderUpdateRequest() {
        this(null, null);
    }

    public static final class OrderUpdateRequestCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel in) {

            // Arguments are evaluated left to right, so symbolId's flag and value are read before
            // favourite's; an absent field uses up only its flag.
            return new OrderUpdateRequest(
                    in.readInt() != 0 ? in.readInt() : null,
                    in.readInt() != 0 ? (in.readInt() != 0) : null);
        }

        @Override
        public Object[] newArray(int size) {

            return new OrderUpdateRequest[size];
        }
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public boolean equals(Object o) {

        if (this != o) {

            if (o instanceof OrderUpdateRequest) {

                OrderUpdateRequest other = (OrderUpdateRequest) o;
                if (Intrinsics.areEqual(symbolId, other.symbolId)
                        && Intrinsics.areEqual(favourite, other.favourite)) {

                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Example: symbolId 5 and favourite true give 5 * 31 + 1231 = 1386; two nulls give 0.
        int result = (symbolId != null ? symbolId.hashCode() : 0) * 31;
        return result + (favourite != null ? favourite.hashCode() : 0);
    }

    @Override
    public String toString() {

        // The printed prefix is FavoriteCoinPairRequest, not the class name.
        return "FavoriteCoinPairRequest(symbolId=" + symbolId + ", favourite=" + favourite + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg) {

        Integer symbolId = this.symbolId;
        if (symbolId == null) {

            parcel.writeInt(0);
        } else {

            parcel.writeInt(1);
            parcel.writeInt(symbolId);
        }
        // favourite true is written as 1, 1; false as 1, 0; and null as a single 0.
        Boolean favourite = this.favourite;
        if (favourite == null) {

            parcel.writeInt(0);
        } else {

            parcel.writeInt(1);
            parcel.writeInt(favourite ? 1 : 0);
        }
    }

    @Expose
    @SerializedName("symbolId")
    private Integer symbolId;

    @Expose
    @SerializedName("favourite")
    private Boolean favourite;

    public static final Creator CREATOR = new OrderUpdateRequestCreator();


}
