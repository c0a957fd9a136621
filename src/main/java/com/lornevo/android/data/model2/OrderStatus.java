/*
 * Parcelable, Gson-mapped order status entry with a timestamp, status name, numeric code, status
 * id and previous status. writeToParcel writes the five fields in one order and the Parcel
 * constructor reads them back in that same order. It uses writeValue and readValue for the boxed
 * numbers so that null survives the trip. The CREATOR routes createFromParcel to fromParcel and
 * newArray to createArray.
 */
package com.lornevo.android.data.model2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OrderStatus implements Parcelable {
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;

    @SerializedName("status_name")
    @Expose
    private String statusName;

    @SerializedName("status_code")
    @Expose
    private Integer statusCode;

    @SerializedName("status_id")
    @Expose
    private String statusId;

    @SerializedName("old_status")
    @Expose
    private String oldStatus;

    /**
     * Starts from the empty constructor, then reads each value. A timestamp or status code that
     * does not come back as the expected boxed type is stored as null.
     */
    public OrderStatus(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Long.TYPE.getClassLoader() returns null because primitive classes have no loader. A
        // boxed Long is read without needing one.
        Object value = parcel.readValue(Long.TYPE.getClassLoader());
        if (!(value instanceof Long)) {
            value = null;
        }
        this.timestamp = (Long) value;
        this.statusName = parcel.readString();
        Object obj = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(obj instanceof Integer)) {
            obj = null;
        }
        this.statusCode = (Integer) obj;
        this.statusId = parcel.readString();
        this.oldStatus = parcel.readString();
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final String getOldStatus() {
        return this.oldStatus;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly. statusCode has no getter but
     * is still parcelled.
     */
    public final void writeToParcel(android.os.Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeValue(this.timestamp);
        parcel.writeString(this.statusName);
        parcel.writeValue(this.statusCode);
        parcel.writeString(this.statusId);
        parcel.writeString(this.oldStatus);
    }

    public static final OrderStatusCreator CREATOR = new OrderStatusCreator(null);

    public static final class OrderStatusCreator implements Parcelable.Creator {
        private OrderStatusCreator() {
        }

        public OrderStatusCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public OrderStatus fromParcel(android.os.Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new OrderStatus(parcel);
        }

        public OrderStatus[] createArray(int size) {
            return new OrderStatus[size];
        }

        public final Object createFromParcel(android.os.Parcel parcel) {
            return fromParcel(parcel);
        }

        public final Object[] newArray(int size) {
            return createArray(size);
        }
    }

    public OrderStatus() {
    }
}
