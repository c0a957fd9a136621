/*
 * Holds a coin's withdrawal cap and the amount already used, both as nullable doubles read from
 * JSON by Gson, and moves them between components as a Parcelable. writeToParcel writes the limit,
 * the used amount and the coin code in that order, and the Parcel constructor reads them back in
 * the same order. WithdrawLimitCreator forwards Android's Creator calls to that constructor.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Wallet withdraw limit
 *
 */
public final class WithdrawLimit implements Parcelable {
   @Expose
   @SerializedName("withdraw_limit")
   private Double withdrawLimit;
   @Expose
   @SerializedName("withdraw_used")
   private Double withdrawUsed;
   @Expose
   @SerializedName("coin_code")
   private String coinCode;
   /**
    * Typed as the concrete creator, so callers can use fromParcel and createArray with
    * WithdrawLimit types. Android calls the Object-returning overrides, which forward to those two
    * methods.
    */
   public static final WithdrawLimitCreator CREATOR = new WithdrawLimitCreator(null);

   public WithdrawLimit() {
   }

   public final Double getWithdrawLimit() {
      return this.withdrawLimit;
   }

   public final Double getWithdrawUsed() {
      return this.withdrawUsed;
   }

   public final String getCoinCode() {
      return this.coinCode;
   }

  public WithdrawLimit(Parcel parcel) {
        this();
        // writeValue tags each value with its type, so a null written for a field comes back as
        // null. The instanceof check turns any value that is not a Double into null as well.
        Object limit = parcel.readValue(Double.TYPE.getClassLoader());
        this.withdrawLimit = limit instanceof Double ? (Double)limit : null;
        Object used = parcel.readValue(Double.TYPE.getClassLoader());
        this.withdrawUsed = used instanceof Double ? (Double)used : null;
        this.coinCode = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in the order the Parcel constructor reads: limit, used amount, coin code.
        parcel.writeValue(this.withdrawLimit);
        parcel.writeValue(this.withdrawUsed);
        parcel.writeString(this.coinCode);
    }

   public static final class WithdrawLimitCreator implements Parcelable.Creator {
      private WithdrawLimitCreator() {
      }

      public WithdrawLimitCreator(DefaultConstructorMarker marker) {
         this();
      }

      public WithdrawLimit fromParcel(Parcel parcel) {
         return new WithdrawLimit(parcel);
      }

      public WithdrawLimit[] createArray(int size) {
         return new WithdrawLimit[size];
      }

      @Override
      public Object createFromParcel(Parcel source) {
         return this.fromParcel(source);
      }

      @Override
      public Object[] newArray(int size) {
         return this.createArray(size);
      }
   }
}
