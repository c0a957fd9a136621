/*
 * Holds maker, taker and gas rates that Gson reads from JSON, and turns them into a commission
 * percentage for an order type. equals and hashCode compare the three doubles by their bit
 * patterns.
 */
package com.lornevo.android.data.market;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class TradeInfoData {
   @Expose
   @SerializedName(
      value = "makerCommission"
   )
   private double makerCommission;
   @Expose
   @SerializedName(
      value = "takerCommission"
   )
   private double takerCommission;
   @Expose
   @SerializedName(
      value = "gasRate"
   )
   private double gasRate;

   // Commission in percent: maker rate for types 0 and 2, taker rate for type 1,
   // optionally reduced by the gas rate.
   public final BigDecimal calculateCommission(int type, boolean deductGas) {
      BigDecimal makerBase;
      if(deductGas) {
         // With deductGas the rate is scaled by (1 - gasRate); for example makerCommission 0.001
         // and gasRate 0.2 give about 0.0008, then 0.08 percent after multiplying by 100.
         makerBase = new BigDecimal(1).subtract(new BigDecimal(this.gasRate)).multiply(new BigDecimal(this.makerCommission));
      } else {
         makerBase = new BigDecimal(this.makerCommission);
      }

      // new BigDecimal(double) keeps the exact binary value of each double, so results like 0.08
      // carry a long tail of digits instead of a short decimal.
      BigDecimal makerPercent = makerBase.multiply(new BigDecimal(100));
      BigDecimal takerBase;
      if(deductGas) {
         takerBase = new BigDecimal(1).subtract(new BigDecimal(this.gasRate)).multiply(new BigDecimal(this.takerCommission));
      } else {
         takerBase = new BigDecimal(this.takerCommission);
      }

      BigDecimal takerPercent = takerBase.multiply(new BigDecimal(100));
      if(type == 0 || type == 2) {
         return makerPercent;
      }

      if(type == 1) {
         return takerPercent;
      }

      // Any type other than 0, 1 or 2 yields zero commission.
      return new BigDecimal(0);
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(!(other instanceof TradeInfoData)) {
            result = false;
            return result;
         }

         TradeInfoData data = (TradeInfoData)other;
         // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
         if(Double.compare(this.makerCommission, data.makerCommission) != 0 || Double.compare(this.takerCommission, data.takerCommission) != 0 || Double.compare(this.gasRate, data.gasRate) != 0) {
            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public int hashCode() {
      double value = this.makerCommission;
      long makerBits = Double.doubleToLongBits(value);
      // Folding the high 32 bits into the low 32 gives the same value as Double.hashCode for this
      // field.
      int makerHash = (int)(makerBits ^ makerBits >>> 32);
      value = this.takerCommission;
      long takerBits = Double.doubleToLongBits(value);
      int takerHash = (int)(takerBits ^ takerBits >>> 32);
      value = this.gasRate;
      long gasBits = Double.doubleToLongBits(value);
      return (makerHash * 31 + takerHash) * 31 + ((int)(gasBits ^ gasBits >>> 32));
   }

   @Override
   public String toString() {
      return "TradeInfoData(makerCommission=" + this.makerCommission + ", takerCommission=" + this.takerCommission + ", gasRate=" + this.gasRate + ")";
   }
}
