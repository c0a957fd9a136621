/*
 * Holds a user's rating, total trading volume and transaction count; Gson deserializes it and
 * Android components carry it as a Parcelable. writeToParcel writes the three boxed values with
 * writeValue, and the Parcel constructor reads them back in the same order, so null fields survive
 * the round trip. RatingStatsCreator is the CREATOR Android uses to rebuild instances.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserRatingStats implements Parcelable {
    @Expose
    @SerializedName("nRating")
    private Double rating;
    @Expose
    @SerializedName("nTotalVolume")
    private Double totalVolume;
    @Expose
    @SerializedName("nTransaction")
    private Integer transactionCount;

    /**
     * Its raw Creator methods forward to the typed parse and createArray helpers, where the
     * objects are actually built.
     */
    public static final class RatingStatsCreator implements Creator {
        private RatingStatsCreator() {
        }

        public RatingStatsCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return parse(parcel);
        }

        public UserRatingStats parse(Parcel parcel) {
            return new UserRatingStats(parcel);
        }

        public UserRatingStats[] createArray(int i) {
            return new UserRatingStats[i];
        }
    }

    /**
     * Built through the marker constructor, which ignores its null argument and delegates to the
     * private one.
     */
    public static final RatingStatsCreator CREATOR = new RatingStatsCreator(null);

    public UserRatingStats() {
    }

    public UserRatingStats(Parcel parcel) {
        this();
        // Any value not of the expected boxed type becomes null rather than being cast. Reads go
        // rating, total volume, count, which matches writeToParcel.
        Object readValue = parcel.readValue(Double.TYPE.getClassLoader());
        if (!(readValue instanceof Double)) {
            readValue = null;
        }
        this.rating = (Double) readValue;
        readValue = parcel.readValue(Double.TYPE.getClassLoader());
        if (!(readValue instanceof Double)) {
            readValue = null;
        }
        this.totalVolume = (Double) readValue;
        readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(readValue instanceof Integer)) {
            readValue = null;
        }
        this.transactionCount = (Integer) readValue;
    }

    public final Double getTotalVolume() {
        return this.totalVolume;
    }

    public final Integer getTransactionCount() {
        return this.transactionCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the constructor's read order; changing one side without the other assigns every
     * later value to the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.rating);
        parcel.writeValue(this.totalVolume);
        parcel.writeValue(this.transactionCount);
    }
}
