/*
 * Holds market and supply details for a coin pair, read from JSON by Gson, with most numeric
 * quantities kept as strings. It can also travel between Android components as a Parcelable.
 * writeToParcel and CoinInfoResponseCreator.createFromParcel share one layout: the same eleven
 * fields in the same order, with rank preceded by a presence flag and explorer written as a string
 * list. equals and hashCode cover all eleven fields, and the no-argument constructor leaves every
 * field null.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoinInfoResponse implements Parcelable {
   @Expose
   @SerializedName("coin_code_first")
    private String coinCodeFirst;
   @Expose
   @SerializedName("coin_code_last")
    private String coinCodeLast;
   @Expose
   @SerializedName("market_cap")
    private String marketCap;
   /**
    * This is the only boxed number in the class. Parcel has no nullable int, so writeToParcel
    * writes a presence flag in front of it.
    */
   @Expose
   @SerializedName("rank")
    private Integer rank;
   @Expose
   @SerializedName("circulating_supply")
    private String circulatingSupply;
   @Expose
   @SerializedName("max_supply")
    private String maxSupply;
   @Expose
   @SerializedName("total_supply")
    private String totalSupply;
   @Expose
   @SerializedName("about")
    private String about;
   @Expose
   @SerializedName("issue_date")
    private String issueDate;
   @Expose
   @SerializedName("issue_price")
    private String issuePrice;
   /**
    * The constructor stores the list it receives without copying it, and the getter returns that
    * same reference, so changes made through either one alter this object and its equals and
    * hashCode results.
    */
   @Expose
   @SerializedName("explorer")
    private List<String> explorer;
   /**
    * Android finds this public static field by its exact name CREATOR to rebuild instances from a
    * Parcel. It is a raw Creator, so createFromParcel returns Object and callers must cast.
    */
   public static final Parcelable.Creator CREATOR = new CoinInfoResponseCreator();

   public final String getCoinCodeFirst() {
      return this.coinCodeFirst;
   }

   public final String getMarketCap() {
      return this.marketCap;
   }

   public final Integer getRank() {
      return this.rank;
   }

   public final String getCirculatingSupply() {
      return this.circulatingSupply;
   }

   public final String getMaxSupply() {
      return this.maxSupply;
   }

   public final String getAbout() {
      return this.about;
   }

   public final String getIssueDate() {
      return this.issueDate;
   }

   public final String getIssuePrice() {
      return this.issuePrice;
   }

   public final List<String> getExplorer() {
      return this.explorer;
   }

    /**
     * Stores every argument as given, nulls included. createFromParcel passes its reads straight
     * into this parameter list, so the parameter order has to match the read order.
     */
    public CoinInfoResponse(String coinCodeFirst,
                            String coinCodeLast,
                            String marketCap,
                            Integer rank,
                            String circulatingSupply,
                            String maxSupply,
                            String totalSupply,
                            String about,
                            String issueDate,
                            String issuePrice,
                            List<String> explorerUrl) {
        this.coinCodeFirst = coinCodeFirst;
        this.coinCodeLast = coinCodeLast;
        this.marketCap = marketCap;
        this.rank = rank;
        this.circulatingSupply = circulatingSupply;
        this.maxSupply = maxSupply;
        this.totalSupply = totalSupply;
        this.about = about;
        this.issueDate = issueDate;
        this.issuePrice = issuePrice;
        this.explorer = explorerUrl;
    }

    // Each set bit of mask replaces the matching argument with null.
    public CoinInfoResponse(String coinCodeFirst,
                            String coinCodeLast,
                            String marketCap,
                            Integer rank,
                            String circulatingSupply,
                            String maxSupply,
                            String totalSupply,
                            String about,
                            String issueDate,
                            String issuePrice,
                            List explorerUrl,
                            int mask,
                            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (String)null : coinCodeFirst,
                (mask & 2) != 0 ? (String)null : coinCodeLast,
                (mask & 4) != 0 ? (String)null : marketCap,
                (mask & 8) != 0 ? (Integer)null : rank,
                (mask & 16) != 0 ? (String)null : circulatingSupply,
                (mask & 32) != 0 ? (String)null : maxSupply,
                (mask & 64) != 0 ? (String)null : totalSupply,
                (mask & 128) != 0 ? (String)null : about,
                (mask & 256) != 0 ? (String)null : issueDate,
                (mask & 512) != 0 ? (String)null : issuePrice,
                (mask & 1024) != 0 ? (List)null : explorerUrl);
    }

    @Override
    public final int describeContents() {
        // Nothing written to the parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // presentFlag starts at 1 and drops to 0 when rank is null. The reader checks this int
        // before deciding whether a second int follows.
        int presentFlag = 1;
        parcel.writeString(this.coinCodeFirst);
        parcel.writeString(this.coinCodeLast);
        parcel.writeString(this.marketCap);
        Integer rank = this.rank;
        if (rank == null) {
            presentFlag = 0;
        }

        // For example, a rank of 5 writes the ints 1 then 5. A null rank writes only 0, so the
        // parcel holds one int fewer and circulatingSupply begins right after the flag.
        parcel.writeInt(presentFlag);
        if (rank != null) {
            parcel.writeInt(rank);
        }

        parcel.writeString(this.circulatingSupply);
        parcel.writeString(this.maxSupply);
        parcel.writeString(this.totalSupply);
        parcel.writeString(this.about);
        parcel.writeString(this.issueDate);
        parcel.writeString(this.issuePrice);
        // The list goes out as a length followed by each string. The creator reads it back with
        // createStringArrayList, so a restored non-null list comes back as an ArrayList.
        parcel.writeStringList(this.explorer);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CoinInfoResponse) {
                CoinInfoResponse other = (CoinInfoResponse)object;
                // Two nulls count as equal under Intrinsics.areEqual. explorer is compared with
                // List.equals, which checks element by element and in order.
                if (Intrinsics.areEqual(this.coinCodeFirst, other.coinCodeFirst) && Intrinsics.areEqual(this.coinCodeLast, other.coinCodeLast) && Intrinsics.areEqual(this.marketCap, other.marketCap) && Intrinsics.areEqual(this.rank, other.rank) && Intrinsics.areEqual(this.circulatingSupply, other.circulatingSupply) && Intrinsics.areEqual(this.maxSupply, other.maxSupply) && Intrinsics.areEqual(this.totalSupply, other.totalSupply) && Intrinsics.areEqual(this.about, other.about) && Intrinsics.areEqual(this.issueDate, other.issueDate) && Intrinsics.areEqual(this.issuePrice, other.issuePrice) && Intrinsics.areEqual(this.explorer, other.explorer)) {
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
        // Folds the eleven field hashes from left to right, multiplying by 31 before each addition
        // and counting a null as 0. For example, if coinCodeFirst has hash h and every other field
        // is null, the result is h times 31 to the tenth power, with int overflow wrapping.
        int result = this.coinCodeFirst != null ? this.coinCodeFirst.hashCode() : 0;
        result = result * 31 + (this.coinCodeLast != null ? this.coinCodeLast.hashCode() : 0);
        result = result * 31 + (this.marketCap != null ? this.marketCap.hashCode() : 0);
        result = result * 31 + (this.rank != null ? this.rank.hashCode() : 0);
        result = result * 31 + (this.circulatingSupply != null ? this.circulatingSupply.hashCode() : 0);
        result = result * 31 + (this.maxSupply != null ? this.maxSupply.hashCode() : 0);
        result = result * 31 + (this.totalSupply != null ? this.totalSupply.hashCode() : 0);
        result = result * 31 + (this.about != null ? this.about.hashCode() : 0);
        result = result * 31 + (this.issueDate != null ? this.issueDate.hashCode() : 0);
        result = result * 31 + (this.issuePrice != null ? this.issuePrice.hashCode() : 0);
        return result * 31 + (this.explorer != null ? this.explorer.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CoinInfoResponse(coinCodeFirst=" + this.coinCodeFirst + ", coinCodeLast=" + this.coinCodeLast + ", marketCap=" + this.marketCap + ", rank=" + this.rank + ", circulatingSupply=" + this.circulatingSupply + ", maxSupply=" + this.maxSupply + ", totalSupply=" + this.totalSupply + ", about=" + this.about + ", issueDate=" + this.issueDate + ", issuePrice=" + this.issuePrice + ", explorer=" + this.explorer + ")";
    }

    public CoinInfoResponse() {
        // 2047 is 2^11 - 1, so its low eleven bits are set and all eleven parameters are replaced
        // by null.
        this((String)null, (String)null, (String)null, (Integer)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (List)null, 2047, (DefaultConstructorMarker)null);
    }

   public static final class CoinInfoResponseCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Reads in writeToParcel's order. Java evaluates constructor arguments from left to
         // right, so the nested readInt calls take the rank flag first and read the rank value
         // only when that flag is nonzero. Reordering any argument here without the same change in
         // writeToParcel shifts every later field.
         return new CoinInfoResponse(parcel.readString(), parcel.readString(), parcel.readString(), (Integer)(parcel.readInt() != 0?Integer.valueOf(parcel.readInt()):null), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (List<String>)parcel.createStringArrayList());
      }

      @Override
      public final Object[] newArray(int size) {
         // Returns a CoinInfoResponse[] of the requested length with every slot null.
         return new CoinInfoResponse[size];
      }
   }
}
