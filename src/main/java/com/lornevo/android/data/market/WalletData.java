/*
 * Groups the wallet list, the total asset response and an optional list of recent transactions
 * into one value. The constructor requires the first two, while the recent transactions may be
 * null; equals and hashCode cover all three.
 */
package com.lornevo.android.data.market;

import com.lornevo.android.data.model2.WalletModel;
import com.lornevo.android.data.response.TotalAssetResponse;
import com.lornevo.android.data.response.TransactionRecord;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WalletData {
   private List<WalletModel> walletItems;
   private TotalAssetResponse totalAssetResponse;
   private List<TransactionRecord> recentTransactionItems;

   public WalletData(List<WalletModel> walletItems, TotalAssetResponse totalAssetResponse, List<TransactionRecord> recentTransactionItems) {
      // These checks throw on null, so walletItems and totalAssetResponse are never null once the
      // object exists.
      Intrinsics.checkParameterIsNotNull(walletItems, "walletItems");
      Intrinsics.checkParameterIsNotNull(totalAssetResponse, "totalAssetResponse");
      this.walletItems = walletItems;
      this.totalAssetResponse = totalAssetResponse;
      this.recentTransactionItems = recentTransactionItems;
   }

   // Bit 4 in mask replaces recentTransactionItems with null.
   public WalletData(List<WalletModel> walletItems, TotalAssetResponse totalAssetResponse, List<TransactionRecord> recentTransactionItems, int mask, DefaultConstructorMarker marker) {
      // walletItems and totalAssetResponse pass through unchanged and are still null-checked by
      // the main constructor; the marker is not read.
      this(walletItems, totalAssetResponse, (mask & 4) != 0 ? null : recentTransactionItems);
   }

   /**
    * Returns the stored list itself, so changes made through it show up in this object's equality
    * and hash.
    */
   public final List<WalletModel> getWalletItems() {
      return this.walletItems;
   }

   public final TotalAssetResponse getTotalAssetResponse() {
      return this.totalAssetResponse;
   }

   /**
    * Returns null when the object was built without recent transactions.
    */
   public final List<TransactionRecord> getRecentTransactionItems() {
      return this.recentTransactionItems;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this != other) {
         if(!(other instanceof WalletData)) {
            result = false;
            return result;
         }

         WalletData data = (WalletData)other;
         // List equality is element by element in order, so the same items in another order make
         // two WalletData unequal.
         if(!Intrinsics.areEqual(this.walletItems, data.walletItems) || !Intrinsics.areEqual(this.totalAssetResponse, data.totalAssetResponse) || !Intrinsics.areEqual(this.recentTransactionItems, data.recentTransactionItems)) {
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
      List<WalletModel> walletItems = this.walletItems;
      int zero = 0;
      if(walletItems != null) {
         result = walletItems.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      TotalAssetResponse totalAssetResponse = this.totalAssetResponse;
      if(totalAssetResponse != null) {
         hash = totalAssetResponse.hashCode();
      } else {
         hash = 0;
      }

      // After this, hash holds (walletHash * 31 + totalHash) * 31, and the recent-transactions
      // hash, or 0 when null, is added to it.
      hash = (result + hash) * 31;
      List<TransactionRecord> recentTransactionItems = this.recentTransactionItems;
      result = zero;
      if(recentTransactionItems != null) {
         result = recentTransactionItems.hashCode();
      }

      result += hash;

      return result;
   }

   @Override
   public String toString() {
      return "WalletData(walletItems=" + this.walletItems + ", totalAssetResponse=" + this.totalAssetResponse + ", recentTransactionItems=" + this.recentTransactionItems + ")";
   }
}
