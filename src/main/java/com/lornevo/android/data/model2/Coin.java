/*
 * Describes a coin that can be filled by Gson from JSON, built from a Wallet, or rebuilt from a
 * Parcel. The Wallet path leaves id, symbol, type and addressExtendedField null and selectable
 * false; the other paths can set every field. selectable and available are client-side flags that
 * @Expose marks to be skipped by Gson; available starts true. writeToParcel and the Parcel
 * constructor share one field order, with the four booleans at the end as single bytes.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lornevo.android.data.model.Wallet;

/**
 * Represents a coin object
 */
public final class Coin implements Parcelable {

    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "symbol")
    private String symbol;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "link_icon")
    private String linkIcon;

    @SerializedName(value = "deposit_fee")
    private Double depositFee;

    @SerializedName(value = "withdraw_fee")
    private Double withdrawFee;

    @SerializedName(value = "trading_fee")
    private Double tradingFee;

    @Expose
    @SerializedName(value = "address_extended")
    private Boolean addressExtended;

    @Expose
    @SerializedName(value = "address_extended_field")
    private String addressExtendedField;

    @Expose
    @SerializedName(value = "address_extended_label")
    private String addressExtendedLabel;

    @Expose
    @SerializedName(value = "min_amount")
    private Double minAmount;

    @Expose
    @SerializedName(value = "max_confirmation")
    private Double maxConfirmation;

    @Expose
    @SerializedName(value = "is_round_to")
    private Integer roundTo;

    /**
     * Primitive, so a missing or null JSON value leaves it false rather than null.
     */
    @Expose
    @SerializedName(value = "enable")
    private boolean enabled;

    @Expose
    @SerializedName(value = "is_ready")
    private boolean ready;

    /**
     * Changed only through setSelectable and the Parcel; it starts false.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean selectable;

    /**
     * Starts true because Gson builds Coin through the no-argument constructor, so field
     * initialisers run. Coin(Parcel) and Coin(Wallet) overwrite it.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean available = true;

    public final String getId() {
        return id;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Calls this() so the initialisers run, then reads each field in the order writeToParcel
     * writes it. addressExtendedField is read right after addressExtended, while
     * addressExtendedLabel comes after roundTo; both sides must keep that order.
     */
    public Coin(Parcel parcel) {
        this();
        id = parcel.readString();
        name = parcel.readString();
        code = parcel.readString();
        symbol = parcel.readString();
        type = parcel.readString();
        linkIcon = parcel.readString();
        // readValue gives an Object. Anything that is not a Double, including a stored null,
        // becomes a null fee.
        Object objDepositFee = parcel.readValue(Double.class.getClassLoader());
        depositFee = objDepositFee instanceof Double ? (Double) objDepositFee : null;
        Object objWithdrawFee = parcel.readValue(Double.class.getClassLoader());
        withdrawFee = objWithdrawFee instanceof Double ? (Double) objWithdrawFee : null;
        Object objTradingFee = parcel.readValue(Double.class.getClassLoader());
        tradingFee = objTradingFee instanceof Double ? (Double) objTradingFee : null;
        Object objAddressExtended = parcel.readValue(Boolean.class.getClassLoader());
        addressExtended = objAddressExtended instanceof Boolean ? (Boolean) objAddressExtended : null;
        addressExtendedField = parcel.readString();
        Object objMinAmount = parcel.readValue(Double.class.getClassLoader());
        minAmount = objMinAmount instanceof Double ? (Double) objMinAmount : null;
        Object objMaxConfirmation = parcel.readValue(Double.class.getClassLoader());
        maxConfirmation = objMaxConfirmation instanceof Double ? (Double) objMaxConfirmation : null;
        Object objRoundTo = parcel.readValue(Integer.class.getClassLoader());
        roundTo = objRoundTo instanceof Integer ? (Integer) objRoundTo : null;
        addressExtendedLabel = parcel.readString();
        // The four flags are single bytes at the end; any non-zero byte means true.
        selectable = parcel.readByte() != 0;
        available = parcel.readByte() != 0;
        enabled = parcel.readByte() != 0;
        ready = parcel.readByte() != 0;
    }

    public Coin() {
    }

    /**
     * Copies the coin details a Wallet carries. id, symbol, type and addressExtendedField are not
     * set and stay null, and selectable stays false.
     */
    public Coin(Wallet wallet) {
        this();
        name = wallet.getCoinName();
        code = wallet.getCoinCode();
        linkIcon = wallet.getCoinUrlIcon();
        depositFee = wallet.getCoinDepositFee();
        withdrawFee = wallet.getCoinWithdrawFee();
        tradingFee = wallet.getCoinTradingFee();
        addressExtended = wallet.getCoinAddressExtended();
        addressExtendedLabel = wallet.getCoinAddressExtendedLabel();
        minAmount = wallet.getCoinMinAmount();
        maxConfirmation = wallet.getCoinMaxConfirmation();
        roundTo = wallet.getCoinRoundNumber();
        // available takes the wallet's transfer flag, replacing the default true.
        available = wallet.isTransfer();
        enabled = wallet.isEnabled();
        ready = wallet.isReady();
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final String getType() {
        return type;
    }

    public final String getLinkIcon() {
        return linkIcon;
    }

    public final Double getDepositFee() {
        return depositFee;
    }

    public final Double getWithdrawFee() {
        return withdrawFee;
    }

    public final Double getTradingFee() {
        return tradingFee;
    }

    public final Boolean getAddressExtended() {
        return addressExtended;
    }

    public final Double getMinAmount() {
        return minAmount;
    }

    public final Double getMaxConfirmation() {
        return maxConfirmation;
    }

    public final Integer getRoundTo() {
        return roundTo;
    }

    public final String getAddressExtendedLabel() {
        return addressExtendedLabel;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean isSelectable() {
        return selectable;
    }

    public final boolean isAvailable() {
        return available;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(symbol);
        parcel.writeString(type);
        parcel.writeString(linkIcon);
        parcel.writeValue(depositFee);
        parcel.writeValue(withdrawFee);
        parcel.writeValue(tradingFee);
        // writeValue tags each boxed value so that null fields are restored as null.
        parcel.writeValue(addressExtended);
        parcel.writeString(addressExtendedField);
        parcel.writeValue(minAmount);
        parcel.writeValue(maxConfirmation);
        parcel.writeValue(roundTo);
        parcel.writeString(addressExtendedLabel);
        // Booleans are written as 1 or 0 bytes in the order selectable, available, enabled, ready,
        // matching the reads in Coin(Parcel).
        parcel.writeByte(selectable ? (byte) 1 : (byte) 0);
        parcel.writeByte(available ? (byte) 1 : (byte) 0);
        parcel.writeByte(enabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(ready ? (byte) 1 : (byte) 0);
    }

    public static final class CoinCreator implements Parcelable.Creator<Coin> {

        public CoinCreator() {
        }

        public Coin createFromParcel(Parcel in) {
            return new Coin(in);
        }

        public Coin[] newArray(int size) {
            return new Coin[size];
        }
    }

    /**
     * Android reads this CREATOR field to rebuild Coin objects, including those nested inside
     * Advert.
     */
    public static final CoinCreator CREATOR = new CoinCreator();

}
