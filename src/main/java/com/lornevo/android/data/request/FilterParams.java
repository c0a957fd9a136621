/*
 * Holds optional filters for a list request, which can travel as JSON through Gson's field
 * annotations and between Android components as a Parcelable. writeToParcel emits the fields in
 * one fixed order, and the Parcel constructor reads them back in exactly that order, so the two
 * must change together. Every filter value is nullable; a field that is never set is written as
 * null and comes back as null. CREATOR, built once in the static initializer, is what the platform
 * uses to rebuild instances.
 */
package com.lornevo.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterParams implements Parcelable {


    public final void setAccountStatus(Boolean bool) {

        accountStatus = bool;
    }

    public final Double getMaxPrice() {

        return maxPrice;
    }

    public final void setMaxPrice(Double d2) {

        maxPrice = d2;
    }

    public final Boolean getAccountStatus() {

        return accountStatus;
    }

    public final String getAccountName() {

        return accountName;
    }

    public final void setOffset(Integer integer) {

        offset = integer;
    }

    public final void setType(String str) {

        type = str;
    }

    public final List<String> getPaymentMethods() {

        return paymentMethods;
    }

    public final void setPaymentMethods(List<String> list) {

        paymentMethods = list;
    }

    public final void setMinPrice(Double d2) {

        minPrice = d2;
    }

    public final void setLimit(Integer integer) {

        limit = integer;
    }

    public final String getCountryCode() {

        return countryCode;
    }

    public final void setCoinCode(String str) {

        coinCode = str;
    }

    public final Double getMaxLimit() {

        return maxLimit;
    }

    public final void setMaxLimit(Double d2) {

        maxLimit = d2;
    }

    public final void setAccountName(String str) {

        accountName = str;
    }

    public final void setCountryCode(String str) {

        countryCode = str;
    }

    public final void setMinLimit(Double d2) {

        minLimit = d2;
    }

    public final Double getMinPrice() {

        return minPrice;
    }

    public final Double getMinLimit() {

        return minLimit;
    }

    public FilterParams() {
    }


    /**
     * Mirrors writeToParcel field by field; a Parcel has no field names, so reading one value out
     * of order would shift every later field.
     */
    public FilterParams(Parcel parcel) {

        type = parcel.readString();
        coinCode = parcel.readString();
        accountName = parcel.readString();
        // readValue returns null when null was written, and the instanceof test maps anything that
        // is not a Boolean to null instead of throwing ClassCastException. Boolean.TYPE is a
        // primitive class whose class loader is null, so readValue falls back to its default
        // loader, which is enough for boxed values.
        Object rawAccountStatus = parcel.readValue(Boolean.TYPE.getClassLoader());
        accountStatus = (Boolean) (!(rawAccountStatus instanceof Boolean) ? null : rawAccountStatus);
        // Returns null when writeStringList was given a null list, so an unset payment filter
        // comes back as null rather than as an empty list.
        paymentMethods = parcel.createStringArrayList();
        countryCode = parcel.readString();
        Object rawMaxPrice = parcel.readValue(Double.TYPE.getClassLoader());
        maxPrice = (Double) (!(rawMaxPrice instanceof Double) ? null : rawMaxPrice);
        Object rawMinPrice = parcel.readValue(Double.TYPE.getClassLoader());
        minPrice = (Double) (!(rawMinPrice instanceof Double) ? null : rawMinPrice);
        Object rawMaxLimit = parcel.readValue(Double.TYPE.getClassLoader());
        maxLimit = (Double) (!(rawMaxLimit instanceof Double) ? null : rawMaxLimit);
        Object rawMinLimit = parcel.readValue(Double.TYPE.getClassLoader());
        minLimit = (Double) (!(rawMinLimit instanceof Double) ? null : rawMinLimit);
        Object rawOffset = parcel.readValue(Integer.TYPE.getClassLoader());
        offset = (Integer) (!(rawOffset instanceof Integer) ? null : rawOffset);
        Object rawLimit = parcel.readValue(Integer.TYPE.getClassLoader());
        limit = (Integer) (!(rawLimit instanceof Integer) ? null : rawLimit);
        // priceSort and rateSort have no accessors here, yet they are still carried through the
        // parcel and into JSON.
        Object rawPriceSort = parcel.readValue(Double.TYPE.getClassLoader());
        priceSort = (Double) (!(rawPriceSort instanceof Double) ? null : rawPriceSort);
        Object rawRateSort = parcel.readValue(Double.TYPE.getClassLoader());
        rateSort = (Double) (!(rawRateSort instanceof Double) ? null : rawRateSort);
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg) {

        // This order defines the layout the Parcel constructor reads. writeValue tags each boxed
        // value with its type, so a null entry is written as just a null tag.
        parcel.writeString(type);
        parcel.writeString(coinCode);
        parcel.writeString(accountName);
        parcel.writeValue(accountStatus);
        parcel.writeStringList(paymentMethods);
        parcel.writeString(countryCode);
        parcel.writeValue(maxPrice);
        parcel.writeValue(minPrice);
        parcel.writeValue(maxLimit);
        parcel.writeValue(minLimit);
        parcel.writeValue(offset);
        parcel.writeValue(limit);
        parcel.writeValue(priceSort);
        parcel.writeValue(rateSort);
    }

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("coin_code")
    private String coinCode;

    @Expose
    @SerializedName("account_name")
    private String accountName;

    @Expose
    @SerializedName("account_status")
    private Boolean accountStatus;

    /**
     * The JSON key is the singular payment_method, while the field holds a list.
     */
    @Expose
    @SerializedName("payment_method")
    private List<String> paymentMethods;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    @Expose
    @SerializedName("max_price")
    private Double maxPrice;

    @Expose
    @SerializedName("min_price")
    private Double minPrice;

    @Expose
    @SerializedName("max_limit")
    private Double maxLimit;

    @Expose
    @SerializedName("min_limit")
    private Double minLimit;

    @Expose
    @SerializedName("offset")
    private Integer offset;

    @Expose
    @SerializedName("limit")
    private Integer limit;

    @Expose
    @SerializedName("price_sort")
    private Double priceSort;

    @Expose
    @SerializedName("rate_sort")
    private Double rateSort;


    /**
     * The typed helpers createFromParcelable and newArrayOf do the work; the overridden Creator
     * methods only forward to them.
     */
    public static final class FilterParamsCreator implements Creator {

        public FilterParams createFromParcelable(Parcel parcel) {

            return new FilterParams(parcel);
        }

        public FilterParams[] newArrayOf(int size) {

            return new FilterParams[size];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {

            return this.createFromParcelable(parcel);
        }

        @Override
        public Object[] newArray(int i) {

            return this.newArrayOf(i);
        }

        private FilterParamsCreator() {


        }

        /**
         * Ignores the marker and only forwards to the private no-argument constructor; the static
         * initializer calls it with null.
         */
        public FilterParamsCreator(DefaultConstructorMarker marker) {

            this();
        }
    }

    static {

        FilterParamsCreator creator = new FilterParamsCreator((DefaultConstructorMarker) null);
        CREATOR = creator;
    }

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep the
     * name CREATOR.
     */
    public static final FilterParamsCreator CREATOR;


}
