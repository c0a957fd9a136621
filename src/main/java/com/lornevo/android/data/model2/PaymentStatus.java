/*
 * Holds a status code and name, read by Gson from status_code and status_name and carried through
 * an Android Parcel. writeToParcel writes the code with writeValue and then the name. The Parcel
 * constructor, reached through PaymentStatusCreator, reads them back in that order.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("unchecked")
public final class PaymentStatus implements Parcelable {

    public static final PaymentStatusCreator CREATOR = new PaymentStatusCreator(null);

    @Expose
    @SerializedName("status_code")
    private Integer statusCode;

    @Expose
    @SerializedName("status_name")
    private String statusName;


    public PaymentStatus() {
    }


    public PaymentStatus(Parcel parcel) {
        this();
        // The type tag from writeValue lets a null code come back as null; any value that is not
        // an Integer also yields null.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.statusCode = readValue instanceof Integer ? (Integer) readValue : null;
        this.statusName = parcel.readString();
    }


    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.statusCode);
        parcel.writeString(this.statusName);
    }

    public static final class PaymentStatusCreator
            implements Creator {
        /**
         * With this constructor private, outside code builds the creator only through the marker
         * overload, as CREATOR does with null.
         */
        private PaymentStatusCreator() {
        }


        public PaymentStatusCreator(DefaultConstructorMarker marker) {
            this();
        }


        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }


        public Object[] newArray(int i) {
            return createArray(i);
        }


        public PaymentStatus create(Parcel parcel) {
            return new PaymentStatus(parcel);
        }


        public PaymentStatus[] createArray(int i) {
            return new PaymentStatus[i];
        }
    }
}
