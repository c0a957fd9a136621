/*
 * Describes one transaction entry that Gson deserializes from JSON and Android components pass
 * around as a Parcelable. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order. Both must change together whenever a field is
 * added, removed or reordered. The nested creator is the CREATOR hook Android uses to rebuild
 * records from a Parcel or to allocate arrays of them.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.Coin;
import com.lornevo.android.data.model2.Currency;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TransactionRecord implements Parcelable {
    /**
     * Android looks this static field up by name when recreating records. The null argument only
     * selects the marker constructor, which delegates to the private one.
     */
    public static final TransactionRecordCreator CREATOR = new TransactionRecordCreator(null);
    @Expose
    @SerializedName("coin")
    private Coin coin;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("created_at")
    private Long createdAt;

    @Expose
    @SerializedName("updated_at")
    private Long updatedAt;

    @Expose
    @SerializedName("transaction_type")
    private String transactionType;

    @Expose
    @SerializedName("currency")
    private Currency currency;

    @Expose
    @SerializedName("note")
    private String note;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("to_address")
    private String toAddress;

    @Expose
    @SerializedName("account")
    private String account;

    @Expose
    @SerializedName("exchange_fee")
    private String exchangeFee;

    @Expose
    @SerializedName("trade_id")
    private String tradeId;

    @Expose
    @SerializedName("tx_id")
    private String txId;

    @Expose
    @SerializedName("is_owner")
    private Boolean owner;

    /**
     * Both raw Creator methods forward to typed helpers, so construction actually happens in parse
     * and createArray.
     */
    public static final class TransactionRecordCreator implements Creator {
        private TransactionRecordCreator() {
        }

        public TransactionRecordCreator(DefaultConstructorMarker marker) {
            this();
        }

        public TransactionRecord parse(Parcel parcel) {
            return new TransactionRecord(parcel);
        }

        public TransactionRecord[] createArray(int i) {
            return new TransactionRecord[i];
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return parse(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }
    }

    /**
     * Leaves every field null; the Parcel constructor calls it first and then fills the fields one
     * by one.
     */
    public TransactionRecord() {
    }

    public TransactionRecord(Parcel parcel) {
        this();
        // The coin is read with its own class's loader so the nested Parcelable can be resolved. A
        // null written by writeParcelable reads back as null.
        this.coin = (Coin) parcel.readParcelable(Coin.class.getClassLoader());
        this.amount = parcel.readString();
        this.price = parcel.readString();
        this.status = parcel.readString();
        // readValue returns a boxed value or null. Anything that is not a Long is set to null
        // rather than cast, so a missing or mismatched timestamp cannot throw a ClassCastException
        // here.
        Object readValue = parcel.readValue(Long.TYPE.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.createdAt = (Long) readValue;
        readValue = parcel.readValue(Long.TYPE.getClassLoader());
        if (!(readValue instanceof Long)) {
            readValue = null;
        }
        this.updatedAt = (Long) readValue;
        this.transactionType = parcel.readString();
        this.currency = (Currency) parcel.readParcelable(Currency.class.getClassLoader());
        this.note = parcel.readString();
        this.address = parcel.readString();
        this.toAddress = parcel.readString();
        this.account = parcel.readString();
        this.exchangeFee = parcel.readString();
        this.tradeId = parcel.readString();
        this.txId = parcel.readString();
        // The owner flag is read last because writeToParcel writes it last. A null or non-Boolean
        // value leaves owner null, so callers of isOwner must handle null.
        Object readValue2 = parcel.readValue(Boolean.TYPE.getClassLoader());
        if (!(readValue2 instanceof Boolean)) {
            readValue2 = null;
        }
        this.owner = (Boolean) readValue2;
    }

    public final Coin getCoin() {
        return this.coin;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * No special objects such as file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final Long getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getTransactionType() {
        return this.transactionType;
    }

    public final String getToAddress() {
        return this.toAddress;
    }

    public final String getAccount() {
        return this.account;
    }

    public final String getExchangeFee() {
        return this.exchangeFee;
    }

    public final String getTradeId() {
        return this.tradeId;
    }

    public final String getTxId() {
        return this.txId;
    }

    public final Boolean isOwner() {
        return this.owner;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. The nullable Long
     * and Boolean fields go through writeValue so that null survives the round trip. Nested
     * Parcelables receive the caller's flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.coin, i);
        parcel.writeString(this.amount);
        parcel.writeString(this.price);
        parcel.writeString(this.status);
        parcel.writeValue(this.createdAt);
        parcel.writeValue(this.updatedAt);
        parcel.writeString(this.transactionType);
        parcel.writeParcelable(this.currency, i);
        parcel.writeString(this.note);
        parcel.writeString(this.address);
        parcel.writeString(this.toAddress);
        parcel.writeString(this.account);
        parcel.writeString(this.exchangeFee);
        parcel.writeString(this.tradeId);
        parcel.writeString(this.txId);
        parcel.writeValue(this.owner);
    }
}
