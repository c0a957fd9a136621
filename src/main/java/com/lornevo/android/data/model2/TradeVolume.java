/*
 * Holds one trading volume entry that Gson fills from JSON and that Android can carry inside a
 * Parcel. writeToParcel writes type, volume, trade count, account and relationship in that order.
 * The Parcel constructor reads them back in the same order, so the two must change together.
 * CREATOR is the entry point Android uses to rebuild instances, and it hands each Parcel to that
 * constructor.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TradeVolume implements Parcelable {

    @Expose
    @SerializedName(value = "type")
    private String type;

    @Expose
    @SerializedName(value = "volume")
    private String volume;

    @Expose
    @SerializedName(value = "trade_count")
    private Integer tradeCount;

    @Expose
    @SerializedName(value = "account")
    private TraderProfile account;

    @Expose
    @SerializedName(value = "your_status_relationship")
    private UserTypeParcel yourStatusRelationship;

    /**
     * Android finds this static field by name when rebuilding instances; the null marker argument
     * only selects the public creator constructor.
     */
    public static final TradeVolume.TradeVolumeCreator CREATOR = new TradeVolume.TradeVolumeCreator((DefaultConstructorMarker) null);

    public TradeVolume() {}

    public TradeVolume(Parcel parcel) {
        this();
        this.type = parcel.readString();
        this.volume = parcel.readString();
        // writeValue stores a type tag with the Integer, so a null count comes back as null; the
        // instanceof check turns any other decoded type into null rather than failing the cast.
        Object value = parcel.readValue(Integer.TYPE.getClassLoader());
        this.tradeCount = (Integer)(value instanceof Integer ? value : null);
        // writeParcelable recorded the nested class name, so these reads rebuild each nested
        // object through its own creator, and a null written there reads back as null.
        this.account = (TraderProfile)parcel.readParcelable(TraderProfile.class.getClassLoader());
        this.yourStatusRelationship = (UserTypeParcel)parcel.readParcelable(UserTypeParcel.class.getClassLoader());
    }

    public final String getVolume() {
        return this.volume;
    }

    public final Integer getTradeCount() {
        return this.tradeCount;
    }

    public final TraderProfile getAccount() {
        return this.account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.volume);
        parcel.writeValue(this.tradeCount);
        parcel.writeParcelable((Parcelable)this.account, flags);
        parcel.writeParcelable((Parcelable)this.yourStatusRelationship, flags);
    }

    public static final class TradeVolumeCreator implements Creator {
        private TradeVolumeCreator() {
        }

        public TradeVolumeCreator(DefaultConstructorMarker marker) {
            this();
        }

        public final TradeVolume parseParcel(Parcel parcel) {
            return new TradeVolume(parcel);
        }

        public final TradeVolume[] createArray(int size) {
            return new TradeVolume[size];
        }

        @Override
        public final Object createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return this.createArray(size);
        }
    }
}
