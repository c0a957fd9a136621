/*
 * Holds one wallet's amounts, addresses, status flags and the details of its coin as a flat
 * Parcelable value, so it can travel through Android Parcels. Instances come from the full
 * constructor, from the masked constructor that swaps flagged arguments for defaults, or from a
 * WalletModel, whose nested Coin fills the coin fields. writeToParcel and
 * WalletCreator.createFromParcel share one fixed field order and one encoding for nullable
 * numbers, so the two must change together. Apart from setSelected, no method changes a field once
 * construction ends, and equals, hashCode and toString all cover every field.
 */
package com.lornevo.android.data.model;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.WalletModel;

public final class Wallet implements Parcelable {
  /**
   * Android uses this static CREATOR to rebuild a Wallet from a Parcel; it reads the fields in the
   * same order that writeToParcel writes them.
   */
  public static final Creator CREATOR = new Wallet.WalletCreator();
  private String id;
  /**
   * The amount fields are boxed so that null can stand for a missing value; the parcel code keeps
   * that null by writing a presence int before each value.
   */
  private Double available;
  private Double locked;
  private Double advLocked;
  private Double balance;
  private String userId;
  private String address;
  private String rootAddress;
  private Double fiatAmount;
  private Double fiatAmountBTC;
  /**
   * These four are primitives and so never null; each is written to the parcel as 1 or 0, with no
   * presence int in front.
   */
  private boolean transfer;
  private boolean ready;
  private boolean enable;
  /**
   * selected is the only field with a setter, and it takes part in equals and hashCode like every
   * other field.
   */
  private boolean selected;
  private String type;
  private String coinId;
  private String coinName;
  private String coinCode;
  private String coinSymbol;
  private String coinUrlIcon;
  private Double coinDepositFee;
  private Double coinWithdrawFee;
  private Double coinTradingFee;
  /**
   * Being a nullable Boolean, this field takes a presence int and then a second int for the value
   * when it is stored in a parcel.
   */
  private Boolean coinAddressExtended;
  private String coinAddressExtendedLabel;
  private Double coinMinAmount;
  private Double coinMaxConfirmation;
  /**
   * A nullable Integer, parcelled as a presence int followed by the value written with writeInt
   * rather than writeDouble.
   */
  private Integer coinRoundNumber;
  private String currency;

  public final String getId() {
    return this.id;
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

  public final Double getBalance() {
    return this.balance;
  }

  public final String getUserId() {
    return this.userId;
  }

  public final String getAddress() {
    return this.address;
  }

  public final String getRootAddress() {
    return this.rootAddress;
  }

  public final Double getFiatAmount() {
    return this.fiatAmount;
  }

  public final Double getFiatAmountBTC() {
    return this.fiatAmountBTC;
  }

  public final boolean isTransfer() {
    return this.transfer;
  }

  public final boolean isReady() {
    return this.ready;
  }

  public final boolean isEnabled() {
    return this.enable;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public final String getType() {
    return this.type;
  }

  public final String getCoinId() {
    return this.coinId;
  }

  public final String getCoinName() {
    return this.coinName;
  }

  public final String getCoinCode() {
    return this.coinCode;
  }

  public final String getCoinSymbol() {
    return this.coinSymbol;
  }

  public final String getCoinUrlIcon() {
    return this.coinUrlIcon;
  }

  public final Double getCoinDepositFee() {
    return this.coinDepositFee;
  }

  public final Double getCoinWithdrawFee() {
    return this.coinWithdrawFee;
  }

  public final Double getCoinTradingFee() {
    return this.coinTradingFee;
  }

  public final Boolean getCoinAddressExtended() {
    return this.coinAddressExtended;
  }

  public final String getCoinAddressExtendedLabel() {
    return this.coinAddressExtendedLabel;
  }

  public final Double getCoinMinAmount() {
    return this.coinMinAmount;
  }

  public final Double getCoinMaxConfirmation() {
    return this.coinMaxConfirmation;
  }

  public final Integer getCoinRoundNumber() {
    return this.coinRoundNumber;
  }

  public final String getCurrency() {
    return this.currency;
  }

  @Override
  public boolean equals(Object other) {
    // Identity returns true at once; otherwise other must be a Wallet and all 29 fields must
    // match. Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so boxed
    // Doubles compare by Double.equals: NaN equals NaN, while 0.0 and -0.0 differ.
    if (this != other) {
      if (other instanceof Wallet) {
        Wallet wallet = (Wallet) other;
        if (Intrinsics.areEqual((Object) this.id, (Object) wallet.id) && Intrinsics.areEqual(this.available, wallet.available) && Intrinsics.areEqual(this.locked, wallet.locked) && Intrinsics.areEqual(this.advLocked, wallet.advLocked) && Intrinsics.areEqual(this.balance, wallet.balance) && Intrinsics.areEqual((Object) this.userId, (Object) wallet.userId) && Intrinsics.areEqual((Object) this.address, (Object) wallet.address) && Intrinsics.areEqual((Object) this.rootAddress, (Object) wallet.rootAddress) && Intrinsics.areEqual(this.fiatAmount, wallet.fiatAmount) && Intrinsics.areEqual(this.fiatAmountBTC, wallet.fiatAmountBTC) && this.transfer == wallet.transfer && this.ready == wallet.ready && this.enable == wallet.enable && this.selected == wallet.selected && Intrinsics.areEqual((Object) this.type, (Object) wallet.type) && Intrinsics.areEqual((Object) this.coinId, (Object) wallet.coinId) && Intrinsics.areEqual((Object) this.coinName, (Object) wallet.coinName) && Intrinsics.areEqual((Object) this.coinCode, (Object) wallet.coinCode) && Intrinsics.areEqual((Object) this.coinSymbol, (Object) wallet.coinSymbol) && Intrinsics.areEqual((Object) this.coinUrlIcon, (Object) wallet.coinUrlIcon) && Intrinsics.areEqual(this.coinDepositFee, wallet.coinDepositFee) && Intrinsics.areEqual(this.coinWithdrawFee, wallet.coinWithdrawFee) && Intrinsics.areEqual(this.coinTradingFee, wallet.coinTradingFee) && Intrinsics.areEqual(this.coinAddressExtended, wallet.coinAddressExtended) && Intrinsics.areEqual((Object) this.coinAddressExtendedLabel, (Object) wallet.coinAddressExtendedLabel) && Intrinsics.areEqual(this.coinMinAmount, wallet.coinMinAmount) && Intrinsics.areEqual(this.coinMaxConfirmation, wallet.coinMaxConfirmation) && Intrinsics.areEqual(this.coinRoundNumber, wallet.coinRoundNumber) && Intrinsics.areEqual((Object) this.currency, (Object) wallet.currency)) {
          return true;
        }
      }

      // Reached when other is null, is not a Wallet, or differs in at least one field.
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same 29 fields in the same order as equals, so equal wallets hash alike. Each step
    // adds a field's hash, 0 for null, and multiplies by 31, letting int overflow wrap; the last
    // field, currency, is added without a trailing multiply. With two fields left and a running
    // value r, the result is (r + h1) * 31 + h2.
    int result = (this.id != null ? this.id.hashCode() : 0) * 31;
    result = (result + (this.available != null ? this.available.hashCode() : 0)) * 31;
    result = (result + (this.locked != null ? this.locked.hashCode() : 0)) * 31;
    result = (result + (this.advLocked != null ? this.advLocked.hashCode() : 0)) * 31;
    result = (result + (this.balance != null ? this.balance.hashCode() : 0)) * 31;
    result = (result + (this.userId != null ? this.userId.hashCode() : 0)) * 31;
    result = (result + (this.address != null ? this.address.hashCode() : 0)) * 31;
    result = (result + (this.rootAddress != null ? this.rootAddress.hashCode() : 0)) * 31;
    result = (result + (this.fiatAmount != null ? this.fiatAmount.hashCode() : 0)) * 31;
    result = (result + (this.fiatAmountBTC != null ? this.fiatAmountBTC.hashCode() : 0)) * 31;
    // Booleans add 1 for true and 0 for false rather than Boolean.hashCode.
    result = (result + (this.transfer ? 1 : 0)) * 31;
    result = (result + (this.ready ? 1 : 0)) * 31;
    result = (result + (this.enable ? 1 : 0)) * 31;
    result = (result + (this.selected ? 1 : 0)) * 31;
    result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
    result = (result + (this.coinId != null ? this.coinId.hashCode() : 0)) * 31;
    result = (result + (this.coinName != null ? this.coinName.hashCode() : 0)) * 31;
    result = (result + (this.coinCode != null ? this.coinCode.hashCode() : 0)) * 31;
    result = (result + (this.coinSymbol != null ? this.coinSymbol.hashCode() : 0)) * 31;
    result = (result + (this.coinUrlIcon != null ? this.coinUrlIcon.hashCode() : 0)) * 31;
    result = (result + (this.coinDepositFee != null ? this.coinDepositFee.hashCode() : 0)) * 31;
    result = (result + (this.coinWithdrawFee != null ? this.coinWithdrawFee.hashCode() : 0)) * 31;
    result = (result + (this.coinTradingFee != null ? this.coinTradingFee.hashCode() : 0)) * 31;
    result = (result + (this.coinAddressExtended != null ? this.coinAddressExtended.hashCode() : 0)) * 31;
    result = (result + (this.coinAddressExtendedLabel != null ? this.coinAddressExtendedLabel.hashCode() : 0)) * 31;
    result = (result + (this.coinMinAmount != null ? this.coinMinAmount.hashCode() : 0)) * 31;
    result = (result + (this.coinMaxConfirmation != null ? this.coinMaxConfirmation.hashCode() : 0)) * 31;
    result = (result + (this.coinRoundNumber != null ? this.coinRoundNumber.hashCode() : 0)) * 31;
    return result + (this.currency != null ? this.currency.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Lists every field in declaration order as name=value, and null fields print as the text
    // null.
    return "Wallet(id=" + this.id + ", available=" + this.available + ", locked=" + this.locked + ", advLocked=" + this.advLocked + ", balance=" + this.balance + ", userId=" + this.userId + ", address=" + this.address + ", rootAddress=" + this.rootAddress + ", fiatAmount=" + this.fiatAmount + ", fiatAmountBTC=" + this.fiatAmountBTC + ", transfer=" + this.transfer + ", ready=" + this.ready + ", enable=" + this.enable + ", selected=" + this.selected + ", type=" + this.type + ", coinId=" + this.coinId + ", coinName=" + this.coinName + ", coinCode=" + this.coinCode + ", coinSymbol=" + this.coinSymbol + ", coinUrlIcon=" + this.coinUrlIcon + ", coinDepositFee=" + this.coinDepositFee + ", coinWithdrawFee=" + this.coinWithdrawFee + ", coinTradingFee=" + this.coinTradingFee + ", coinAddressExtended=" + this.coinAddressExtended + ", coinAddressExtendedLabel=" + this.coinAddressExtendedLabel + ", coinMinAmount=" + this.coinMinAmount + ", coinMaxConfirmation=" + this.coinMaxConfirmation + ", coinRoundNumber=" + this.coinRoundNumber + ", currency=" + this.currency + ")";
  }

  /**
   * A wallet counts as active only when both enable and ready are true; one built from a
   * WalletModel without a coin is never active, since both flags then default to false.
   */
  public final boolean isActive() {
    return this.enable && this.ready;
  }

  public final void setSelected(boolean selected) {
    // Since selected takes part in equals and hashCode, changing it changes both results for this
    // instance.
    this.selected = selected;
  }

  @Override
  public final int describeContents() {
    // Returns 0 because no field is a file descriptor.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // Writes in exactly the order createFromParcel reads. Strings go straight through writeString,
    // which also carries null, while each nullable number is preceded by 1 when present or 0 when
    // null, and nothing more is written for null. For example, available = 2.5 writes int 1 then
    // double 2.5, and available = null writes only int 0.
    Intrinsics.checkParameterIsNotNull(parcel, "parcel");
    parcel.writeString(this.id);
    Double value = this.available;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    value = this.locked;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    value = this.advLocked;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    value = this.balance;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    // These three strings sit between balance and fiatAmount, and the reader expects them in that
    // position.
    parcel.writeString(this.userId);
    parcel.writeString(this.address);
    parcel.writeString(this.rootAddress);
    value = this.fiatAmount;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    value = this.fiatAmountBTC;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    // flag is reused for each of the four booleans, which are written in the order transfer,
    // ready, enable, selected.
    int flag;
    if (this.transfer) {
      flag = 1;
    } else {
      flag = 0;
    }

    parcel.writeInt(flag);
    if (this.ready) {
      flag = 1;
    } else {
      flag = 0;
    }

    parcel.writeInt(flag);
    if (this.enable) {
      flag = 1;
    } else {
      flag = 0;
    }

    parcel.writeInt(flag);
    if (this.selected) {
      flag = 1;
    } else {
      flag = 0;
    }

    parcel.writeInt(flag);
    // The six coin strings, from type to coinUrlIcon, come next, just before the three fees.
    parcel.writeString(this.type);
    parcel.writeString(this.coinId);
    parcel.writeString(this.coinName);
    parcel.writeString(this.coinCode);
    parcel.writeString(this.coinSymbol);
    parcel.writeString(this.coinUrlIcon);
    value = this.coinDepositFee;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    value = this.coinWithdrawFee;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    value = this.coinTradingFee;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    // A present Boolean takes two ints, so true writes 1 then 1 and false writes 1 then 0; null
    // writes a single 0.
    Boolean addressExtended = this.coinAddressExtended;
    if (addressExtended != null) {
      parcel.writeInt(1);
      if (addressExtended) {
        flag = 1;
      } else {
        flag = 0;
      }

      parcel.writeInt(flag);
    } else {
      parcel.writeInt(0);
    }

    parcel.writeString(this.coinAddressExtendedLabel);
    value = this.coinMinAmount;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    value = this.coinMaxConfirmation;
    if (value != null) {
      parcel.writeInt(1);
      parcel.writeDouble(value.doubleValue());
    } else {
      parcel.writeInt(0);
    }

    // The round number goes out through writeInt, so the reader must use readInt for it and not
    // readDouble.
    Integer roundNumber = this.coinRoundNumber;
    if (roundNumber != null) {
      parcel.writeInt(1);
      parcel.writeInt(roundNumber);
    } else {
      parcel.writeInt(0);
    }

    // currency is written last, matching the final readString in createFromParcel.
    parcel.writeString(this.currency);
  }

  /**
   * Assigns every argument as given. type and coinCode are checked first and must not be null; the
   * other 27 arguments may be null or false.
   */
  public Wallet(String id, Double available, Double locked, Double advLocked, Double balance, String userId, String address, String rootAddress, Double fiatAmount, Double fiatAmountBTC, boolean transfer, boolean ready, boolean enable, boolean selected, String type, String coinId, String coinName, String coinCode, String coinSymbol, String coinUrlIcon, Double coinDepositFee, Double coinWithdrawFee, Double coinTradingFee, Boolean coinAddressExtended, String coinAddressExtendedLabel, Double coinMinAmount, Double coinMaxConfirmation, Integer coinRoundNumber, String currency) {
    Intrinsics.checkParameterIsNotNull(type, "type");
    Intrinsics.checkParameterIsNotNull(coinCode, "coinCode");
    this.id = id;
    this.available = available;
    this.locked = locked;
    this.advLocked = advLocked;
    this.balance = balance;
    this.userId = userId;
    this.address = address;
    this.rootAddress = rootAddress;
    this.fiatAmount = fiatAmount;
    this.fiatAmountBTC = fiatAmountBTC;
    this.transfer = transfer;
    this.ready = ready;
    this.enable = enable;
    this.selected = selected;
    this.type = type;
    this.coinId = coinId;
    this.coinName = coinName;
    this.coinCode = coinCode;
    this.coinSymbol = coinSymbol;
    this.coinUrlIcon = coinUrlIcon;
    this.coinDepositFee = coinDepositFee;
    this.coinWithdrawFee = coinWithdrawFee;
    this.coinTradingFee = coinTradingFee;
    this.coinAddressExtended = coinAddressExtended;
    this.coinAddressExtendedLabel = coinAddressExtendedLabel;
    this.coinMinAmount = coinMinAmount;
    this.coinMaxConfirmation = coinMaxConfirmation;
    this.coinRoundNumber = coinRoundNumber;
    this.currency = currency;
  }

  // Every argument whose bit is set in mask is replaced by its default (null or false).
  public Wallet(String id, Double available, Double locked, Double advLocked, Double balance, String userId, String address, String rootAddress, Double fiatAmount, Double fiatAmountBTC, boolean transfer, boolean ready, boolean enable, boolean selected, String type, String coinId, String coinName, String coinCode, String coinSymbol, String coinUrlIcon, Double coinDepositFee, Double coinWithdrawFee, Double coinTradingFee, Boolean coinAddressExtended, String coinAddressExtendedLabel, Double coinMinAmount, Double coinMaxConfirmation, Integer coinRoundNumber, String currency, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    // type and coinCode have no mask test and always pass through, so bits 0x4000 and 0x20000 have
    // no effect; every other bit from 1 up to 0x10000000 selects one argument in parameter order.
    // For example, mask 0x21 replaces id and userId with null. The marker argument is not read.
    this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : available, (mask & 4) != 0 ? null : locked,
        (mask & 8) != 0 ? null : advLocked, (mask & 0x10) != 0 ? null : balance,
        (mask & 0x20) != 0 ? null : userId, (mask & 0x40) != 0 ? null : address,
        (mask & 0x80) != 0 ? null : rootAddress, (mask & 0x100) != 0 ? null : fiatAmount,
        (mask & 0x200) != 0 ? null : fiatAmountBTC, (mask & 0x400) != 0 ? false : transfer,
        (mask & 0x800) != 0 ? false : ready, (mask & 0x1000) != 0 ? false : enable,
        (mask & 0x2000) != 0 ? false : selected, type,
        (0x8000 & mask) != 0 ? null : coinId, (0x10000 & mask) != 0 ? null : coinName, coinCode,
        (0x40000 & mask) != 0 ? null : coinSymbol, (0x80000 & mask) != 0 ? null : coinUrlIcon,
        (0x100000 & mask) != 0 ? null : coinDepositFee, (0x200000 & mask) != 0 ? null : coinWithdrawFee,
        (0x400000 & mask) != 0 ? null : coinTradingFee, (0x800000 & mask) != 0 ? null : coinAddressExtended,
        (0x1000000 & mask) != 0 ? null : coinAddressExtendedLabel, (0x2000000 & mask) != 0 ? null : coinMinAmount,
        (0x4000000 & mask) != 0 ? null : coinMaxConfirmation, (0x8000000 & mask) != 0 ? null : coinRoundNumber,
        (mask & 0x10000000) != 0 ? null : currency);
  }

  /**
   * coinCodeOf runs as an argument of this(...), so its null checks on walletModel and type happen
   * before any field is set, and a missing coin or code turns into an empty string so that the
   * primary constructor's coinCode check passes. Most fields are then overwritten from
   * walletModel, its Coin and currency, while selected keeps its false default.
   */
  public Wallet(WalletModel walletModel, String type, String currency) {
    // The mask keeps only type and coinCode; every other argument takes its default.
    this((String)null, (Double)null, (Double)null, (Double)null, (Double)null, (String)null, (String)null, (String)null, (Double)null, (Double)null, false, false, false, false, type, (String)null, (String)null, coinCodeOf(walletModel, type), (String)null, (String)null, (Double)null, (Double)null, (Double)null, (Boolean)null, (String)null, (Double)null, (Double)null, (Integer)null, (String)null, 536723455, (kotlin.jvm.internal.DefaultConstructorMarker)null);
    // Account-level fields are copied straight from walletModel with no null handling, so they
    // keep whatever nulls its getters return.
    this.id = walletModel.getId();
    this.available = walletModel.getAvailable();
    this.locked = walletModel.getLocked();
    this.advLocked = walletModel.getAdvLocked();
    this.address = walletModel.getAddress();
    this.balance = walletModel.getBalance();
    this.userId = walletModel.getUserId();
    this.coinId = walletModel.getCoinId();
    this.rootAddress = walletModel.getRootAddress();
    this.fiatAmount = walletModel.getFiatAmount();
    this.fiatAmountBTC = walletModel.getFiatAmountBtc();
    this.fiatAmount = walletModel.getFiatAmount();
    this.transfer = walletModel.isTransfer();
    // Each coin field calls getCoin() again and falls back when it returns null: enable and ready
    // become false, and every other coin field becomes null.
    Coin coin = walletModel.getCoin();
    boolean flag;
    if (coin != null) {
      flag = coin.isEnabled();
    } else {
      flag = false;
    }

    this.enable = flag;
    coin = walletModel.getCoin();
    if (coin != null) {
      flag = coin.isReady();
    } else {
      flag = false;
    }

    this.ready = flag;
    coin = walletModel.getCoin();
    String text;
    if (coin != null) {
      text = coin.getName();
    } else {
      text = null;
    }

    this.coinName = text;
    coin = walletModel.getCoin();
    if (coin != null) {
      text = coin.getSymbol();
    } else {
      text = null;
    }

    this.coinSymbol = text;
    coin = walletModel.getCoin();
    if (coin != null) {
      text = coin.getLinkIcon();
    } else {
      text = null;
    }

    this.coinUrlIcon = text;
    coin = walletModel.getCoin();
    Double number;
    Boolean extended;
    Integer roundNumber;
    if (coin != null) {
      number = coin.getDepositFee();
    } else {
      number = null;
    }

    this.coinDepositFee = number;
    coin = walletModel.getCoin();
    if (coin != null) {
      number = coin.getWithdrawFee();
    } else {
      number = null;
    }

    this.coinWithdrawFee = number;
    coin = walletModel.getCoin();
    if (coin != null) {
      number = coin.getTradingFee();
    } else {
      number = null;
    }

    this.coinTradingFee = number;
    coin = walletModel.getCoin();
    if (coin != null) {
      extended = coin.getAddressExtended();
    } else {
      extended = null;
    }

    this.coinAddressExtended = extended;
    coin = walletModel.getCoin();
    if (coin != null) {
      text = coin.getAddressExtendedLabel();
    } else {
      text = null;
    }

    this.coinAddressExtendedLabel = text;
    coin = walletModel.getCoin();
    if (coin != null) {
      number = coin.getMinAmount();
    } else {
      number = null;
    }

    this.coinMinAmount = number;
    coin = walletModel.getCoin();
    if (coin != null) {
      number = coin.getMaxConfirmation();
    } else {
      number = null;
    }

    this.coinMaxConfirmation = number;
    coin = walletModel.getCoin();
    if (coin != null) {
      // The coin's getRoundTo value is stored as coinRoundNumber.
      roundNumber = coin.getRoundTo();
    } else {
      roundNumber = null;
    }

    this.coinRoundNumber = roundNumber;
    // currency comes from the constructor argument, not from walletModel.
    this.currency = currency;
  }

  // Checks the arguments and yields the coin's code, or "" when there is none.
  private static String coinCodeOf(WalletModel walletModel, String type) {
    // These checks run before the delegated constructor, so a null walletModel or type fails here
    // before any field is assigned.
    Intrinsics.checkParameterIsNotNull(walletModel, "walletModel");
    Intrinsics.checkParameterIsNotNull(type, "type");
    Coin coin = walletModel.getCoin();
    String code;
    // A missing coin and a coin with a null code both give the empty string; a non-null code is
    // returned unchanged.
    if (coin == null || (code = coin.getCode()) == null) {
      code = "";
    }

    return code;
  }

  public static final class WalletCreator implements Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
      // Java evaluates the arguments left to right, so the reads below consume the parcel in the
      // order writeToParcel wrote it. Each nullable number reads a presence int first and reads
      // the value only when that int is nonzero, and each boolean reads one int, with any nonzero
      // value meaning true.
      Intrinsics.checkParameterIsNotNull(in, "in");
      // For coinAddressExtended a nonzero presence int is followed by a second int holding the
      // value, and coinRoundNumber is read with readInt.
      Wallet wallet = new Wallet(in.readString(), in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readInt() != 0 : null, in.readString(), in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readInt() : null, in.readString());
      return wallet;
    }

    @Override
    public final Object[] newArray(int size) {
      // Returns an empty array of the requested size with every slot null.
      return new Wallet[size];
    }
  }
}
