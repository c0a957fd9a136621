/*
 * Describes a country, with its name, code, id, phone code, accepted payment methods and currency,
 * as read by Gson and passed between components as a Parcelable. The extra enabled flag is kept
 * only in memory and in the parcel, not in JSON. The parcel constructor reads the fields in the
 * same order writeToParcel writes them, with enabled stored last as a single byte. CountryCreator
 * simply forwards to that constructor.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Country implements Parcelable {
    /**
     * Android looks up this static field to unparcel a Country. The creator delegates to the
     * Parcel constructor.
     */
    public static final CountryCreator CREATOR = new CountryCreator();
    @Expose
    @SerializedName("name")
    private String name;
    @Expose(serialize = false, deserialize = false)
    private boolean enabled;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("phone_code")
    private String phoneCode;
    @Expose
    @SerializedName("payment_method")
    private List<PaymentMethod> paymentMethods;
    @Expose
    @SerializedName("currency")
    private Currency currency;

    public static final class CountryCreator implements Parcelable.Creator {
        private CountryCreator() {
        }

        public Country createCountry(Parcel parcel) {
            return new Country(parcel);
        }

        public Country[] newCountryArray(int i) {
            return new Country[i];
        }

        public CountryCreator(DefaultConstructorMarker marker) {
            this();
        }

        public final Object createFromParcel(Parcel parcel) {
            return createCountry(parcel);
        }

        public final Object[] newArray(int size) {
            return newCountryArray(size);
        }
    }

    /**
     * Order matters: name, code, id, phone code, payment list, currency and then the enabled byte,
     * mirroring writeToParcel. Any change here must be made there too.
     */
    public Country(Parcel parcel) {
        this();
        this.name = parcel.readString();
        this.code = parcel.readString();
        this.id = parcel.readString();
        this.phoneCode = parcel.readString();
        // The typed list written by writeTypedList is rebuilt element by element with
        // PaymentMethod.CREATOR.
        this.paymentMethods = parcel.createTypedArrayList(PaymentMethod.CREATOR);
        // The Currency class loader is passed so the nested parcelable class can be resolved. A
        // null currency written by writeParcelable reads back as null.
        this.currency = (Currency) parcel.readParcelable(Currency.class.getClassLoader());
        boolean readEnabled = true;
        // Any non-zero byte counts as true; only 0 turns the flag off.
        if (parcel.readByte() == (byte) 0) {
            readEnabled = false;
        }
        this.enabled = readEnabled;
    }

    public Country() {
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getId() {
        return this.id;
    }

    public final void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public final String getPhoneCode() {
        return this.phoneCode;
    }

    public final List<PaymentMethod> getPaymentMethods() {
        return this.paymentMethods;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.id);
        parcel.writeString(this.phoneCode);
        // The payment method list is written with its size and each element's own writeToParcel,
        // to match createTypedArrayList on the read side.
        parcel.writeTypedList(this.paymentMethods);
        parcel.writeParcelable(this.currency, i);
        parcel.writeByte((byte) (this.enabled ? 1 : 0));
    }
}
