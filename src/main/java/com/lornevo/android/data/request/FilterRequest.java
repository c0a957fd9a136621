/*
 * Describes a paged query bounded by from and to dates, which Gson sends as JSON and Android
 * passes between components as a Parcelable. The accessors only read or replace fields.
 * writeToParcel and the Parcel constructor handle the same eight fields in the same order, with
 * coinCode and type first. flag is the only primitive and defaults to true, while every other
 * field starts as null.
 */
package com.lornevo.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterRequest implements Parcelable {


    public final String getType() {

        return type;
    }

    public final void setType(String str) {

        type = str;
    }

    public final Integer getOffset() {

        return offset;
    }

    public final void setOffset(Integer integer) {

        offset = integer;
    }

    public final Long getFromDate() {

        return fromDate;
    }

    public final void setCoinCode(String str) {

        coinCode = str;
    }

    public final void setFromDate(Long l) {

        fromDate = l;
    }

    public final Long getToDate() {

        return toDate;
    }

    public final Integer getLimit() {

        return limit;
    }

    public final void setToDate(Long l) {

        toDate = l;
    }

    public final void setLimit(Integer integer) {

        limit = integer;
    }

    public final String getUserName() {

        return userName;
    }

    public final void setUserName(String str) {

        userName = str;
    }

    public final void setFlag(boolean z) {

        flag = z;
    }

    public FilterRequest() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; the instanceof checks turn a written null,
     * or a value of an unexpected type, into null.
     */
    public FilterRequest(Parcel parcel) {

        coinCode = parcel.readString();
        type = parcel.readString();
        Object rawOffset = parcel.readValue(Integer.TYPE.getClassLoader());
        offset = (Integer) (!(rawOffset instanceof Integer) ? null : rawOffset);
        Object rawLimit = parcel.readValue(Integer.TYPE.getClassLoader());
        limit = (Integer) (!(rawLimit instanceof Integer) ? null : rawLimit);
        Object rawFromDate = parcel.readValue(Long.TYPE.getClassLoader());
        fromDate = (Long) (!(rawFromDate instanceof Long) ? null : rawFromDate);
        Object rawToDate = parcel.readValue(Long.TYPE.getClassLoader());
        toDate = (Long) (!(rawToDate instanceof Long) ? null : rawToDate);
        userName = parcel.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        flag = parcel.readByte() != (byte) 0;
    }


    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg) {

        parcel.writeString(coinCode);
        parcel.writeString(type);
        parcel.writeValue(offset);
        parcel.writeValue(limit);
        parcel.writeValue(fromDate);
        parcel.writeValue(toDate);
        parcel.writeString(userName);
        parcel.writeByte((byte) (flag ? 1 : 0));
    }

    /**
     * Starts as true, so a request built with the no-argument constructor sends flag true unless
     * setFlag(false) is called; there is no getter.
     */
    @SerializedName("flag")
    private boolean flag = true;

    @SerializedName("coin_code")
    private String coinCode;

    @SerializedName("type")
    private String type;

    @SerializedName("offset")
    private Integer offset;

    @SerializedName("limit")
    private Integer limit;

    @SerializedName("from_date")
    private Long fromDate;

    @SerializedName("to_date")
    private Long toDate;

    @SerializedName("user_name")
    private String userName;

    /**
     * Same creator pattern as FilterParams: the overridden methods forward to the typed helpers.
     */
    public static final class FilterRequestCreator implements Creator {

        public FilterRequest createFromParcelable(Parcel parcel) {

            return new FilterRequest(parcel);
        }

        public FilterRequest[] newArrayOf(int size) {

            return new FilterRequest[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {

            return this.createFromParcelable(parcel);
        }

        @Override
        public Object[] newArray(int i) {

            return this.newArrayOf(i);
        }

        private FilterRequestCreator() {


        }

        public FilterRequestCreator(DefaultConstructorMarker marker) {

            this();
        }
    }

    /**
     * The Parcelable contract needs a public static CREATOR; here it is set inline rather than in
     * a static block.
     */
    public static final FilterRequestCreator CREATOR = new FilterRequestCreator((DefaultConstructorMarker) null);


}
