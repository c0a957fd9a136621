/*
 * Bundles a transaction with a trader profile, the user's payment methods and the method that was
 * paid. Gson deserializes it, and Android components carry it as a Parcelable. writeToParcel puts
 * an int presence flag before each nullable part, and TransactionResponseCreator reads the same
 * flags in the same order to rebuild the object through the four-argument constructor. equals,
 * hashCode and toString cover all four fields.
 */
package com.lornevo.android.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevo.android.data.model2.PaymentModel;
import com.lornevo.android.data.model2.TraderProfile;
import com.lornevo.android.data.model2.TransactionModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionResponse implements Parcelable {
    public static final Creator CREATOR = new TransactionResponseCreator();
    @Expose
    @SerializedName("transaction")
    private final TransactionModel transaction;
    @Expose
    @SerializedName("account")
    private TraderProfile account;
    @Expose
    @SerializedName("user_payment_method")
    private List<PaymentMethodItemResponse> paymentMethods;
    @Expose
    @SerializedName("payment_method_paid")
    private PaymentModel paymentMethodPaid;


    public TransactionResponse() {
        // The mask 15 is binary 1111, so all four bits are set. The mask constructor therefore
        // replaces every argument with null.
        this(null,null,null,null,15,null);
    }

    public TransactionResponse(TransactionModel transaction, TraderProfile traderProfile, List<PaymentMethodItemResponse> list, PaymentModel paymentModel) {
        this.transaction = transaction;
        this.account = traderProfile;
        this.paymentMethods = list;
        this.paymentMethodPaid = paymentModel;
    }

    /**
     * Bits 1, 2, 4 and 8 of i null out the transaction, profile, payment list and paid method
     * respectively. For example, i = 5 nulls the transaction and the list but keeps the other two
     * arguments.
     */
    public TransactionResponse(TransactionModel transactionModel, TraderProfile traderProfile, List list, PaymentModel paymentModel, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : transactionModel, (i & 2) != 0 ? null : traderProfile, (i & 4) != 0 ? null : list, (i & 8) != 0 ? null : paymentModel);
    }

    /**
     * @return the transaction
     */
    public final TransactionModel getTransaction() {
        return this.transaction;
    }

    /**
     * @return the trader
     */
    public final TraderProfile getAccount() {
        return this.account;
    }

    public final List<PaymentMethodItemResponse> getPaymentMethods() {
        return this.paymentMethods;
    }

    /**
     * @return the payment method paid information
     */
    public final PaymentModel getPaymentMethodPaid() {
        return this.paymentMethodPaid;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TransactionResponse) {
                TransactionResponse transactionResponse = (TransactionResponse) obj;
                if (Intrinsics.areEqual(this.transaction, transactionResponse.transaction) && Intrinsics.areEqual(this.account, transactionResponse.account) && Intrinsics.areEqual(this.paymentMethods, transactionResponse.paymentMethods) && Intrinsics.areEqual(this.paymentMethodPaid, transactionResponse.paymentMethodPaid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        TransactionModel transactionModel = this.transaction;
        int i = 0;
        // Combines the hashes in the order transaction, account, payment list, paid method, with
        // multiplier 31 and 0 for null. Hashes 1, 2, 3, 4 give ((1 * 31 + 2) * 31 + 3) * 31 + 4 =
        // 31810, and all-null fields give 0.
        int hashCode = ((transactionModel != null ? transactionModel.hashCode() : 0) * 31) + (this.account != null ? account.hashCode() : 0);
        PaymentModel paymentModel = this.paymentMethodPaid;
        if (paymentModel != null) {
            i = paymentModel.hashCode();
        }
        return (((hashCode * 31) + (this.paymentMethods != null ? paymentMethods.hashCode() : 0)) * 31) + i;
    }

    @Override
    public String toString() {
        return "TransactionResponse(transaction=" + this.transaction + ", account=" + this.account + ", userPaymentMethods=" + this.paymentMethods + ", paymentMethodPaid=" + this.paymentMethodPaid + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes 1 followed by the transaction's own parcel form, or only 0 when it is null. The
        // creator reads this flag first to decide whether to call TransactionModel.CREATOR.
        TransactionModel transactionModel = this.transaction;
        if (transactionModel != null) {
            parcel.writeInt(1);
            transactionModel.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // The profile goes through writeParcelable, which records its class name, unlike the
        // flagged fields that are written directly.
        parcel.writeParcelable(this.account, i);
        Collection collection = this.paymentMethods;
        // The list is written as a presence flag, then its size, then each item in iteration
        // order. An empty list comes back empty and a null list comes back null.
        if (collection != null) {
            parcel.writeInt(1);
            parcel.writeInt(collection.size());
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                ((PaymentMethodItemResponse) it.next()).writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        PaymentModel paymentModel = this.paymentMethodPaid;
        if (paymentModel != null) {
            parcel.writeInt(1);
            paymentModel.writeToParcel(parcel, 0);
            // Returns early so that the trailing 0 is written only when paymentMethodPaid is null.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class TransactionResponseCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads must mirror writeToParcel exactly: flag and transaction, profile, flag with
            // size and items, then flag and paid method. Any mismatch shifts every later read.
            TransactionModel transaction = parcel.readInt() != 0 ? (TransactionModel) TransactionModel.CREATOR.createFromParcel(parcel) : null;
            TraderProfile account = (TraderProfile) parcel.readParcelable(TransactionResponse.class.getClassLoader());
            ArrayList<PaymentMethodItemResponse> paymentMethods;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                paymentMethods = new ArrayList<>(size);
                // Counts size down to zero and reads one item per pass; a size of 0 skips the loop
                // and yields an empty list.
                for (; size != 0; size--) {
                    paymentMethods.add((PaymentMethodItemResponse) PaymentMethodItemResponse.CREATOR.createFromParcel(parcel));
                }
            } else {
                paymentMethods = null;
            }
            PaymentModel paymentMethodPaid = parcel.readInt() != 0 ? (PaymentModel) PaymentModel.CREATOR.createFromParcel(parcel) : null;
            return new TransactionResponse(transaction, account, paymentMethods, paymentMethodPaid);
        }

        @Override
        public final Object[] newArray(int i) {
            return new TransactionResponse[i];
        }
    }

}
