/*
 * Holds a trader's public profile, filled by Gson from the JSON keys named in the @SerializedName
 * annotations, and lets it cross Android component boundaries as a Parcelable. writeToParcel
 * writes the sixteen fields in a fixed order, and the Parcel constructor reads them back in that
 * same order, so the two must always be edited together. The nested creator is what the framework
 * calls to rebuild instances, and it delegates to the Parcel constructor. Fields are set only by
 * Gson or by that constructor; the class has getters and no setters.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TraderProfile implements Parcelable {

    /**
     * Shared creator that the Android framework looks up by the name CREATOR to rebuild profiles
     * from a Parcel; the null argument only selects the public marker constructor.
     */
    public static final TraderProfileCreator CREATOR = new TraderProfileCreator(null);

    @SerializedName("id")
    private String id;

    @SerializedName("trade_count")
    private Integer tradeCount;

    @SerializedName("ratings")
    private Double ratings;

    @SerializedName("trusted")
    private Integer trusted;

    @SerializedName("level")
    private Integer level;

    @SerializedName("user_code")
    private String userCode;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("currency")
    private Currency currency;

    @SerializedName("your_status_relationship")
    private UserTypeParcel yourStatusRelationship;

    @SerializedName("is_owner")
    private Boolean isOwner;

    @SerializedName("type_account")
    private String typeAccount;

    @SerializedName("advertisements")
    private List<Advertisement> advertisements;

    @SerializedName("is_online")
    private Boolean isOnline;

    @SerializedName("volume")
    private Double volume;

    @SerializedName("description")
    private String description;

    public final String getId() {
        return this.id;
    }

    public final Integer getTradeCount() {
        return this.tradeCount;
    }

    public final Double getRatings() {
        return this.ratings;
    }

    public final Integer getTrusted() {
        return this.trusted;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final String getUserCode() {
        return this.userCode;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final UserTypeParcel getYourStatusRelationship() {
        return this.yourStatusRelationship;
    }

    public final String getTypeAccount() {
        return this.typeAccount;
    }

    public final List<Advertisement> getAdvertisements() {
        return this.advertisements;
    }

    public final Boolean getIsOnline() {
        return this.isOnline;
    }

    public final Double getVolume() {
        return this.volume;
    }

    public final String getDescription() {
        return this.description;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Rejects a null parcel before any field is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        // Boxed numbers and booleans go through writeValue, which tags each value with its type so
        // that null can be stored; strings use writeString, which also accepts null.
        parcel.writeValue(this.tradeCount);
        parcel.writeValue(this.ratings);
        parcel.writeValue(this.trusted);
        parcel.writeValue(this.level);
        parcel.writeString(this.userCode);
        parcel.writeString(this.displayName);
        parcel.writeString(this.avatar);
        // The cast means Currency must implement Parcelable, or this line throws
        // ClassCastException at runtime.
        parcel.writeParcelable((Parcelable) this.currency, flags);
        parcel.writeParcelable((Parcelable) this.yourStatusRelationship, flags);
        parcel.writeValue(this.isOwner);
        parcel.writeString(this.typeAccount);
        // writeTypedList stores a null list as a marker length, and createTypedArrayList in the
        // constructor turns that marker back into null.
        parcel.writeTypedList(this.advertisements);
        parcel.writeValue(this.isOnline);
        parcel.writeValue(this.volume);
        parcel.writeString(this.description);
    }

    public TraderProfile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later field and corrupts the result.
     */
    public TraderProfile(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.id = parcel.readString();
        // readValue returns a plain Object; anything that is not an Integer, including a stored
        // null, becomes null instead of failing the cast. Example: a profile written with
        // tradeCount null comes back with tradeCount null.
        Object tradeCountValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(tradeCountValue instanceof Integer)) {
            tradeCountValue = null;
        }
        this.tradeCount = (Integer) tradeCountValue;
        Object ratingsValue = parcel.readValue(Double.TYPE.getClassLoader());
        if (!(ratingsValue instanceof Double)) {
            ratingsValue = null;
        }
        this.ratings = (Double) ratingsValue;
        Object trustedValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(trustedValue instanceof Integer)) {
            trustedValue = null;
        }
        this.trusted = (Integer) trustedValue;
        Object levelValue = parcel.readValue(Integer.TYPE.getClassLoader());
        // Same type guard as the fields above, written as a conditional expression.
        this.level = (Integer) (levelValue instanceof Integer ? levelValue : null);
        this.userCode = parcel.readString();
        this.displayName = parcel.readString();
        this.avatar = parcel.readString();
        // Each parcelable field is read with its own class's loader, so the framework can resolve
        // the concrete creator from the class name stored in the parcel.
        this.currency = (Currency) parcel.readParcelable(Currency.class.getClassLoader());
        this.yourStatusRelationship = (UserTypeParcel) parcel.readParcelable(UserTypeParcel.class.getClassLoader());
        Object isOwnerValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        if (!(isOwnerValue instanceof Boolean)) {
            isOwnerValue = null;
        }
        this.isOwner = (Boolean) isOwnerValue;
        this.typeAccount = parcel.readString();
        this.advertisements = parcel.createTypedArrayList(Advertisement.CREATOR);
        Object isOnlineValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        if (!(isOnlineValue instanceof Boolean)) {
            isOnlineValue = null;
        }
        this.isOnline = (Boolean) isOnlineValue;
        Object volumeValue = parcel.readValue(Double.TYPE.getClassLoader());
        this.volume = (Double) (volumeValue instanceof Double ? volumeValue : null);
        this.description = parcel.readString();
    }

    public static final class TraderProfileCreator implements Parcelable.Creator {
        private TraderProfileCreator() {
        }

        /**
         * Public entry point used by the CREATOR field; the marker argument is ignored and only
         * separates this signature from the private constructor.
         */
        public TraderProfileCreator(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rebuilds one profile by running the Parcel constructor, so the parcel must be positioned
         * at the start of data written by writeToParcel.
         */
        public final TraderProfile parse(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new TraderProfile(parcel);
        }

        /**
         * Returns an array of the given length with every slot null, for the framework to fill
         * when it reads arrays of profiles.
         */
        public final TraderProfile[] createArray(int size) {
            return new TraderProfile[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Framework callback; it forwards to parse so that both paths share one read routine.
            return parse(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }
    }
}
