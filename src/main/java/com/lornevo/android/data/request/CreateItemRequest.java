/*
 * Builds the JSON body for creating an item: each setter stores one value, and Gson later writes
 * every field under the snake_case key from its annotation. Every field is a boxed type or a list,
 * so a field that is never set stays null rather than zero or false. No setter validates or
 * converts its input.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.RecurringTimeRange;

import java.util.List;

public final class CreateItemRequest {

    public CreateItemRequest() {

    }

    public final void setVerified(Boolean verified) {

        this.verified = verified;
    }

    public final void setMargin(Double margin) {

        this.margin = margin;
    }

    public final void setAdvsCode(String str) {

        advsCode = str;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made to that list before
     * serialization show up in the request body.
     */
    public final void setTimeRanges(List<RecurringTimeRange> list) {

        timeRanges = list;
    }

    public final void setTrusted(Boolean bool) {

        trusted = bool;
    }

    public final void setPrice(Double d2) {

        price = d2;
    }

    public final void setPackageId(String str) {

        packageId = str;
    }

    /**
     * Like setTimeRanges, this keeps the list reference, and the list is sent under the singular
     * key payment_method.
     */
    public final void setPaymentMethods(List<String> list) {

        paymentMethods = list;
    }

    public final void setPriceLimit(Double d2) {

        priceLimit = d2;
    }

    public final void setType(String str) {

        type = str;
    }

    public final void setMinLimit(Double d2) {

        minLimit = d2;
    }

    public final void setCoinId(String str) {

        coinId = str;
    }

    public final void setMaxLimit(Double d2) {

        maxLimit = d2;
    }

    public final void setCountryId(String str) {

        countryId = str;
    }

    public final void setCurrencyId(String str) {

        currencyId = str;
    }

    public final void setMessage(String str) {

        message = str;
    }

    @Expose
    @SerializedName("advs_code")
    private String advsCode;

    @Expose
    @SerializedName("coin_id")
    private String coinId;

    @Expose
    @SerializedName("country_id")
    private String countryId;

    @Expose
    @SerializedName("currency_id")
    private String currencyId;

    @Expose
    @SerializedName("margin")
    private Double margin;

    @Expose
    @SerializedName("max_limit")
    private Double maxLimit;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("min_limit")
    private Double minLimit;

    @Expose
    @SerializedName("package_id")
    private String packageId;

    @Expose
    @SerializedName("payment_method")
    private List<String> paymentMethods;

    @Expose
    @SerializedName("price")
    private Double price;

    @Expose
    @SerializedName("price_limit")
    private Double priceLimit;

    @Expose
    @SerializedName("trusted")
    private Boolean trusted;

    /**
     * Serialized as time_frame; each RecurringTimeRange element is written according to that
     * class's own Gson mapping.
     */
    @Expose
    @SerializedName("time_frame")
    private List<RecurringTimeRange> timeRanges;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("verified")
    private Boolean verified;
}
