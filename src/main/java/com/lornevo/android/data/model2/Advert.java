/*
 * Holds one advert as Gson maps it from the JSON keys named in each @SerializedName, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * move the same fields in the same order. Nested objects go through their own Parcelable code, and
 * nullable boxed numbers and flags go through writeValue/readValue so that null comes back as
 * null. CREATOR is the entry point the platform uses to rebuild instances. Apart from setStatus,
 * the object is only read through getters, and the two limit strings are turned into numbers on
 * demand.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents an advert object.
 */
public final class Advert implements Parcelable {

    @SerializedName(value = "coin")
    @Expose
    private Coin coin;

    @SerializedName(value = "advs_code")
    @Expose
    private String advsCode;

    @SerializedName(value = "created_at")
    @Expose
    private Long createdAt;

    @SerializedName(value = "updated_at")
    @Expose
    private Long updatedAt;

    @SerializedName(value = "payment_method")
    @Expose
    private List<PaymentMethod> paymentMethods;

    @SerializedName(value = "package")
    @Expose
    private AdvertPackage packageInfo;

    @SerializedName(value = "price_limit")
    @Expose
    private Double priceLimit;

    @SerializedName(value = "verified")
    @Expose
    private Boolean verified;

    @SerializedName(value = "trusted")
    @Expose
    private Boolean trusted;

    @SerializedName(value = "volume")
    @Expose
    private Double volume;

    @SerializedName(value = "account")
    @Expose
    private TraderProfile account;

    @SerializedName(value = "country")
    @Expose
    private Country country;

    @SerializedName(value = "type")
    @Expose
    private String type;

    @SerializedName(value = "price")
    @Expose
    private Double price;

    @SerializedName(value = "currency")
    @Expose
    private Currency currency;

    /**
     * Kept as the text received; getMinLimitValue parses it when a number is needed.
     */
    @SerializedName(value = "min_limit")
    @Expose
    private String minLimit;

    @SerializedName(value = "max_limit")
    @Expose
    private String maxLimit;

    @SerializedName(value = "message")
    @Expose
    private String message;

    @SerializedName(value = "margin")
    @Expose
    private Double margin;

    @SerializedName(value = "time_of_payment")
    @Expose
    private Long timeOfPayment;

    @SerializedName(value = "status")
    @Expose
    private String status;

    @SerializedName(value = "created_by")
    @Expose
    private String createdBy;

    @SerializedName(value = "updated_by")
    @Expose
    private String updatedBy;

    @SerializedName(value = "active")
    private Boolean active;

    @SerializedName(value = "is_trusted_of_acc_search")
    @Expose
    private Boolean isTrustedOfAccSearch;

    @SerializedName(value = "is_trusted_acc_of_advs")
    @Expose
    private Boolean isTrustedAccOfAdvs;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read and corrupts the rebuilt
     * advert.
     */
    public Advert(Parcel parcel) {
        this();
        // Rebuilds the list written by writeTypedList, using PaymentMethod.CREATOR for each
        // element. A null list written there comes back as null.
        paymentMethods = parcel.createTypedArrayList(PaymentMethod.CREATOR);
        // readValue returns a plain Object. The instanceof check turns a stored null, or a value
        // of another type, into a null field instead of a ClassCastException; the same pattern
        // repeats for every boxed field below.
        Object objPrice = parcel.readValue(Double.class.getClassLoader());
        price = objPrice instanceof Double ? (Double) objPrice : null;
        advsCode = parcel.readString();
        // Each nested parcelable is read with its own class's loader so the platform can find that
        // class's CREATOR.
        currency = parcel.readParcelable(Currency.class.getClassLoader());
        coin = parcel.readParcelable(Coin.class.getClassLoader());
        account = parcel.readParcelable(TraderProfile.class.getClassLoader());
        minLimit = parcel.readString();
        maxLimit = parcel.readString();
        type = parcel.readString();
        Object objActive = parcel.readValue(Boolean.class.getClassLoader());
        active = objActive instanceof Boolean ? (Boolean) objActive : null;
        Object objCreatedAt = parcel.readValue(Long.class.getClassLoader());
        createdAt = objCreatedAt instanceof Long ? (Long) objCreatedAt : null;
        Object objUpdatedAt = parcel.readValue(Long.class.getClassLoader());
        updatedAt = objUpdatedAt instanceof Long ? (Long) objUpdatedAt : null;
        Object objPriceLimit = parcel.readValue(Double.class.getClassLoader());
        priceLimit = objPriceLimit instanceof Double ? (Double) objPriceLimit : null;
        Object objMargin = parcel.readValue(Double.class.getClassLoader());
        margin = objMargin instanceof Double ? (Double) objMargin : null;
        message = parcel.readString();
        Object objVerified = parcel.readValue(Boolean.class.getClassLoader());
        verified = objVerified instanceof Boolean ? (Boolean) objVerified : null;
        Object objTrusted = parcel.readValue(Boolean.class.getClassLoader());
        trusted = objTrusted instanceof Boolean ? (Boolean) objTrusted : null;
        Object objVolume = parcel.readValue(Double.class.getClassLoader());
        volume = objVolume instanceof Double ? (Double) objVolume : null;
        createdBy = parcel.readString();
        updatedBy = parcel.readString();
        Object objTimeOfPayment = parcel.readValue(Long.class.getClassLoader());
        timeOfPayment = objTimeOfPayment instanceof Long ? (Long) objTimeOfPayment : null;
        status = parcel.readString();
        packageInfo = parcel.readParcelable(AdvertPackage.class.getClassLoader());
        country = parcel.readParcelable(Country.class.getClassLoader());
        Object objIsTrustedOfAccSearch = parcel.readValue(Boolean.class.getClassLoader());
        isTrustedOfAccSearch = objIsTrustedOfAccSearch instanceof Boolean ? (Boolean) objIsTrustedOfAccSearch : null;
        Object objIsTrustedAccOfAdvs = parcel.readValue(Boolean.class.getClassLoader());
        isTrustedAccOfAdvs = objIsTrustedAccOfAdvs instanceof Boolean ? (Boolean) objIsTrustedAccOfAdvs : null;
    }

    public Advert() {
    }

    public final List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public final Double getPrice() {
        return price;
    }

    public final String getAdvsCode() {
        return advsCode;
    }

    /**
     * The only setter. Status is otherwise fixed by JSON or parcel data, and the new value is
     * carried by the next writeToParcel.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    public final Currency getCurrency() {
        return currency;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final Coin getCoin() {
        return coin;
    }

    public final TraderProfile getAccount() {
        return account;
    }

    public final String getMinLimit() {
        return minLimit;
    }

    public final String getMaxLimit() {
        return maxLimit;
    }

    public final String getType() {
        return type;
    }

    public final Long getCreatedAt() {
        return createdAt;
    }

    public final Double getPriceLimit() {
        return priceLimit;
    }

    public final Double getMargin() {
        return margin;
    }

    public final String getMessage() {
        return message;
    }

    public final Boolean getVerified() {
        return verified;
    }

    public final Boolean getTrusted() {
        return trusted;
    }

    public final Long getTimeOfPayment() {
        return timeOfPayment;
    }

    public final String getStatus() {
        return status;
    }

    public final Country getCountry() {
        return country;
    }

    public final Boolean getIsTrustedOfAccSearch() {
        return isTrustedOfAccSearch;
    }

    public final Boolean getIsTrustedAccOfAdvs() {
        return isTrustedAccOfAdvs;
    }

    public final double getMinLimitValue() {
        // Parses the stored text, e.g. "1500.5" gives 1500.5. A null limit yields 0, and text that
        // is not a number makes Double.parseDouble throw NumberFormatException.
        return minLimit != null ? Double.parseDouble(minLimit) : 0;
    }

    public final double getMaxLimitValue() {
        // Same conversion for the upper limit. Because null gives 0, a caller cannot tell an
        // absent maximum from a zero one.
        return maxLimit != null ? Double.parseDouble(maxLimit) : 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here is the wire format read back by Advert(Parcel), so both must change
        // together.
        parcel.writeTypedList(paymentMethods);
        // writeValue stores a type tag before the value, which lets null boxed numbers and flags
        // be written and read back as null.
        parcel.writeValue(price);
        parcel.writeString(advsCode);
        // The flags argument is forwarded so nested objects are written with the same parcel
        // flags.
        parcel.writeParcelable(currency, i);
        parcel.writeParcelable(coin, i);
        parcel.writeParcelable(account, i);
        parcel.writeString(minLimit);
        parcel.writeString(maxLimit);
        parcel.writeString(type);
        parcel.writeValue(active);
        parcel.writeValue(createdAt);
        parcel.writeValue(updatedAt);
        parcel.writeValue(priceLimit);
        parcel.writeValue(margin);
        parcel.writeString(message);
        parcel.writeValue(verified);
        parcel.writeValue(trusted);
        parcel.writeValue(volume);
        parcel.writeString(createdBy);
        parcel.writeString(updatedBy);
        parcel.writeValue(timeOfPayment);
        parcel.writeString(status);
        parcel.writeParcelable(packageInfo, i);
        parcel.writeParcelable(country, i);
        parcel.writeValue(isTrustedOfAccSearch);
        parcel.writeValue(isTrustedAccOfAdvs);
    }

    /**
     * Used by the platform through CREATOR to rebuild adverts from a Parcel and to allocate arrays
     * of them.
     */
    public static final class AdvertCreator implements Parcelable.Creator<Advert> {
        @Override
        public Advert createFromParcel(Parcel parcel) {
            return new Advert(parcel);
        }

        @Override
        public Advert[] newArray(int i) {
            return new Advert[i];
        }
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling an Advert,
     * so the name must stay.
     */
    public static final AdvertCreator CREATOR = new AdvertCreator();

}
