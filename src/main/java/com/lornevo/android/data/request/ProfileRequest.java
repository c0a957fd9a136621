/*
 * Write-only profile update body whose eight string fields Gson maps to snake_case JSON keys such
 * as display_name and post_code. Each setter stores its value without validation, and only fields
 * that were set, being non-null, appear in the output of a default Gson instance.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileRequest {

    @SerializedName("display_name")
    @Expose
    private String displayName;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("post_code")
    @Expose
    private String postCode;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("description")
    @Expose
    private String description;

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The date of birth is stored as a plain string, so whatever format the caller uses is sent
     * unchanged.
     */
    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
