/*
 * Wraps one optional MessageAggTradeModel so it can be compared, printed and passed through an
 * Android Parcel. writeToParcel writes an int presence flag and then, only when data exists, the
 * model's own parcel form. MarketTradeEventCreator reads the flag and rebuilds the model through
 * MessageAggTradeModel.CREATOR, so the write and read sides must keep the same order. Equality and
 * hash depend on data alone.
 */
package com.lornevo.android.data.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornevo.android.data.market.MessageAggTradeModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class MarketTradeEvent implements Parcelable {

    public static final Parcelable.Creator CREATOR = new MarketTradeEventCreator();

    private MessageAggTradeModel data;

    public MarketTradeEvent() {
        this(null);
    }


    public MarketTradeEvent(MessageAggTradeModel data) {
        this.data = data;
    }

    // A set lowest bit of mask makes data fall back to null.
    public MarketTradeEvent(MessageAggTradeModel data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : data);
    }

    public MessageAggTradeModel getData() {
        return this.data;
    }


    public int describeContents() {
        return 0;
    }


    /**
     * Layout is 1 followed by the nested model, or a lone 0 when data is null, which lets the
     * reader skip the nested read.
     */
    public void writeToParcel(Parcel parcel, int i) {
        if (this.data != null) {
            parcel.writeInt(1);
            MessageAggTradeModel messageAggTradeModel = this.data;
            messageAggTradeModel.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }


    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MarketTradeEvent) {
                if (Intrinsics.areEqual(this.data, ((MarketTradeEvent) obj).data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    /**
     * Null data hashes to 0, matching equals, which treats two null-data events as equal.
     */
    public int hashCode() {
        return this.data != null ? this.data.hashCode() : 0;
    }


    public String toString() {
        return "MarketTradeEvent(data=" + this.data + ")";
    }

    public static final class MarketTradeEventCreator
            implements Creator {
        public Object createFromParcel(Parcel in) {
            return new MarketTradeEvent(in.readInt() != 0 ? (MessageAggTradeModel) MessageAggTradeModel.CREATOR.createFromParcel(in) : null);
        }


        public Object[] newArray(int i) {
            return new MarketTradeEvent[i];
        }
    }
}
