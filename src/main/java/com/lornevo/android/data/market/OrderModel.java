/*
 * Represents an order entry with optional amount, price and buy side, read by Gson from the keys
 * amount, price and side and passed through a Parcel. Every field is nullable, so the parcel
 * format puts a presence int before each one and the creator reads them back in the same order.
 * copy$default fills the copy arguments that were not chosen from an existing model, and equals
 * and hashCode compare all three fields.
 */
package com.lornevo.android.data.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderModel implements Parcelable {
   public static final Parcelable.Creator CREATOR = new OrderModelCreator();
   @Expose
   @SerializedName(
      value = "amount"
   )
   private Long amount;
   @Expose
   @SerializedName(
      value = "price"
   )
   private Long price;
   @Expose
   @SerializedName(
      value = "side"
   )
   private Boolean isBuy;

   public OrderModel() {
      // Mask 7 is bits 1, 2 and 4, so all three fields start null.
      this(null, null, null, 7, null);
   }

   public OrderModel(Long amount, Long price, Boolean isBuy) {
      this.amount = amount;
      this.price = price;
      this.isBuy = isBuy;
   }

   // Each bit set in mask replaces the matching argument with null.
   public OrderModel(Long amount, Long price, Boolean isBuy, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : amount,
              (mask & 2) != 0 ? null : price,
              (mask & 4) != 0 ? null : isBuy);
   }

   /**
    * A set mask bit keeps the model's current value for that argument; for example mask 6 with
    * amount 5 gives a new order with amount 5 and the old price and side. The marker is not read.
    */
   public static OrderModel copy$default(OrderModel model, Long amount, Long price, Boolean isBuy, int mask, Object marker) {
      if((mask & 1) != 0) {
         amount = model.amount;
      }

      if((mask & 2) != 0) {
         price = model.price;
      }

      if((mask & 4) != 0) {
         isBuy = model.isBuy;
      }

      return model.copy(amount, price, isBuy);
   }

   /**
    * Builds a new instance, so the model it is called on is left unchanged.
    */
   public final OrderModel copy(Long amount, Long price, Boolean isBuy) {
      return new OrderModel(amount, price, isBuy);
   }

   public final Long getAmount() {
      return this.amount;
   }

   /**
    * Changing amount changes equals and hashCode, so an instance already stored in a hash-based
    * collection may no longer be found under its old hash.
    */
   public final void setAmount(Long amount) {
      this.amount = amount;
   }

   public final Long getPrice() {
      return this.price;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(!(other instanceof OrderModel)) {
            result = false;
            return result;
         }

         OrderModel model = (OrderModel)other;
         if(!Intrinsics.areEqual(this.amount, model.amount) || !Intrinsics.areEqual(this.price, model.price) || !Intrinsics.areEqual(this.isBuy, model.isBuy)) {
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      int hash;
      int result;
      Long value = this.amount;
      int isBuyHash = 0;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      result = hash * 31;
      value = this.price;
      if(value != null) {
         hash = value.hashCode();
      } else {
         hash = 0;
      }

      Boolean isBuy = this.isBuy;
      if(isBuy != null) {
         isBuyHash = isBuy.hashCode();
      }

      // The result is (amountHash * 31 + priceHash) * 31 + isBuyHash, with null fields counted as
      // 0.
      result = (result + hash) * 31 + isBuyHash;

      return result;
   }

   @Override
   public String toString() {
      return "OrderModel(amount=" + this.amount + ", price=" + this.price + ", isBuy=" + this.isBuy + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      Long value = this.amount;
      if(value != null) {
         parcel.writeInt(1);
         parcel.writeLong(value.longValue());
      } else {
         parcel.writeInt(0);
      }

      value = this.price;
      if(value != null) {
         parcel.writeInt(1);
         parcel.writeLong(value.longValue());
      } else {
         parcel.writeInt(0);
      }

      Boolean isBuy = this.isBuy;
      if(isBuy != null) {
         parcel.writeInt(1);
         // The Boolean is stored as a second int, 1 for true and 0 for false, after its presence
         // int of 1.
         parcel.writeInt(isBuy.booleanValue() ? 1 : 0);
      } else {
         parcel.writeInt(0);
      }
   }

   public static final class OrderModelCreator implements Parcelable.Creator {
      @Override
      public final OrderModel createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         Object amount;
         // A zero presence int means the field was null and no long follows, so nothing more is
         // read for it.
         if(in.readInt() != 0) {
            amount = in.readLong();
         } else {
            amount = null;
         }

         Object price;
         if(in.readInt() != 0) {
            price = in.readLong();
         } else {
            price = null;
         }

         Boolean isBuy;
         if(in.readInt() != 0) {
            // Any non-zero int reads back as true, matching the 1 that writeToParcel writes for
            // true.
            isBuy = in.readInt() != 0;
         } else {
            isBuy = null;
         }

         return new OrderModel((Long)amount, (Long)price, isBuy);
      }

      @Override
      public final OrderModel[] newArray(int size) {
         return new OrderModel[size];
      }
   }
}
