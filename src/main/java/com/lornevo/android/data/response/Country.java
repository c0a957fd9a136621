/*
 * Holds three strings that Gson fills from the JSON keys key, name and bacode_data; with no
 * setters, each getter returns whatever deserialization left there, null when a key was absent.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Country
{
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("bacode_data")
    private String barcodeData;

    public final String getKey()
    {
        return this.key;
    }

    public final String getName()
    {
        return this.name;
    }

    public final String getBarcodeData()
    {
        return this.barcodeData;
    }
}
