/*
 * Holds one transaction record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and that Android can pass between components as a Parcel. writeToParcel and
 * TransactionModelCreator.createFromParcel must handle the fields in the same order and with the
 * same encoding: a presence int before each nullable number and list, and a count before list
 * elements. equals, hashCode and toString cover all 22 fields, so two instances compare by
 * content. The no-argument constructor goes through the mask constructor, so every field starts
 * null and expired starts false.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionModel implements Parcelable {

    /**
     * Android rebuilds instances through this field, which reads exactly the layout that
     * writeToParcel produces.
     */
    public static final Parcelable.Creator CREATOR = new TransactionModelCreator();

    @Expose
    @SerializedName(value = "note")
    private String note;

    @Expose
    @SerializedName(value = "created_at")
    private Long createdAt;

    @Expose
    @SerializedName(value = "updated_at")
    private Long updatedAt;

    @Expose
    @SerializedName(value = "coin")
    private Coin coin;

    @Expose
    @SerializedName(value = "transaction_type")
    private String transactionType;

    @Expose
    @SerializedName(value = "amount")
    private Double amount;

    @Expose
    @SerializedName(value = "status")
    private String status;

    @Expose
    @SerializedName(value = "fee_trading")
    private Double feeTrading;

    @Expose
    @SerializedName(value = "advs_code")
    private String advsCode;

    @Expose
    @SerializedName(value = "type")
    private String type;

    @Expose
    @SerializedName(value = "quantity")
    private Double quantity;

    @Expose
    @SerializedName(value = "price")
    private Double price;

    @Expose
    @SerializedName(value = "trade_id")
    private String tradeId;

    @Expose
    @SerializedName(value = "disputed_at")
    private Long disputedAt;

    @Expose
    @SerializedName(value = "rating")
    private Integer rating;

    @Expose
    @SerializedName(value = "time_of_payment")
    private Long timeOfPayment;

    @Expose
    @SerializedName(value = "history")
    private List<OrderStatus> history;

    @Expose
    @SerializedName(value = "currency")
    private Currency currency;

    @Expose
    @SerializedName(value = "account")
    private TraderProfile account;

    @Expose
    @SerializedName(value = "next")
    private List<PaymentStatus> nexts;

    /**
     * Primitive, so it is never null; when the JSON lacks this key, Gson keeps the false set by
     * the no-argument constructor.
     */
    @Expose
    @SerializedName(value = "expired")
    private boolean expired;

    @Expose
    @SerializedName(value = "payment_method")
    private List<PaymentModel> paymentMethods;

    /**
     * Mask 4194303 is 2^22 - 1, so all 22 bits are set and the mask constructor replaces every
     * argument with null or false; the values passed here are therefore never used.
     */
    public TransactionModel() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, false, null, 4194303, null);
    }

    /**
     * Stores each argument as given, with no checks and no copies, so any list passed in is shared
     * with the caller.
     */
    public TransactionModel(String note, Long createdAt, Long updatedAt, Coin coin, String transactionType, Double amount,
                            String status, Double feeTrading, String advsCode, String type, Double quantity,
                            Double price, String tradeId, Long disputedAt, Integer rating, Long timeOfPayment,
                            List<OrderStatus> history, Currency currency, TraderProfile account,
                            List<PaymentStatus> nexts, boolean expired, List<PaymentModel> paymentMethods)
    {
        super();
        this.note = note;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.coin = coin;
        this.transactionType = transactionType;
        this.amount = amount;
        this.status = status;
        this.feeTrading = feeTrading;
        this.advsCode = advsCode;
        this.type = type;
        this.quantity = quantity;
        this.price = price;
        this.tradeId = tradeId;
        this.disputedAt = disputedAt;
        this.rating = rating;
        this.timeOfPayment = timeOfPayment;
        this.history = history;
        this.currency = currency;
        this.account = account;
        this.nexts = nexts;
        this.expired = expired;
        this.paymentMethods = paymentMethods;
    }

    public final Long getCreatedAt() {
        return this.createdAt;
    }

    /**
     * The only setter; account takes part in equals and hashCode, so calling it changes both
     * results for this instance.
     */
    public final void setAccount(TraderProfile account) {
        this.account = account;
    }

    public final Long getUpdatedAt() {
        return this.updatedAt;
    }

    public final Coin getCoin() {
        return this.coin;
    }

    public final Double getAmount() {
        return this.amount;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Two models are equal when they are the same object or when all 22 fields match.
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Double fields
     * therefore compare as Double.equals does, where NaN equals NaN but 0.0 differs from -0.0.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            check: {
                if (other instanceof TransactionModel) {
                    TransactionModel model = (TransactionModel) other;
                    // List fields compare with List.equals, so history, nexts and payment methods
                    // must hold equal elements in the same order.
                    if (Intrinsics.areEqual(note, model.note ) && Intrinsics.areEqual(createdAt, model.createdAt) && Intrinsics.areEqual (this.updatedAt, model.updatedAt) && Intrinsics.areEqual(this.coin, model.coin) && Intrinsics.areEqual(this.transactionType, model.transactionType) && Intrinsics.areEqual(this.amount, model.amount) && Intrinsics.areEqual(this.status, model.status) && Intrinsics.areEqual(this.feeTrading, model.feeTrading) && Intrinsics.areEqual(this.advsCode, model.advsCode) && Intrinsics.areEqual(this.type, model.type) && Intrinsics.areEqual(this.quantity, model.quantity) && Intrinsics.areEqual(this.price, model.price) && Intrinsics.areEqual(this.tradeId, model.tradeId) && Intrinsics.areEqual(this.disputedAt, model.disputedAt) && Intrinsics.areEqual(this.rating, model.rating) && Intrinsics.areEqual(this.timeOfPayment, model.timeOfPayment) && Intrinsics.areEqual(this.history, model.history) && Intrinsics.areEqual(this.currency, model.currency) && Intrinsics.areEqual(this.account, model.account) && Intrinsics.areEqual(this.nexts, model.nexts) && this.expired == model.expired && Intrinsics.areEqual(this.paymentMethods, model.paymentMethods)) {
                        // Leaving the labeled block skips return false and reaches return true;
                        // every other path, including a null or a non-TransactionModel argument,
                        // ends at return false.
                        break check;
                    }
                }

                return false;
            }
        }

        return true;
    }

    public final Double getFeeTrading() {
        return this.feeTrading;
    }

    public final String getAdvsCode() {
        return this.advsCode;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Combines the 22 field hashes in the same field order that equals checks, using 0 for null
     * and 1 or 0 for expired, so equal models always hash alike.
     */
    @Override
    public int hashCode() {
        String text = this.note;
        // Starts at 0 and changes only when paymentMethods is non-null, so unlike the other hashes
        // it needs no else branch.
        int paymentMethodsHash = 0;
        int noteHash;
        if (text != null) {
            noteHash = text.hashCode();
        } else {
            noteHash = 0;
        }

        Long number = this.createdAt;
        int createdAtHash;
        if (number != null) {
            createdAtHash = number.hashCode();
        } else {
            createdAtHash = 0;
        }

        number = this.updatedAt;
        int updatedAtHash;
        if (number != null) {
            updatedAtHash = number.hashCode();
        } else {
            updatedAtHash = 0;
        }

        Coin coinValue = this.coin;
        int coinHash;
        if (coinValue != null) {
            coinHash = coinValue.hashCode();
        } else {
            coinHash = 0;
        }

        text = this.transactionType;
        int transactionTypeHash;
        if (text != null) {
            transactionTypeHash = text.hashCode();
        } else {
            transactionTypeHash = 0;
        }

        Double decimal = this.amount;
        int amountHash;
        if (decimal != null) {
            amountHash = decimal.hashCode();
        } else {
            amountHash = 0;
        }

        text = this.status;
        int statusHash;
        if (text != null) {
            statusHash = text.hashCode();
        } else {
            statusHash = 0;
        }

        decimal = this.feeTrading;
        int feeTradingHash;
        if (decimal != null) {
            feeTradingHash = decimal.hashCode();
        } else {
            feeTradingHash = 0;
        }

        text = this.advsCode;
        int advsCodeHash;
        if (text != null) {
            advsCodeHash = text.hashCode();
        } else {
            advsCodeHash = 0;
        }

        text = this.type;
        int typeHash;
        if (text != null) {
            typeHash = text.hashCode();
        } else {
            typeHash = 0;
        }

        decimal = this.quantity;
        int quantityHash;
        if (decimal != null) {
            quantityHash = decimal.hashCode();
        } else {
            quantityHash = 0;
        }

        decimal = this.price;
        int priceHash;
        if (decimal != null) {
            priceHash = decimal.hashCode();
        } else {
            priceHash = 0;
        }

        text = this.tradeId;
        int tradeIdHash;
        if (text != null) {
            tradeIdHash = text.hashCode();
        } else {
            tradeIdHash = 0;
        }

        number = this.disputedAt;
        int disputedAtHash;
        if (number != null) {
            disputedAtHash = number.hashCode();
        } else {
            disputedAtHash = 0;
        }

        Integer ratingValue = this.rating;
        int ratingHash;
        if (ratingValue != null) {
            ratingHash = ratingValue.hashCode();
        } else {
            ratingHash = 0;
        }

        number = this.timeOfPayment;
        int timeOfPaymentHash;
        if (number != null) {
            timeOfPaymentHash = number.hashCode();
        } else {
            timeOfPaymentHash = 0;
        }

        List historyList = this.history;
        int historyHash;
        if (historyList != null) {
            historyHash = historyList.hashCode();
        } else {
            historyHash = 0;
        }

        Currency currencyValue = this.currency;
        int currencyHash;
        if (currencyValue != null) {
            currencyHash = currencyValue.hashCode();
        } else {
            currencyHash = 0;
        }

        TraderProfile accountValue = this.account;
        int accountHash;
        if (accountValue != null) {
            accountHash = accountValue.hashCode();
        } else {
            accountHash = 0;
        }

        List nextsList = this.nexts;
        int nextsHash;
        if (nextsList != null) {
            nextsHash = nextsList.hashCode();
        } else {
            nextsHash = 0;
        }

        int expiredHash;
        if (expired) {
            expiredHash = 1;
        } else {
            expiredHash = 0;
        }

        List paymentList = this.paymentMethods;
        if (paymentList != null) {
            paymentMethodsHash = paymentList.hashCode();
        }

        // Each step multiplies the running value by 31 and adds the next field hash, wrapping
        // silently on int overflow. With every field null and expired false the result is 0. With
        // only expired true it is 31, because that term is multiplied once more, for
        // paymentMethods. With only paymentMethods set to an empty ArrayList it is 1.
        return ((((((((((((((((((((noteHash * 31 + createdAtHash) * 31 + updatedAtHash) * 31 + coinHash) * 31 + transactionTypeHash) * 31 + amountHash) * 31 + statusHash) * 31 + feeTradingHash) * 31 + advsCodeHash) * 31 + typeHash) * 31 + quantityHash) * 31 + priceHash) * 31 + tradeIdHash) * 31 + disputedAtHash) * 31 + ratingHash) * 31 + timeOfPaymentHash) * 31 + historyHash) * 31 + currencyHash) * 31 + accountHash) * 31 + nextsHash) * 31 + expiredHash) * 31 + paymentMethodsHash;
    }

    public final Double getQuantity() {
        return this.quantity;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final String getTradeId() {
        return this.tradeId;
    }

    public final Long getTimeOfPayment() {
        return this.timeOfPayment;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in equals, hashCode and
     * the next writeToParcel.
     */
    public final List<OrderStatus> getHistory() {
        return this.history;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final TraderProfile getAccount() {
        return this.account;
    }

    public final boolean isExpired() {
        return this.expired;
    }

    public final List<PaymentModel> getPaymentMethods() {
        return this.paymentMethods;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; nested objects and lists appear through their
        // own toString, and null fields print as null.
        return "TransactionModel(note=" + this.note + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", coin=" + this.coin + ", transactionType=" + this.transactionType + ", amount=" + this.amount + ", status=" + this.status + ", feeTrading=" + this.feeTrading + ", advsCode=" + this.advsCode + ", type=" + this.type + ", quantity=" + this.quantity + ", price=" + this.price + ", tradeId=" + this.tradeId + ", disputedAt=" + this.disputedAt + ", rating=" + this.rating + ", timeOfPayment=" + this.timeOfPayment + ", history=" + this.history + ", currency=" + this.currency + ", account=" + this.account + ", nexts=" + this.nexts + ", expired=" + this.expired + ", paymentMethods=" + this.paymentMethods + ")";
    }

    // Nullable values are written as a presence flag (1/0) followed by the value.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Strings need no flag, because Parcel.writeString accepts null and readString returns it
        // as null.
        parcel.writeString(this.note);
        Long createdAt = this.createdAt;
        if (createdAt != null) {
            parcel.writeInt(1);
            // Unboxes the local copy only on the non-null branch, so a null field never reaches
            // writeLong.
            parcel.writeLong(createdAt);
        } else {
            parcel.writeInt(0);
        }
        Long updatedAt = this.updatedAt;
        if (updatedAt != null) {
            parcel.writeInt(1);
            parcel.writeLong(updatedAt);
        } else {
            parcel.writeInt(0);
        }
        // writeParcelable stores the class name before the data, so the creator can rebuild a Coin
        // without knowing its layout; a null coin reads back as null.
        parcel.writeParcelable(this.coin, flags);
        parcel.writeString(this.transactionType);
        Double amount = this.amount;
        if (amount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(amount);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.status);
        Double feeTrading = this.feeTrading;
        if (feeTrading != null) {
            parcel.writeInt(1);
            parcel.writeDouble(feeTrading);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.advsCode);
        parcel.writeString(this.type);
        Double quantity = this.quantity;
        if (quantity != null) {
            parcel.writeInt(1);
            parcel.writeDouble(quantity);
        } else {
            parcel.writeInt(0);
        }
        Double price = this.price;
        if (price != null) {
            parcel.writeInt(1);
            parcel.writeDouble(price);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.tradeId);
        Long disputedAt = this.disputedAt;
        if (disputedAt != null) {
            parcel.writeInt(1);
            parcel.writeLong(disputedAt);
        } else {
            parcel.writeInt(0);
        }
        Integer rating = this.rating;
        if (rating != null) {
            parcel.writeInt(1);
            parcel.writeInt(rating);
        } else {
            parcel.writeInt(0);
        }
        Long timeOfPayment = this.timeOfPayment;
        if (timeOfPayment != null) {
            parcel.writeInt(1);
            parcel.writeLong(timeOfPayment);
        } else {
            parcel.writeInt(0);
        }
        // Lists are written as flag 1, then the size, then each element through writeParcelable. A
        // null list writes flag 0 alone, while an empty list writes 1 then 0, so null and empty
        // stay distinct after the round trip.
        Collection<OrderStatus> history = this.history;
        if (history != null) {
            parcel.writeInt(1);
            parcel.writeInt(history.size());
            for (OrderStatus orderStatus : history) {
                parcel.writeParcelable(orderStatus, flags);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeParcelable(this.currency, flags);
        parcel.writeParcelable(this.account, flags);
        Collection<PaymentStatus> nexts = this.nexts;
        if (nexts != null) {
            parcel.writeInt(1);
            parcel.writeInt(nexts.size());
            for (PaymentStatus paymentStatus : nexts) {
                parcel.writeParcelable(paymentStatus, flags);
            }
        } else {
            parcel.writeInt(0);
        }
        // expired is primitive, so it gets no presence flag, only 1 for true or 0 for false.
        parcel.writeInt(this.expired ? 1 : 0);
        // Unlike history and nexts, payment methods are written by calling writeToParcel on each
        // element with flags 0. No class name is stored, so the creator must read them back
        // through PaymentModel.CREATOR.
        Collection<PaymentModel> paymentMethods = this.paymentMethods;
        if (paymentMethods != null) {
            parcel.writeInt(1);
            parcel.writeInt(paymentMethods.size());
            for (PaymentModel paymentModel : paymentMethods) {
                paymentModel.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TransactionModel(String note, Long createdAt, Long updatedAt, Coin coin, String transactionType, Double amount, String status, Double feeTrading, String advsCode, String type, Double quantity, Double price, String tradeId, Long disputedAt, Integer rating, Long timeOfPayment, List history, Currency currency, TraderProfile account, List nexts, boolean expired, List paymentMethods, int mask, DefaultConstructorMarker marker) {
        // Bit i, counted from 0, matches parameter i in declaration order: note is bit 0 (value 1)
        // and paymentMethods is bit 21 (2097152). For example, mask 3 nulls note and createdAt and
        // keeps the other 20 arguments. The marker argument is ignored.
        this((mask & 1) != 0 ? (String) null : note,
                (mask & 2) != 0 ? (Long) null : createdAt,
                (mask & 4) != 0 ? (Long) null : updatedAt,
                (mask & 8) != 0 ? (Coin) null : coin,
                (mask & 16) != 0 ? (String) null : transactionType,
                (mask & 32) != 0 ? (Double) null : amount,
                (mask & 64) != 0 ? (String) null : status,
                (mask & 128) != 0 ? (Double) null : feeTrading,
                (mask & 256) != 0 ? (String) null : advsCode,
                (mask & 512) != 0 ? (String) null : type,
                (mask & 1024) != 0 ? (Double) null : quantity,
                (mask & 2048) != 0 ? (Double) null : price,
                (mask & 4096) != 0 ? (String) null : tradeId,
                (mask & 8192) != 0 ? (Long) null : disputedAt,
                (mask & 16384) != 0 ? (Integer) null : rating,
                (mask & 32768) != 0 ? (Long) null : timeOfPayment,
                (mask & 65536) != 0 ? (List) null : history,
                (mask & 131072) != 0 ? (Currency) null : currency,
                (mask & 262144) != 0 ? (TraderProfile) null : account,
                (mask & 524288) != 0 ? (List) null : nexts,
                (mask & 1048576) != 0 ? false : expired,
                (mask & 2097152) != 0 ? (List) null : paymentMethods);
    }

    /**
     * Rebuilds a TransactionModel by reading the Parcel in exactly the order writeToParcel wrote
     * it; a single read out of step would shift every later field.
     */
    public static final class TransactionModelCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            String note = in.readString();
            Long createdAt = null;
            // A nonzero flag means a long follows; with flag 0 nothing more is read for this field
            // and it stays null.
            if (in.readInt() != 0) {
                createdAt = in.readLong();
            }
            Long updatedAt = in.readInt() != 0 ? in.readLong() : null;
            // Nested parcelables load with this class's loader, and readParcelable uses the class
            // name stored by writeParcelable to find the matching creator.
            Coin coin = (Coin) in.readParcelable(TransactionModel.class.getClassLoader());
            String transactionType = in.readString();
            Double amount = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            String status = in.readString();
            Double feeTrading = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            String advsCode = in.readString();
            String type = in.readString();
            Double quantity = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            Double price = in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null;
            String tradeId = in.readString();
            Long disputedAt = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            Integer rating = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            Long timeOfPayment = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            List history;
            // Reads the flag, then the count, and sizes the ArrayList to that count. Flag 0 yields
            // null, and flag 1 with count 0 yields an empty list. A negative count makes the
            // ArrayList constructor throw IllegalArgumentException.
            if (in.readInt() != 0) {
                int count = in.readInt();
                history = (List)(new ArrayList(count));

                // Counts down from the stored size and reads one element per pass, so a count of 3
                // reads exactly three parcelables.
                for(; count != 0; --count) {
                    history.add(in.readParcelable(TransactionModel.class.getClassLoader()));
                }
            } else {
                history = null;
            }
            Currency currency = (Currency) in.readParcelable(TransactionModel.class.getClassLoader());
            TraderProfile account = (TraderProfile) in.readParcelable(TransactionModel.class.getClassLoader());
            List nexts;
            if (in.readInt() != 0) {
                int count = in.readInt();
                nexts = (List)(new ArrayList(count));

                for(; count != 0; --count) {
                    nexts.add(in.readParcelable(TransactionModel.class.getClassLoader()));
                }
            } else {
                nexts = null;
            }

            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel stores.
            boolean expired = in.readInt() != 0;

            List paymentMethods;
            if (in.readInt() != 0) {
                int count = in.readInt();
                paymentMethods = (List)(new ArrayList(count));

                for(; count != 0; --count) {
                    // Reads each element with no class name before it, matching the direct
                    // writeToParcel calls on the write side.
                    paymentMethods.add((PaymentModel) PaymentModel.CREATOR.createFromParcel(in));
                }
            } else {
                paymentMethods = null;
            }

            // Calls the full constructor, so no mask defaults apply and every value read here is
            // kept, null included.
            return (Object)(new TransactionModel(note, createdAt, updatedAt, coin, transactionType, amount, status, feeTrading, advsCode, type, quantity, price, tradeId, disputedAt, rating, timeOfPayment, history, currency, account, nexts, expired, paymentMethods));
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of nulls that Android fills with createFromParcel results.
            return (Object[])(new TransactionModel[size]);
        }
    }
}
