/*
 * Gson-mapped advertisement record holding a code, type, coin, currency, advertiser profile, price
 * and four trust or verification flags, exposed read-only through getters.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Advertisement2 {

    @SerializedName("advs_code")
    @Expose
    private String advsCode;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("coin")
    @Expose
    private Coin coin;

    @SerializedName("currency")
    @Expose
    private Currency currency;

    @SerializedName("account")
    @Expose
    private TraderProfile account;

    @SerializedName("price")
    @Expose
    private Double price;

    /**
     * The four Boolean flags start false from their initializers, which run through the
     * no-argument constructor, so an absent JSON key leaves false rather than null.
     */
    @SerializedName("verified")
    @Expose
    private Boolean verified = false;

    @SerializedName("trusted")
    @Expose
    private Boolean trusted = false;

    @SerializedName("is_trusted_of_acc_search")
    @Expose
    private Boolean isTrustedOfAccSearch = false;

    @SerializedName("is_trusted_acc_of_advs")
    @Expose
    private Boolean isTrustedAccOfAdvs = false;

    public Advertisement2() {
    }

    public String getAdvsCode() {
        return advsCode;
    }

    public String getType() {
        return type;
    }

    public Coin getCoin() {
        return coin;
    }

    public Currency getCurrency() {
        return currency;
    }

    public TraderProfile getAccount() {
        return account;
    }

    /**
     * Boxed Double, so a missing "price" key yields null, and callers must check before unboxing.
     */
    public Double getPrice() {
        return price;
    }
}
