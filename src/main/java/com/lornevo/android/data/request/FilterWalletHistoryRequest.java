/*
 * Describes a wallet-history query: optional filters on coin, type, date range, status and wallet
 * type, plus offset/limit paging. Gson serializes it to JSON, and it moves between Android
 * components as a Parcelable. Setters fill in the filters, hasAnyFilter reports whether any filter
 * is set, and clearAll returns filters and paging to their starting values. writeToParcel and the
 * nested creator must write and read the same fields in the same order, with a presence flag
 * before each nullable date. equals, hashCode and toString cover all eight fields.
 */
package com.lornevo.android.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterWalletHistoryRequest implements Parcelable {

    @Expose
    @SerializedName("coin_code")
    private String coinCode;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Offset and limit are primitive ints, so Gson always writes them, with 0 when never assigned;
     * the no-argument constructor starts limit at 10.
     */
    @Expose
    @SerializedName("offset")
    private int offset;
    @Expose
    @SerializedName("limit")
    private int limit;
    /**
     * The date bounds are boxed Long so that null can mean no bound; the Parcel code writes a
     * presence flag for each of them.
     */
    @Expose
    @SerializedName("from_date")
    private Long fromDate;
    @Expose
    @SerializedName("to_date")
    private Long toDate;
    @Expose
    @SerializedName("status")
    private List<String> status;
    @Expose
    @SerializedName("wallet_type")
    private String walletType;


    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setFromDate(Long fromDate) {
        this.fromDate = fromDate;
    }

    public final void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public final void setStatus(List<String> status) {
        this.status = status;
    }

    public final void setToDate(Long toDate) {
        this.toDate = toDate;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    /**
     * Checks only type, coin code, both dates and status. Paging values and walletType do not
     * count as filters, so a request with only walletType set returns false.
     */
    public final boolean hasAnyFilter() {
        return type != null ||
                coinCode != null ||
                fromDate != null ||
                toDate != null ||
                status != null;
    }

    // Resets the filters and paging; walletType is kept
    public final void clearAll() {
        this.status = null;
        this.coinCode = null;
        this.type = null;
        // Puts limit back to the same page size of 10 used by the no-argument constructor, and
        // offset back to the first page.
        this.limit = 10;
        this.offset = 0;
        this.fromDate = null;
        this.toDate = null;
    }

    /**
     * Starts with every filter null, offset 0 and limit 10.
     */
    public FilterWalletHistoryRequest() {
        this(null, null, 0, 10, null, null, null, null);
    }

    public FilterWalletHistoryRequest(String coinCode, String type, int offset, int limit, Long fromDate, Long toDate, List<String> status, String walletType) {
        this.coinCode = coinCode;
        this.type = type;
        this.offset = offset;
        this.limit = limit;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.status = status;
        this.walletType = walletType;
    }

    // ================== Parcelable  =========================
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by reflection when it recreates the object from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator CREATOR = new FilterWalletHistoryCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The creator reads these eight values back in exactly this order. Adding, removing or
        // reordering a write without the matching read shifts every later field.
        parcel.writeString(coinCode);
        parcel.writeString(type);
        parcel.writeInt(offset);
        parcel.writeInt(limit);

        // Writes an int 1 followed by the long when a date is present, and only an int 0 when it
        // is null. The creator reads the flag first to decide whether a long follows.
        if (fromDate != null) {
            parcel.writeInt(1);
            parcel.writeLong(fromDate);
        } else {
            parcel.writeInt(0);
        }

        if (toDate != null) {
            parcel.writeInt(1);
            parcel.writeLong(toDate);
        } else {
            parcel.writeInt(0);
        }

        // A null status list is written as a length marker that createStringArrayList turns back
        // into null, so null is kept apart from an empty list.
        parcel.writeStringList(status);
        parcel.writeString(walletType);
    }

    // =================== Creator ======================
    public static final class FilterWalletHistoryCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            // Starts from the default instance and then overwrites every field, so the default
            // limit of 10 is replaced by the parcelled value.
            FilterWalletHistoryRequest request = new FilterWalletHistoryRequest();
            request.coinCode = in.readString();
            request.type = in.readString();
            request.offset = in.readInt();
            request.limit = in.readInt();

            // fromDate
            request.fromDate =
                    !(in.readInt() == 0) ?
                            in.readLong() :
                            null;
            // to date
            request.toDate =
                    !(in.readInt() == 0) ?
                            in.readLong() :
                            null;

            request.status = in.createStringArrayList();

            request.walletType = in.readString();

            return request;
        }

        @Override
        public final Object[] newArray(int size) {
            return new FilterWalletHistoryRequest[size];
        }
    }


    // ================== Getters, equals, hashCode, toString ================
    public final String getCoinCode() {
        return coinCode;
    }

    public final String getType() {
        return type;
    }

    public final Long getFromDate() {
        return fromDate;
    }

    public final Long getToDate() {
        return toDate;
    }

    public final List<String> getStatus() {
        return status;
    }

    public final String getWalletType() {
        return walletType;
    }

    @Override
    public boolean equals(Object other) {
        // Compares all eight fields, including offset and limit, with Intrinsics.areEqual, which
        // treats two nulls as equal. Two requests with the same filters on different pages are
        // therefore not equal.
        if (this != other) {
            if (other instanceof FilterWalletHistoryRequest) {
                FilterWalletHistoryRequest request = (FilterWalletHistoryRequest) other;
                if (Intrinsics.areEqual(this.coinCode, request.coinCode) &&
                        Intrinsics.areEqual(this.type, request.type) &&
                        this.offset == request.offset &&
                        this.limit == request.limit &&
                        Intrinsics.areEqual(this.fromDate, request.fromDate) &&
                        Intrinsics.areEqual(this.toDate, request.toDate) &&
                        Intrinsics.areEqual(this.status, request.status) &&
                        Intrinsics.areEqual(this.walletType, request.walletType)
                ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting a null field as 0.
        // For the default instance only limit is non-zero, and it is multiplied by 31 four more
        // times: 10 × 923521 = 9235210.
        return (((((((this.coinCode != null ? this.coinCode.hashCode() : 0) * 31
                + (this.type != null ? this.type.hashCode() : 0)) * 31
                + this.offset) * 31
                + this.limit) * 31
                + (this.fromDate != null ? this.fromDate.hashCode() : 0)) * 31
                + (this.toDate != null ? this.toDate.hashCode() : 0)) * 31
                + (this.status != null ? this.status.hashCode() : 0)) * 31
                + (this.walletType != null ? this.walletType.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FilterWalletHistoryRequest(coinCode=" + coinCode
                + ", type=" + type
                + ", offset=" + offset
                + ", limit=" + limit
                + ", fromDate=" + fromDate
                + ", toDate=" + toDate
                + ", status=" + status
                + ", walletType=" + walletType
                +")";
    }
}
