/*
 * Gson-mapped bundle of three lookup lists (coins, countries and currencies), read from the keys
 * "coin", "country" and "currency"; each list is null if its key is absent.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MarketLists {

    @SerializedName("coin")
    @Expose
    private List<Coin> coins;

    @SerializedName("country")
    @Expose
    private List<Country> countries;

    @SerializedName("currency")
    @Expose
    private List<Currency> currencies;

    public List<Coin> getCoins() {
        return coins;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }
}
