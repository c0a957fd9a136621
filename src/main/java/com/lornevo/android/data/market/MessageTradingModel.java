/*
 * Holds one streamed market event that Gson fills from the short JSON keys e, E, s and k, with a
 * nested KLineRecord, and carries it between Android components as a Parcelable. writeToParcel and
 * MessageTradingModelCreator must stay in step: the event type string, a presence int and long for
 * time, the symbol string, then a presence int and the nested record. equals and hashCode compare
 * all four fields by value.
 */
package com.lornevo.android.data.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageTradingModel implements Parcelable {
   /**
    * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator CREATOR = new MessageTradingModelCreator();
   @Expose
   @SerializedName(
      value = "e"
   )
   private String eventType;
   @Expose
   @SerializedName(
      value = "E"
   )
   private Long time;
   @Expose
   @SerializedName(
      value = "s"
   )
   private String symbol;
   @Expose
   @SerializedName(
      value = "k"
   )
   private KLineRecord detail;

   public MessageTradingModel() {
      // Mask 15 sets bits 1, 2, 4 and 8, so every field starts null; the marker argument is not
      // read.
      this(null, null, null, null, 15, null);
   }

   public MessageTradingModel(String eventType, Long time, String symbol, KLineRecord detail) {
      this.eventType = eventType;
      this.time = time;
      this.symbol = symbol;
      this.detail = detail;
   }

   // Each bit set in mask replaces the matching argument with null.
   public MessageTradingModel(String eventType, Long time, String symbol, KLineRecord detail, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : eventType,
              (mask & 2) != 0 ? null : time,
              (mask & 4) != 0 ? null : symbol,
              (mask & 8) != 0 ? null : detail);
   }

   public final KLineRecord getDetail() {
      return this.detail;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(!(other instanceof MessageTradingModel)) {
            result = false;
            return result;
         }

         MessageTradingModel model = (MessageTradingModel)other;
         // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null
         // fields compare without throwing.
         if(!Intrinsics.areEqual(this.eventType, model.eventType) || !Intrinsics.areEqual(this.time, model.time) || !Intrinsics.areEqual(this.symbol, model.symbol) || !Intrinsics.areEqual(this.detail, model.detail)) {
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      String eventType = this.eventType;
      // Each field adds its hash and the sum is multiplied by 31, with null counted as 0; with
      // only symbol set, the result is symbol.hashCode() * 31.
      int result = (eventType != null ? eventType.hashCode() : 0) * 31;
      Long time = this.time;
      result = (result + (time != null ? time.hashCode() : 0)) * 31;
      String symbol = this.symbol;
      result = (result + (symbol != null ? symbol.hashCode() : 0)) * 31;
      KLineRecord detail = this.detail;
      return result + (detail != null ? detail.hashCode() : 0);
   }

   @Override
   public String toString() {
      return "MessageTradingModel(eventType=" + this.eventType + ", time=" + this.time + ", symbol=" + this.symbol + ", k=" + this.detail + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.eventType);
      Long time = this.time;
      if(time != null) {
         // The int 1 or 0 before the long tells the reader whether a time follows, because a
         // Parcel has no null long.
         parcel.writeInt(1);
         parcel.writeLong(time.longValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.symbol);
      Parcelable detail = (Parcelable)this.detail;
      if(detail != null) {
         // flags is reused as a presence marker here; the value passed in is not used, and the
         // nested record is written with flags 0.
         flags = 1;
      } else {
         flags = 0;
      }

      if(flags != 0) {
         parcel.writeInt(1);
         detail.writeToParcel(parcel, 0);
      } else {
         parcel.writeInt(0);
      }
   }

   public static final class MessageTradingModelCreator implements Parcelable.Creator {
      @Override
      public final MessageTradingModel createFromParcel(Parcel in) {
         Intrinsics.checkParameterIsNotNull(in, "in");
         String eventType = in.readString();
         Object time;
         if(in.readInt() != 0) {
            time = in.readLong();
         } else {
            time = null;
         }

         // Java evaluates arguments left to right, so symbol is read before the detail presence
         // int, matching the write order.
         return new MessageTradingModel(eventType, (Long)time, in.readString(), in.readInt() != 0 ? (KLineRecord)KLineRecord.CREATOR.createFromParcel(in) : null);
      }

      @Override
      public final MessageTradingModel[] newArray(int size) {
         return new MessageTradingModel[size];
      }
   }
}
