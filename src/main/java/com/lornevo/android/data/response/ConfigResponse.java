/*
 * Holds the lists of coins, countries and advertisement packages that Gson maps from a
 * configuration payload. Each getter returns the deserialized list as it is, so a list is null
 * when its key is missing from the JSON.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.AdvertPackage;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Country;

import java.util.List;

public final class ConfigResponse {
    @SerializedName("coin")
    private List<Coin> coins;

    @SerializedName("country")
    private List<Country> countries;

    @SerializedName("package")
    private List<AdvertPackage> packages;

    public final List<Coin> getCoins() {
        return this.coins;
    }

    public final List<Country> getCountries() {
        return this.countries;
    }

    public final List<AdvertPackage> getPackages() {
        return this.packages;
    }
}
