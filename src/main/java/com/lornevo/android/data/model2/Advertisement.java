/*
 * Holds one listing that Gson reads from JSON keys such as payment_method, advs_code and
 * min_limit: payment methods, coin, currency, price and limit strings. The same fields move
 * through an Android Parcel. writeToParcel writes them in a fixed order, and the Parcel
 * constructor, reached through AdvertisementCreator, reads them back in that order, so adding a
 * field means changing both. The limit getters turn the stored strings into doubles on each call.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

@SuppressWarnings("unchecked")
public final class Advertisement implements Parcelable {

    public static final AdvertisementCreator CREATOR = new AdvertisementCreator(null);

    @Expose
    @SerializedName("payment_method")
    private List<PaymentMethod> paymentMethods;

    @Expose
    @SerializedName("advs_code")
    private String advsCode;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("coin")
    private Coin coin;

    @Expose
    @SerializedName("currency")
    private Currency currency;

    @Expose
    @SerializedName("price")
    private Double price;

    @Expose
    @SerializedName("min_limit")
    private String minLimit;

    @Expose
    @SerializedName("max_limit")
    private String maxLimit;

    /**
     * When Gson is set to honour only Expose, info is neither read from nor written to JSON, yet
     * it is still carried in the parcel.
     */
    @Expose(serialize = false, deserialize = false)
    private String info;


    public Advertisement() {
    }


    public Advertisement(Parcel parcel) {
        this();
        this.paymentMethods = parcel.createTypedArrayList(PaymentMethod.CREATOR);
        this.advsCode = parcel.readString();
        this.type = parcel.readString();
        this.coin = (Coin) parcel.readParcelable(Coin.class.getClassLoader());
        this.currency = (Currency) parcel.readParcelable(Currency.class.getClassLoader());
        // writeValue tags the value with its type, so a null price comes back as null, fails the
        // instanceof check and leaves price null.
        Object readValue = parcel.readValue(Double.TYPE.getClassLoader());
        this.price = readValue instanceof Double ? (Double) readValue : null;
        this.minLimit = parcel.readString();
        this.maxLimit = parcel.readString();
        this.info = parcel.readString();
    }

    public final List<PaymentMethod> getPaymentMethods() {
        return this.paymentMethods;
    }


    public final String getAdvsCode() {
        return this.advsCode;
    }

    public final String getType() {
        return this.type;
    }


    public final Coin getCoin() {
        return this.coin;
    }


    public int describeContents() {
        return 0;
    }


    public final Currency getCurrency() {
        return this.currency;
    }


    public final Double getPrice() {
        return this.price;
    }


    /**
     * Parses on every call: a null limit gives 0.0, "150.5" gives 150.5, and a non-numeric string
     * throws NumberFormatException.
     */
    public final double getMinLimit() {
        return this.minLimit != null ? Double.parseDouble(this.minLimit) : 0.0;
    }


    public final double getMaxLimit() {
        return this.maxLimit != null ? Double.parseDouble(this.maxLimit) : 0.0;
    }


    /**
     * The order here must match the Parcel constructor field for field: list, code, type, coin,
     * currency, price, min, max, info.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.paymentMethods);
        parcel.writeString(this.advsCode);
        parcel.writeString(this.type);
        parcel.writeParcelable(this.coin, i);
        parcel.writeParcelable(this.currency, i);
        parcel.writeValue(this.price);
        parcel.writeString(this.minLimit);
        parcel.writeString(this.maxLimit);
        parcel.writeString(this.info);
    }

    public static final class AdvertisementCreator
            implements Creator {
        private AdvertisementCreator() {
        }


        public AdvertisementCreator(DefaultConstructorMarker marker) {
            this();
        }


        /**
         * Delegates to create so typed callers and the framework share one construction path.
         */
        public Object createFromParcel(Parcel parcel) {
            return create(parcel);
        }


        public Object[] newArray(int i) {
            return createArray(i);
        }


        public Advertisement create(Parcel parcel) {
            return new Advertisement(parcel);
        }


        public Advertisement[] createArray(int i) {
            return new Advertisement[i];
        }
    }
}
