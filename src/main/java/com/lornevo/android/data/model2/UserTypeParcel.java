/*
 * Holds a user code and a type string that Gson reads from JSON and that Android can send between
 * components as a Parcel. writeToParcel writes the code and then the type, and the Parcel
 * constructor, reached through CREATOR, reads them in that order. Only the type has a getter.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserTypeParcel implements Parcelable {

    /**
     * Android finds this static CREATOR by name; the null marker argument only reaches the public
     * constructor.
     */
    public static final UserTypeParcelCreator CREATOR = new UserTypeParcelCreator(null);
    @SerializedName(value = "user_code")
    @Expose
    private String userCode;

    @SerializedName(value = "type")
    @Expose
    private String type;

    public UserTypeParcel() {
    }
    public UserTypeParcel(Parcel parcel) {
        this();
        // The read order must match writeToParcel; swapping these reads would put the type into
        // userCode.
        userCode = parcel.readString();
        type = parcel.readString();
    }

    public final String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(userCode);
        parcel.writeString(type);
    }

    public static final class UserTypeParcelCreator implements android.os.Parcelable.Creator {
        private UserTypeParcelCreator() {
        }

        public UserTypeParcel parseParcel(Parcel parcel) {
            return new UserTypeParcel(parcel);
        }

        public UserTypeParcel[] createArray(int size) {
            return new UserTypeParcel[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public UserTypeParcelCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
