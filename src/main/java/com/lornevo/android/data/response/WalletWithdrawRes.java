/*
 * Carries one withdrawal record, bound to JSON keys by Gson: wallet and destination, amounts and
 * fees as nullable doubles, a received time and chain progress as nullable longs, plus status,
 * note and authentication strings. Only authenticateCode and advancePassword can change after
 * construction, through their setters. writeToParcel and WalletWithdrawResCreator.createFromParcel
 * share one layout of seventeen fields in declaration order, where each of the six boxed numbers
 * is preceded by an int flag and each string is written directly. equals and hashCode cover all
 * seventeen fields, so calling either setter changes both results.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WalletWithdrawRes implements Parcelable {
    /**
     * Android finds this field by its exact name CREATOR. It is a raw Creator, so its methods
     * return Object and Object[].
     */
    public static final Parcelable.Creator CREATOR = new WalletWithdrawResCreator();
   @Expose
   @SerializedName("id")
    private String id;
   @Expose
   @SerializedName("walletId")
    private String walletId;
   /**
    * Boxed so that a missing JSON value stays null instead of becoming 0.0. writeToParcel must
    * flag it because Parcel.writeDouble takes a primitive.
    */
   @Expose
   @SerializedName("amount")
    private Double amount;
   @Expose
   @SerializedName("exchange_fee")
    private Double exchangeFee;
   @Expose
   @SerializedName("fee")
    private Double fee;
   @Expose
   @SerializedName("receivedTime")
    private Long receivedTime;
   @Expose
   @SerializedName("status")
    private String status;
   @Expose
   @SerializedName("note")
    private String note;
   @Expose
   @SerializedName("memo")
    private String memo;
   /**
    * Unlike most fields, this one can be replaced after construction through setAuthenticateCode.
    */
   @Expose
   @SerializedName("authenticateCode")
    private String authenticateCode;
   @Expose
   @SerializedName("advancePassword")
    private String advancePassword;
   @Expose
   @SerializedName("to_address")
    private String toAddress;
   @Expose
   @SerializedName("coin_code")
    private String coinCode;
   @Expose
   @SerializedName("authenticate_method")
    private String authenticateMethod;
   @Expose
   @SerializedName("blockHeight")
    private Long blockHeight;
   @Expose
   @SerializedName("confirmation")
    private Long confirmation;
   @Expose
   @SerializedName("wallet_type")
    private String walletType;

    public WalletWithdrawRes() {
        // 131071 is 2^17 - 1, one set bit per parameter, so the mask overload turns all seventeen
        // arguments into null. The trailing null fills the unused marker slot.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                131071, null);
    }

    /**
     * Assigns each argument unchanged. The parameter order must stay the order in which
     * createFromParcel passes its locals, because many neighbouring parameters share a type and a
     * swap would still compile.
     */
    public WalletWithdrawRes(String id,
                             String walletId,
                             Double amount,
                             Double exchangeFee,
                             Double fee,
                             Long receivedTime,
                             String status,
                             String note,
                             String memo,
                             String authenticateCode,
                             String advancePassword,
                             String toAddress,
                             String coinCode,
                             String authenticateMethod,
                             Long blockHeight,
                             Long confirmation,
                             String walletType) {
        this.id = id;
        this.walletId = walletId;
        this.amount = amount;
        this.exchangeFee = exchangeFee;
        this.fee = fee;
        this.receivedTime = receivedTime;
        this.status = status;
        this.note = note;
        this.memo = memo;
        this.authenticateCode = authenticateCode;
        this.advancePassword = advancePassword;
        this.toAddress = toAddress;
        this.coinCode = coinCode;
        this.authenticateMethod = authenticateMethod;
        this.blockHeight = blockHeight;
        this.confirmation = confirmation;
        this.walletType = walletType;
    }

    /**
     * This field is covered by equals and hashCode, so an instance already used as a hash key
     * hashes differently after this call. setAdvancePassword behaves the same way.
     */
    public final void setAuthenticateCode(String authenticateCode) {
        this.authenticateCode = authenticateCode;
    }

    public final void setAdvancePassword(String advancePassword) {
        this.advancePassword = advancePassword;
    }

    // Each set bit of mask replaces the matching argument with null.
    public WalletWithdrawRes(String id,
                             String walletId,
                             Double amount,
                             Double exchangeFee,
                             Double fee,
                             Long receivedTime,
                             String status,
                             String note,
                             String memo,
                             String authenticateCode,
                             String advancePassword,
                             String toAddress,
                             String coinCode,
                             String authenticateMethod,
                             Long blockHeight,
                             Long confirmation,
                             String walletType,
                             int mask,
                             DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String)null : id,
                (mask & 2) != 0 ? (String)null : walletId,
                (mask & 4) != 0 ? (Double)null : amount,
                (mask & 8) != 0 ? (Double)null : exchangeFee,
                (mask & 16) != 0 ? (Double)null : fee,
                (mask & 32) != 0 ? (Long)null : receivedTime,
                (mask & 64) != 0 ? (String)null : status,
                (mask & 128) != 0 ? (String)null : note,
                (mask & 256) != 0 ? (String)null : memo,
                (mask & 512) != 0 ? (String)null : authenticateCode,
                (mask & 1024) != 0 ? (String)null : advancePassword,
                (mask & 2048) != 0 ? (String)null : toAddress,
                (mask & 4096) != 0 ? (String)null : coinCode,
                (mask & 8192) != 0 ? (String)null : authenticateMethod,
                (mask & 16384) != 0 ? (Long)null : blockHeight,
                (mask & 32768) != 0 ? (Long)null : confirmation,
                (mask & 65536) != 0 ? (String)null : walletType);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof WalletWithdrawRes) {
                WalletWithdrawRes other = (WalletWithdrawRes)object;
                // Each pair goes through Intrinsics.areEqual, which treats two nulls as equal. The
                // Double fields compare by bit pattern, so amounts of 0.0 and -0.0 are not equal.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.walletId, other.walletId) && Intrinsics.areEqual(this.amount, other.amount) && Intrinsics.areEqual(this.exchangeFee, other.exchangeFee) && Intrinsics.areEqual(this.fee, other.fee) && Intrinsics.areEqual(this.receivedTime, other.receivedTime) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.note, other.note) && Intrinsics.areEqual(this.memo, other.memo) && Intrinsics.areEqual(this.authenticateCode, other.authenticateCode) && Intrinsics.areEqual(this.advancePassword, other.advancePassword) && Intrinsics.areEqual(this.toAddress, other.toAddress) && Intrinsics.areEqual(this.coinCode, other.coinCode) && Intrinsics.areEqual(this.authenticateMethod, other.authenticateMethod) && Intrinsics.areEqual(this.blockHeight, other.blockHeight) && Intrinsics.areEqual(this.confirmation, other.confirmation) && Intrinsics.areEqual(this.walletType, other.walletType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Accumulates 31 * previous + field hash across the seventeen fields in declaration order,
        // counting a null as 0. An all-null instance from the no-argument constructor hashes to 0.
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.walletId != null ? this.walletId.hashCode() : 0);
        result = result * 31 + (this.amount != null ? this.amount.hashCode() : 0);
        result = result * 31 + (this.exchangeFee != null ? this.exchangeFee.hashCode() : 0);
        result = result * 31 + (this.fee != null ? this.fee.hashCode() : 0);
        result = result * 31 + (this.receivedTime != null ? this.receivedTime.hashCode() : 0);
        result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
        result = result * 31 + (this.note != null ? this.note.hashCode() : 0);
        result = result * 31 + (this.memo != null ? this.memo.hashCode() : 0);
        result = result * 31 + (this.authenticateCode != null ? this.authenticateCode.hashCode() : 0);
        result = result * 31 + (this.advancePassword != null ? this.advancePassword.hashCode() : 0);
        result = result * 31 + (this.toAddress != null ? this.toAddress.hashCode() : 0);
        result = result * 31 + (this.coinCode != null ? this.coinCode.hashCode() : 0);
        result = result * 31 + (this.authenticateMethod != null ? this.authenticateMethod.hashCode() : 0);
        result = result * 31 + (this.blockHeight != null ? this.blockHeight.hashCode() : 0);
        result = result * 31 + (this.confirmation != null ? this.confirmation.hashCode() : 0);
        return result * 31 + (this.walletType != null ? this.walletType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels mix field names and JSON keys, such as exchange_fee and to_address alongside
        // walletId and blockHeight.
        return "WalletWithdrawRes(id=" + this.id + ", walletId=" + this.walletId + ", amount=" + this.amount + ", exchange_fee=" + this.exchangeFee + ", fee=" + this.fee + ", receivedTime=" + this.receivedTime + ", status=" + this.status + ", note=" + this.note + ", memo=" + this.memo + ", authenticateCode=" + this.authenticateCode + ", advancePassword=" + this.advancePassword + ", to_address=" + this.toAddress + ", coin_code=" + this.coinCode + ", authenticate_method=" + this.authenticateMethod + ", blockHeight=" + this.blockHeight + ", confirmation=" + this.confirmation + ", walletType=" + this.walletType + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order here is the wire format. createFromParcel reads the same sequence, so adding,
        // removing or moving a field means changing both methods in the same way.
        parcel.writeString(this.id);
        parcel.writeString(this.walletId);
        Double doubleValue = this.amount;
        // Writes flag 1 and then the value, or flag 0 alone. The flag is needed because
        // writeDouble takes a primitive, and unboxing a null would throw NullPointerException. For
        // example, an amount of 2.5 writes int 1 then double 2.5, while a null amount writes only
        // int 0.
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue);
        } else {
            parcel.writeInt(0);
        }

        doubleValue = this.exchangeFee;
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue);
        } else {
            parcel.writeInt(0);
        }

        doubleValue = this.fee;
        if (doubleValue != null) {
            parcel.writeInt(1);
            parcel.writeDouble(doubleValue);
        } else {
            parcel.writeInt(0);
        }

        // The Long fields follow the same flag-then-value rule, using writeLong.
        Long longValue = this.receivedTime;
        if (longValue != null) {
            parcel.writeInt(1);
            parcel.writeLong(longValue);
        } else {
            parcel.writeInt(0);
        }

        // Strings need no flag because writeString and readString carry null themselves. There are
        // eight in a row, from status to authenticateMethod.
        parcel.writeString(this.status);
        parcel.writeString(this.note);
        parcel.writeString(this.memo);
        parcel.writeString(this.authenticateCode);
        parcel.writeString(this.advancePassword);
        parcel.writeString(this.toAddress);
        parcel.writeString(this.coinCode);
        parcel.writeString(this.authenticateMethod);
        longValue = this.blockHeight;
        if (longValue != null) {
            parcel.writeInt(1);
            parcel.writeLong(longValue);
        } else {
            parcel.writeInt(0);
        }

        longValue = this.confirmation;
        if (longValue != null) {
            parcel.writeInt(1);
            parcel.writeLong(longValue);
        } else {
            parcel.writeInt(0);
        }

        // walletType is written last, so it is also the last value createFromParcel reads.
        parcel.writeString(this.walletType);
    }

    public static final class WalletWithdrawResCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads each value into a local in the exact write order before building the object,
            // because Parcel reads are positional and every read advances the position.
            String id = in.readString();
            String walletId = in.readString();
            Double amount;
            // A nonzero flag means a value follows. Zero means nothing was written, so the field
            // becomes null and nothing more is read for it. Reading a double anyway would consume
            // bytes that belong to the next flag.
            if (in.readInt() != 0) {
                amount = in.readDouble();
            } else {
                amount = null;
            }

            Double exchangeFee;
            if (in.readInt() != 0) {
                exchangeFee = in.readDouble();
            } else {
                exchangeFee = null;
            }

            Double fee;
            if (in.readInt() != 0) {
                fee = in.readDouble();
            } else {
                fee = null;
            }

            Long receivedTime;
            if (in.readInt() != 0) {
                receivedTime = in.readLong();
            } else {
                receivedTime = null;
            }

            // These eight reads match the eight writeString calls between receivedTime and
            // blockHeight.
            String status = in.readString();
            String note = in.readString();
            String memo = in.readString();
            String authenticateCode = in.readString();
            String advancePassword = in.readString();
            String toAddress = in.readString();
            String coinCode = in.readString();
            String authenticateMethod = in.readString();
            Long blockHeight;
            if (in.readInt() != 0) {
                blockHeight = in.readLong();
            } else {
                blockHeight = null;
            }

            Long confirmation;
            if (in.readInt() != 0) {
                confirmation = in.readLong();
            } else {
                confirmation = null;
            }

            String walletType = in.readString();
            // Passes the locals in constructor order, so each restored field lands in the field it
            // was written from.
            return new WalletWithdrawRes(id, walletId, amount, exchangeFee, fee, receivedTime, status, note, memo, authenticateCode, advancePassword, toAddress, coinCode, authenticateMethod, blockHeight, confirmation, walletType);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a WalletWithdrawRes[] of the given length with every slot null.
            return new WalletWithdrawRes[size];
        }
    }
}
