/*
 * Wraps a single MessageOrderModel for equality, printing and Parcel transport. writeToParcel
 * writes the model directly with no presence flag. OrderUpdateEventCreator reads it straight back
 * through MessageOrderModel.CREATOR, so both sides assume a model is present.
 */
package com.lornevo.android.data.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornevo.android.data.market.MessageOrderModel;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class OrderUpdateEvent implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OrderUpdateEventCreator();

    private final MessageOrderModel data;

    public OrderUpdateEvent(MessageOrderModel data) {
        this.data = data;
    }

    public final MessageOrderModel getData() {
        return this.data;
    }


    public int describeContents() {
        return 0;
    }


    /**
     * No null flag is written, so data must be non-null here; the model's own layout is the entire
     * parcel content of this event.
     */
    public void writeToParcel(Parcel parcel, int i) {
        this.data.writeToParcel(parcel, 0);
    }


    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrderUpdateEvent) {
                if (Intrinsics.areEqual(this.data, ((OrderUpdateEvent) obj).data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * hashCode still accepts null data and returns 0 for it.
     */
    public int hashCode() {
        return this.data != null ? this.data.hashCode() : 0;
    }


    public String toString() {
        return "OrderUpdateEvent(data=" + this.data + ")";
    }

    public static final class OrderUpdateEventCreator
            implements Creator {
        public Object createFromParcel(Parcel in) {
            return new OrderUpdateEvent((MessageOrderModel) MessageOrderModel.CREATOR.createFromParcel(in));
        }


        public Object[] newArray(int i) {
            return new OrderUpdateEvent[i];
        }
    }
}
