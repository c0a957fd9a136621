/*
 * Describes a currency, with its id, name, code, symbol and rounding value, as read by Gson
 * through serialized names, along with a parcel form for passing between components. The enabled
 * flag exists only in memory and in the parcel. The Parcel constructor reads the four strings, the
 * boxed rounding value and then one byte, in exactly the order writeToParcel writes them.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Currency implements Parcelable {
    /**
     * Android looks up this static field to unparcel a Currency. The creator delegates to the
     * Parcel constructor.
     */
    public static final CurrencyCreator CREATOR = new CurrencyCreator();
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("round_to")
    private Integer roundTo;
    @Expose(serialize = false, deserialize = false)
    private boolean enabled;

    public static final class CurrencyCreator implements Parcelable.Creator {
        private CurrencyCreator() {
        }

        public Currency createCurrency(Parcel parcel) {
            return new Currency(parcel);
        }

        public Currency[] newCurrencyArray(int i) {
            return new Currency[i];
        }

        public CurrencyCreator(DefaultConstructorMarker marker) {
            this();
        }

        public final Object createFromParcel(Parcel parcel) {
            return createCurrency(parcel);
        }

        public final Object[] newArray(int size) {
            return newCurrencyArray(size);
        }
    }

    public Currency(Parcel parcel) {
        this();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.code = parcel.readString();
        this.symbol = parcel.readString();
        // readValue reads the type tag that writeValue stored before the value, so a null roundTo
        // round-trips as null. Any result that is not an Integer also becomes null.
        Object roundToValue = parcel.readValue(Integer.TYPE.getClassLoader());
        this.roundTo = roundToValue instanceof Integer ? (Integer) roundToValue : null;
        boolean readEnabled = true;
        // A 0 byte means disabled, and any other byte means enabled.
        if (parcel.readByte() == (byte) 0) {
            readEnabled = false;
        }
        this.enabled = readEnabled;
    }

    public Currency() {
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final Integer getRoundTo() {
        return this.roundTo;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.symbol);
        // writeValue writes a type tag and then the value, which lets a null roundTo be stored
        // without a separate presence flag.
        parcel.writeValue(this.roundTo);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
    }
}
