/*
 * Holds a user's account data as Gson maps it from JSON: identity, contact and address details,
 * verification and security flags, trade statistics and record numbers. Every field is a boxed
 * value or a reference, so an absent key leaves it null. The class has only getters and no logic
 * of its own. LoginResponse carries one of these alongside a token.
 */
package com.lornevo.android.data.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Not final, unlike the other models here, so it can be subclassed.
 */
public class UserProfile {

    /**
     * Boxed Boolean, so null means the server sent no value, which differs from false; callers
     * that unbox it must check for null first.
     */
    @SerializedName(value = "has_set_2fa")
    @Expose
    private Boolean hasSetTwoFactor;

    @SerializedName(value = "description")
    @Expose
    private String description;

    @SerializedName(value = "real_name")
    @Expose
    private String realName;

    @SerializedName(value = "icbx_pay_for_fee")
    @Expose
    private Boolean icbxPayForFee;

    @SerializedName(value = "language")
    @Expose
    private String language;

    @SerializedName(value = "auth2")
    @Expose
    private String auth2;

    /**
     * Integer rather than int, so a missing count stays null instead of becoming 0.
     */
    @SerializedName(value = "trade_count")
    @Expose
    private Integer tradeCount;

    /**
     * Double, so fractional ratings are kept; null when absent.
     */
    @SerializedName(value = "ratings")
    @Expose
    private Double ratings;

    @SerializedName(value = "trusted")
    @Expose
    private Integer trusted;

    @SerializedName(value = "level")
    @Expose
    private Integer level;

    @SerializedName(value = "id")
    @Expose
    private String userId;

    @SerializedName(value = "user_code")
    @Expose
    private String userCode;

    @SerializedName(value = "email")
    @Expose
    private String email;

    @SerializedName(value = "phone")
    @Expose
    private String phone;

    @SerializedName(value = "phone_code")
    @Expose
    private String phoneCode;

    @SerializedName(value = "display_name")
    @Expose
    private String displayName;

    /**
     * Stored as the raw string from JSON; no date format is parsed or checked here.
     */
    @SerializedName(value = "dob")
    @Expose
    private String dob;

    @SerializedName(value = "address")
    @Expose
    private String address;

    /**
     * Gson builds this from the nested value using the Country type, unlike city, which is a plain
     * string.
     */
    @SerializedName(value = "country")
    @Expose
    private Country country;

    @SerializedName(value = "city")
    @Expose
    private String city;

    @SerializedName(value = "post_code")
    @Expose
    private String postCode;

    @SerializedName(value = "avatar")
    @Expose
    private String avatar;

    /**
     * Long, so 64-bit numbers parse without overflow; null when absent.
     */
    @SerializedName(value = "first_trade")
    @Expose
    private Long firstTrade;

    @SerializedName(value = "active")
    @Expose
    private Boolean active;

    @SerializedName(value = "gender")
    @Expose
    private String gender;

    /**
     * Like firstTrade, this is a 64-bit Long and is left null if the key is missing.
     */
    @SerializedName(value = "created")
    @Expose
    private Long created;

    @SerializedName(value = "updated")
    @Expose
    private Long updated;

    /**
     * Each verification flag is a nullable Boolean; null means unknown rather than false.
     */
    @SerializedName(value = "verify_phone")
    @Expose
    private Boolean verifyPhone;

    @SerializedName(value = "verify_email")
    @Expose
    private Boolean verifyEmail;

    @SerializedName(value = "has_set_advance_pw")
    @Expose
    private Boolean hasSetAdvancePw;

    /**
     * Getters return the stored values as they are, including null.
     */
    public final Boolean getHasSetTwoFactor() {
        return hasSetTwoFactor;
    }

    public final String getDescription() {
        return description;
    }

    public final String getRealName() {
        return realName;
    }

    public final Boolean getIcbxPayForFee() {
        return icbxPayForFee;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getAuth2() {
        return auth2;
    }

    public final Integer getTradeCount() {
        return tradeCount;
    }

    public final Double getRatings() {
        return ratings;
    }

    public final Integer getTrusted() {
        return trusted;
    }

    public final Integer getLevel() {
        return level;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getUserCode() {
        return userCode;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getPhoneCode() {
        return phoneCode;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final String getDob() {
        return dob;
    }

    public final String getAddress() {
        return address;
    }

    public final Country getCountry() {
        return country;
    }

    public final String getCity() {
        return city;
    }

    public final String getPostCode() {
        return postCode;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final Long getFirstTrade() {
        return firstTrade;
    }

    public final Boolean getActive() {
        return active;
    }

    public final String getGender() {
        return gender;
    }

    public final Long getCreated() {
        return created;
    }

    public final Long getUpdated() {
        return updated;
    }

    public final Boolean getVerifyPhone() {
        return verifyPhone;
    }

    public final Boolean getVerifyEmail() {
        return verifyEmail;
    }

    public final Boolean getHasSetAdvancePw() {
        return hasSetAdvancePw;
    }
}
