/*
 * Holds one wallet balance record: server fields filled by Gson through @Expose and
 * @SerializedName, plus two local fields, isSelected and currency, that Gson skips when it honours
 * @Expose. The record moves between Android components as a Parcelable, and writeToParcel and
 * WalletModelCreator.createFromParcel must list the sixteen fields in the same order. equals,
 * hashCode and toString cover all sixteen fields, local ones included, so two wallets that differ
 * only in isSelected are not equal. The mask constructor supplies per-field defaults and backs the
 * no-argument constructor.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WalletModel implements Parcelable {

    /**
     * Looked up by the framework under the name CREATOR to rebuild wallets from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new WalletModelCreator();

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("coin")
    private Coin coin;

    @Expose
    @SerializedName("available")
    private Double available;

    @Expose
    @SerializedName("locked")
    private Double locked;

    @Expose
    @SerializedName("adv_locked")
    private Double advLocked;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("balance")
    private Double balance;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("coin_id")
    private String coinId;

    @Expose
    @SerializedName("root_address")
    private String rootAddress;

    @Expose
    @SerializedName("fiat_amount")
    private Double fiatAmount;

    @Expose
    @SerializedName("fiat_amount_btc")
    private Double fiatAmountBtc;

    @Expose
    @SerializedName("coin_code")
    private String coinCode;

    /**
     * Primitive, so when the key is absent from the JSON it keeps whatever the no-argument
     * constructor set, which is true through the default mask.
     */
    @Expose
    @SerializedName("is_transfer")
    private boolean isTransfer;

    // ---------------------- Local Custom Field ----------------------
    @Expose(serialize = false, deserialize = false)
    private boolean isSelected;

    @Expose(serialize = false, deserialize = false)
    private String currency;

    public final String getId() {
        return this.id;
    }

    public final Coin getCoin() {
        return this.coin;
    }

    public final Double getAvailable() {
        return this.available;
    }

    public final Double getLocked() {
        return this.locked;
    }

    public final Double getAdvLocked() {
        return this.advLocked;
    }

    public final String getAddress() {
        return this.address;
    }

    public final Double getBalance() {
        return this.balance;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getCoinId() {
        return this.coinId;
    }

    public final String getRootAddress() {
        return this.rootAddress;
    }

    public final Double getFiatAmount() {
        return this.fiatAmount;
    }

    public final Double getFiatAmountBtc() {
        return this.fiatAmountBtc;
    }

    public final boolean isTransfer() {
        return this.isTransfer;
    }

    /**
     * Primary constructor; it assigns every field as given with no null checks, so any boxed or
     * reference field may be null.
     */
    public WalletModel(String id, Coin coin, Double available, Double locked, Double advLocked, String address, Double balance, String userId, String coinId, String rootAddress, Double fiatAmount, Double fiatAmountBTC, String coinCode, boolean isTransfer, boolean isSelected, String currency) {
        this.id = id;
        this.coin = coin;
        this.available = available;
        this.locked = locked;
        this.advLocked = advLocked;
        this.address = address;
        this.balance = balance;
        this.userId = userId;
        this.coinId = coinId;
        this.rootAddress = rootAddress;
        this.fiatAmount = fiatAmount;
        this.fiatAmountBtc = fiatAmountBTC;
        this.coinCode = coinCode;
        this.isTransfer = isTransfer;
        this.isSelected = isSelected;
        this.currency = currency;
    }

    public WalletModel() {
        // 65535 is 0xFFFF, with all sixteen low bits set, so every argument is replaced by its
        // default: all reference fields become null, isTransfer becomes true and isSelected
        // becomes false. The values passed here are therefore ignored.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null, 65535, null);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public WalletModel(String id, Coin coin, Double available, Double locked, Double advLocked, String address, Double balance, String userId, String coinId, String rootAddress, Double fiatAmount, Double fiatAmountBTC, String coinCode, boolean isTransfer, boolean isSelected, String currency, int defaultsMask, DefaultConstructorMarker marker) {
        // There is one bit per parameter in declaration order, from 1 for id up to 0x8000 for
        // currency. Example: a mask of 0x2004 sets the bits for available and isTransfer, so it
        // yields available = null and isTransfer = true and keeps every other argument. The
        // default for isTransfer is true, while the default for isSelected is false.
        this((defaultsMask & 1) != 0 ? null : id, (defaultsMask & 2) != 0 ? null : coin, (defaultsMask & 4) != 0 ? null : available,
                (defaultsMask & 8) != 0 ? null : locked, (defaultsMask & 0x10) != 0 ? null : advLocked,
                (defaultsMask & 0x20) != 0 ? null : address, (defaultsMask & 0x40) != 0 ? null : balance,
                (defaultsMask & 0x80) != 0 ? null : userId, (defaultsMask & 0x100) != 0 ? null : coinId,
                (defaultsMask & 0x200) != 0 ? null : rootAddress, (defaultsMask & 0x400) != 0 ? null : fiatAmount,
                (defaultsMask & 0x800) != 0 ? null : fiatAmountBTC, (defaultsMask & 0x1000) != 0 ? null : coinCode,
                (defaultsMask & 0x2000) != 0 ? true : isTransfer, (defaultsMask & 0x4000) != 0 ? false : isSelected,
                (defaultsMask & 0x8000) != 0 ? null : currency);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    // Nullable doubles are written as a presence flag followed by the value.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Rejects a null parcel before anything is written.
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.id);
        // writeParcelable records the Coin's class name before its data, which the creator needs
        // to find Coin's own creator.
        parcel.writeParcelable(this.coin, flags);
        Double available = this.available;
        if (available != null) {
            // Example: available = 2.5 writes the int 1 and then the double 2.5; a null available
            // writes only 0, and the reader then skips readDouble.
            parcel.writeInt(1);
            parcel.writeDouble(available);
        } else {
            parcel.writeInt(0);
        }
        Double locked = this.locked;
        if (locked != null) {
            parcel.writeInt(1);
            parcel.writeDouble(locked);
        } else {
            parcel.writeInt(0);
        }
        Double advLocked = this.advLocked;
        if (advLocked != null) {
            parcel.writeInt(1);
            parcel.writeDouble(advLocked);
        } else {
            parcel.writeInt(0);
        }
        // Strings need no presence flag, because writeString stores null itself.
        parcel.writeString(this.address);
        Double balance = this.balance;
        if (balance != null) {
            parcel.writeInt(1);
            parcel.writeDouble(balance);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.userId);
        parcel.writeString(this.coinId);
        parcel.writeString(this.rootAddress);
        Double fiatAmount = this.fiatAmount;
        if (fiatAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(fiatAmount);
        } else {
            parcel.writeInt(0);
        }
        Double fiatAmountBtc = this.fiatAmountBtc;
        if (fiatAmountBtc != null) {
            parcel.writeInt(1);
            parcel.writeDouble(fiatAmountBtc);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.coinCode);
        // Booleans go as the ints 1 or 0, matching the readInt() != 0 tests in the creator.
        parcel.writeInt(this.isTransfer ? 1 : 0);
        // isSelected is parcelled even though Gson skips it, so a selection survives a parcel
        // round trip.
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeString(this.currency);
    }

    @Override
    public String toString() {
        // Prints every field, local ones included; the fiatAmountBtc field is labelled
        // fiatAmountBTC, matching the constructor parameter.
        return "WalletModel(id=" + this.id + ", coin=" + this.coin + ", available=" + this.available + ", locked=" + this.locked + ", advLocked=" + this.advLocked + ", address=" + this.address + ", balance=" + this.balance + ", userId=" + this.userId + ", coinId=" + this.coinId + ", rootAddress=" + this.rootAddress + ", fiatAmount=" + this.fiatAmount + ", fiatAmountBTC=" + this.fiatAmountBtc + ", coinCode=" + this.coinCode + ", isTransfer=" + this.isTransfer + ", isSelected=" + this.isSelected + ", currency=" + this.currency + ")";
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over all sixteen fields in declaration order, where null counts as
        // 0 and booleans count as 1 or 0. Example: the no-argument instance has every reference
        // null, isTransfer true and isSelected false, so the running value stays 0 through
        // result14, then result15 = (0 + 1) * 31 = 31 and result16 = 31 * 31 = 961, and the hash
        // is 961.
        String id = this.id;
        int result2 = (id != null ? id.hashCode() : 0) * 31;
        Coin coin = this.coin;
        int result3 = (result2 + (coin != null ? coin.hashCode() : 0)) * 31;
        Double available = this.available;
        int result4 = (result3 + (available != null ? available.hashCode() : 0)) * 31;
        Double locked = this.locked;
        int result5 = (result4 + (locked != null ? locked.hashCode() : 0)) * 31;
        Double advLocked = this.advLocked;
        int result6 = (result5 + (advLocked != null ? advLocked.hashCode() : 0)) * 31;
        String address = this.address;
        int result7 = (result6 + (address != null ? address.hashCode() : 0)) * 31;
        Double balance = this.balance;
        int result8 = (result7 + (balance != null ? balance.hashCode() : 0)) * 31;
        String userId = this.userId;
        int result9 = (result8 + (userId != null ? userId.hashCode() : 0)) * 31;
        String coinId = this.coinId;
        int result10 = (result9 + (coinId != null ? coinId.hashCode() : 0)) * 31;
        String rootAddress = this.rootAddress;
        int result11 = (result10 + (rootAddress != null ? rootAddress.hashCode() : 0)) * 31;
        Double fiatAmount = this.fiatAmount;
        int result12 = (result11 + (fiatAmount != null ? fiatAmount.hashCode() : 0)) * 31;
        Double fiatAmountBtc = this.fiatAmountBtc;
        int result13 = (result12 + (fiatAmountBtc != null ? fiatAmountBtc.hashCode() : 0)) * 31;
        String coinCode = this.coinCode;
        int result14 = (result13 + (coinCode != null ? coinCode.hashCode() : 0)) * 31;
        int result15 = (result14 + (this.isTransfer ? 1 : 0)) * 31;
        int result16 = (result15 + (this.isSelected ? 1 : 0)) * 31;
        String currency = this.currency;
        return result16 + (currency != null ? currency.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; it skips the sixteen field comparisons.
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletModel)) {
            return false;
        }
        WalletModel walletModel = (WalletModel) other;
        // Intrinsics.areEqual is null-safe: two nulls match and a single null does not. Doubles
        // compare with Double.equals, so 0.0 and -0.0 differ while NaN equals NaN, which agrees
        // with the Double hash codes used in hashCode.
        if (!Intrinsics.areEqual((Object) this.id, (Object) walletModel.id) || !Intrinsics.areEqual(this.coin, walletModel.coin) || !Intrinsics.areEqual(this.available, walletModel.available) || !Intrinsics.areEqual(this.locked, walletModel.locked) || !Intrinsics.areEqual(this.advLocked, walletModel.advLocked) || !Intrinsics.areEqual((Object) this.address, (Object) walletModel.address) || !Intrinsics.areEqual(this.balance, walletModel.balance) || !Intrinsics.areEqual((Object) this.userId, (Object) walletModel.userId) || !Intrinsics.areEqual((Object) this.coinId, (Object) walletModel.coinId) || !Intrinsics.areEqual((Object) this.rootAddress, (Object) walletModel.rootAddress) || !Intrinsics.areEqual(this.fiatAmount, walletModel.fiatAmount) || !Intrinsics.areEqual(this.fiatAmountBtc, walletModel.fiatAmountBtc) || !Intrinsics.areEqual((Object) this.coinCode, (Object) walletModel.coinCode)) {
            return false;
        }
        // The local fields take part as well, so changing isSelected alone changes equality.
        return this.isTransfer == walletModel.isTransfer && this.isSelected == walletModel.isSelected && Intrinsics.areEqual((Object) this.currency, (Object) walletModel.currency);
    }

    public static final class WalletModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Rejects a null parcel before reading.
            Intrinsics.checkParameterIsNotNull(in, "in");
            String id = in.readString();
            // Passes WalletModel's class loader; readParcelable then uses the class name written
            // by writeParcelable to locate Coin's creator.
            Coin coin = (Coin) in.readParcelable(WalletModel.class.getClassLoader());
            // Each nullable Double reads its int flag first and calls readDouble only when the
            // flag is nonzero, mirroring writeToParcel; reading the double every time would
            // misalign every later field.
            Double available = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            Double locked = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            Double advLocked = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            String address = in.readString();
            Double balance = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            String userId = in.readString();
            String coinId = in.readString();
            String rootAddress = in.readString();
            Double fiatAmount;
            if (in.readInt() != 0) {
                fiatAmount = in.readDouble();
            } else {
                fiatAmount = null;
            }
            Double fiatAmountBtc;
            if (in.readInt() != 0) {
                fiatAmountBtc = in.readDouble();
            } else {
                fiatAmountBtc = null;
            }
            String coinCode = in.readString();
            // Any nonzero int reads as true, and 0 reads as false.
            boolean isTransfer = in.readInt() != 0;
            boolean isSelected = in.readInt() != 0;
            String currency = in.readString();
            // Goes through the primary constructor, so the values read are kept exactly and no
            // mask defaults apply; isTransfer comes from the parcel even though its default is
            // true.
            return new WalletModel(id, coin, available, locked, advLocked, address, balance, userId, coinId, rootAddress, fiatAmount, fiatAmountBtc, coinCode, isTransfer, isSelected, currency);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the given length with every slot null, for the framework to
            // fill.
            return new WalletModel[size];
        }
    }
}
