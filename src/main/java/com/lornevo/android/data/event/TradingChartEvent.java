/*
 * Wraps one MessageTradingModel so it can be compared, printed and sent through an Android Parcel.
 * The parcel holds nothing but the model's own layout: writeToParcel delegates to the model, and
 * TradingChartEventCreator reads it back through MessageTradingModel.CREATOR with no presence flag
 * in between.
 */
package com.lornevo.android.data.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornevo.android.data.market.MessageTradingModel;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unchecked")
public final class TradingChartEvent implements Parcelable {

    public static final Parcelable.Creator CREATOR = new TradingChartEventCreator();

    private final MessageTradingModel data;

    public TradingChartEvent(MessageTradingModel data) {
        this.data = data;
    }

    public final MessageTradingModel getData() {
        return this.data;
    }


    public int describeContents() {
        return 0;
    }


    /**
     * Requires non-null data, because no flag marks absence and the model is dereferenced
     * directly.
     */
    public void writeToParcel(Parcel parcel, int i) {
        this.data.writeToParcel(parcel, 0);
    }


    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TradingChartEvent) {
                if (Intrinsics.areEqual(this.data, ((TradingChartEvent) obj).data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    public int hashCode() {
        return this.data != null ? this.data.hashCode() : 0;
    }


    public String toString() {
        return "TradingChartEvent(data=" + this.data + ")";
    }

    public static final class TradingChartEventCreator
            implements Creator {
        /**
         * Reading must mirror the write side exactly, so any change to MessageTradingModel's
         * layout applies here unchanged.
         */
        public Object createFromParcel(Parcel in) {
            return new TradingChartEvent((MessageTradingModel) MessageTradingModel.CREATOR.createFromParcel(in));
        }


        public Object[] newArray(int i) {
            return new TradingChartEvent[i];
        }
    }
}
