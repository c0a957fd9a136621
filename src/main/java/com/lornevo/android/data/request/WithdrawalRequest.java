/*
 * Withdrawal request body that Gson maps to six snake_case keys and that Android can pass between
 * components as a Parcelable. writeToParcel writes the amount as a generic value and then five
 * strings, and the Parcel constructor reads them back in the same order. CREATOR is the static
 * field Android uses to rebuild instances from a Parcel.
 */
package com.lornevo.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WithdrawalRequest implements Parcelable {

    /**
     * Android looks up this public static field by name when unparcelling, so it must keep the
     * name CREATOR.
     */
    public static final WithdrawalRequestCreator CREATOR = new WithdrawalRequestCreator(null);
    @SerializedName("amount")
    @Expose
    private BigDecimal amount;

    @SerializedName("to_address")
    @Expose
    private String toAddress;

    @SerializedName("coin_code")
    @Expose
    private String coinCode;

    @SerializedName("note")
    @Expose
    private String note;

    @SerializedName("memo")
    @Expose
    private String memo;

    @SerializedName("wallet_type")
    @Expose
    private String walletType;

    public WithdrawalRequest() {
    }

    /**
     * Reads must happen in exactly the order writeToParcel writes, or each string lands in the
     * wrong field.
     */
    public WithdrawalRequest(Parcel parcel) {
        this();
        // The class loader passed here is used if the stored value must be read back as a
        // Serializable, which is how a BigDecimal is written.
        Object value = parcel.readValue(BigDecimal.class.getClassLoader());
        // A null or non-BigDecimal value becomes null here, so the cast below cannot fail.
        if (!(value instanceof BigDecimal)) {
            value = null;
        }
        this.amount = (BigDecimal)value;
        this.toAddress = parcel.readString();
        this.coinCode = parcel.readString();
        this.note = parcel.readString();
        this.memo = parcel.readString();
        this.walletType = parcel.readString();
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public final void setAmount(BigDecimal bigDecimal) {
        this.amount = bigDecimal;
    }

    public final String getToAddress() {
        return this.toAddress;
    }

    public final void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public final String getCoinCode() {
        return this.coinCode;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getNote() {
        return this.note;
    }

    public final void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getMemo() {
        return this.memo;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue accepts null and records the value's type, which lets readValue rebuild the
        // BigDecimal or null.
        parcel.writeValue(this.amount);
        parcel.writeString(this.toAddress);
        parcel.writeString(this.coinCode);
        parcel.writeString(this.note);
        parcel.writeString(this.memo);
        parcel.writeString(this.walletType);
    }

    /**
     * The no-argument constructor is private, and the public one taking a marker just delegates to
     * it, which is how CREATOR is built.
     */
    public static final class WithdrawalRequestCreator implements Parcelable.Creator<WithdrawalRequest> {
        private WithdrawalRequestCreator() {
        }

        public WithdrawalRequestCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public WithdrawalRequest createFromParcel(Parcel parcel) {
            // Reading is delegated to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new WithdrawalRequest(parcel);
        }

        @Override
        public WithdrawalRequest[] newArray(int size) {
            // The array's slots are all null and are filled by the platform.
            return new WithdrawalRequest[size];
        }
    }

}
