/*
 * Holds four nullable fields: a timestamp, an event type, a user id and a GetOpenOrderResponse,
 * which Gson maps from the JSON keys E, e, userId and O. The same four fields also travel through
 * an Android Parcel. writeToParcel emits them in a fixed order, with int presence flags for the
 * Long and the nested order, and OpenOrderEventCreator consumes them in exactly that order. equals
 * and hashCode cover all four fields.
 */
package com.lornevo.android.data.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.response.GetOpenOrderResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class OpenOrderEvent implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OpenOrderEventCreator();

    @Expose
    @SerializedName("E")
    private Long time;

    @Expose
    @SerializedName("e")
    private String eventType;

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("O")
    private GetOpenOrderResponse order;

    public OpenOrderEvent() {
        this(null, null, null, null);
    }


    public OpenOrderEvent(Long time, String eventType, String userId, GetOpenOrderResponse order) {
        this.time = time;
        this.eventType = eventType;
        this.userId = userId;
        this.order = order;
    }

    // Each set bit of mask makes the matching argument fall back to null.
    public OpenOrderEvent(Long time, String eventType, String userId, GetOpenOrderResponse order, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : time, (mask & 2) != 0 ? null : eventType, (mask & 4) != 0 ? null : userId,
                (mask & 8) != 0 ? null : order);
    }

    public GetOpenOrderResponse getOrder() {
        return this.order;
    }


    public int describeContents() {
        return 0;
    }


    /**
     * Layout is a flag then a long for time, two strings (writeString accepts null), then a flag
     * and the nested order; a null time or order writes only its 0 flag.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (this.time != null) {
            parcel.writeInt(1);
            Long l = this.time;
            parcel.writeLong(l.longValue());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.eventType);
        parcel.writeString(this.userId);
        if (this.order != null) {
            parcel.writeInt(1);
            GetOpenOrderResponse dataGetOpenOrder = this.order;
            dataGetOpenOrder.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }


    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OpenOrderEvent) {
                OpenOrderEvent dataOpenOrder = (OpenOrderEvent) obj;
                // Intrinsics.areEqual treats two nulls as equal, so fields left null on both sides
                // still match.
                if (Intrinsics.areEqual(this.time, dataOpenOrder.time) && Intrinsics.areEqual(this.eventType, dataOpenOrder.eventType) && Intrinsics.areEqual(this.userId, dataOpenOrder.userId) && Intrinsics.areEqual(this.order, dataOpenOrder.order)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * Folds each field with the multiply-by-31 chain, counting null as 0: ((time*31 +
     * eventType)*31 + userId)*31 + order, so an event with all four fields null hashes to 0.
     */
    public int hashCode() {
        int i = 0;
        Long l = this.time;
        int hashCode = ((l != null ? l.hashCode() : 0) * 31) + (this.eventType != null ? this.eventType.hashCode() : 0);
        int hashCode2 = ((this.userId != null ? this.userId.hashCode() : 0) + (hashCode * 31)) * 31;
        GetOpenOrderResponse dataGetOpenOrder = this.order;
        if (dataGetOpenOrder != null) {
            i = dataGetOpenOrder.hashCode();
        }
        return hashCode2 + i;
    }


    public String toString() {
        return "DataOpenOrderEvent(time=" + this.time + ", eventType=" + this.eventType + ", userId=" + this.userId + ", order=" + this.order + ")";
    }

    public static final class OpenOrderEventCreator
            implements Creator {
        /**
         * Reads must mirror writeToParcel: a nonzero flag is followed by the long, then the two
         * strings, then a flag guarding the nested GetOpenOrderResponse.
         */
        public Object createFromParcel(Parcel in) {
            Long time = null;
            String eventType = null;
            String userId = null;
            GetOpenOrderResponse dataGetOpenOrder = null;
            if (in.readInt() != 0) {
                time = in.readLong();
            } else {
                time = null;
            }
            eventType = in.readString();
            userId = in.readString();
            // A 0 flag leaves the order null without touching the nested creator.
            if (in.readInt() != 0) {
                dataGetOpenOrder = (GetOpenOrderResponse) GetOpenOrderResponse.CREATOR.createFromParcel(in);
            }
            return new OpenOrderEvent(time, eventType, userId, dataGetOpenOrder);
        }


        public Object[] newArray(int i) {
            return new OpenOrderEvent[i];
        }
    }
}
