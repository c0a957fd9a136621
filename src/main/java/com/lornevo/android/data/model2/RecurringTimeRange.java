/*
 * Describes a time range that Gson maps from JSON and that Android can pass between components as
 * a Parcel: start and end date numbers, start and end time strings and a recurrence flag.
 * writeToParcel stores the five fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Setters change the four bounds; the
 * recurrence flag is filled only by Gson or by unparceling.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecurringTimeRange implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; the null
     * argument only selects the public creator constructor.
     */
    public final static RecurringTimeRangeCreator CREATOR = new RecurringTimeRange.RecurringTimeRangeCreator(null);

    @SerializedName(value = "from_date")
    @Expose
    private Integer fromDate;

    @SerializedName(value = "from_time")
    @Expose
    private String fromTime;

    @SerializedName(value = "to_date")
    @Expose
    private Integer toDate;

    @SerializedName(value = "to_time")
    @Expose
    private String toTime;

    @SerializedName(value = "recurrency")
    @Expose
    private Boolean recurrency;

    public RecurringTimeRange() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value into the wrong field.
     */
    public RecurringTimeRange(Parcel parcel) {
        this();
        Object obj = parcel.readValue(int.class.getClassLoader());
        // readValue returns Object; anything that is not an Integer, including a written null,
        // becomes null instead of failing the cast.
        if (!(obj instanceof Integer)) {
            obj = null;
        }
        fromDate = (Integer) obj;
        fromTime = parcel.readString();

        obj = parcel.readValue(int.class.getClassLoader());
        if (!(obj instanceof Integer)) {
            obj = null;
        }
        toDate = (Integer) obj;
        toTime = parcel.readString();

        obj = parcel.readValue(boolean.class.getClassLoader());
        if (!(obj instanceof Boolean)) {
            obj = null;
        }
        recurrency = (Boolean) obj;
    }

    public final void setFromDate(Integer num) {
        fromDate = num;
    }

    public final void setFromTime(String str) {
        fromTime = str;
    }

    public final void setToDate(Integer num) {
        toDate = num;
    }

    public final void setToTime(String str) {
        toTime = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(fromDate);
        parcel.writeString(fromTime);
        parcel.writeValue(toDate);
        parcel.writeString(toTime);
        parcel.writeValue(recurrency);
    }

    public static final class RecurringTimeRangeCreator implements Parcelable.Creator {
        private RecurringTimeRangeCreator() {
        }

        public RecurringTimeRange parseParcel(Parcel parcel) {
            return new RecurringTimeRange(parcel);
        }

        public RecurringTimeRange[] createArray(int size) {
            return new RecurringTimeRange[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        public RecurringTimeRangeCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
