/*
 * Carries what a withdrawal confirmation needs: the WithdrawalRequest being confirmed, an int
 * roundTo, an account string and three amount strings. request, roundTo and account are fixed at
 * construction, transactionFee and discountAmount can be replaced through setters, and
 * totalWithdrawAmount can be set only by a constructor. The object crosses Android components as a
 * Parcelable: writeToParcel writes it and WithdrawConfirmModelCreator rebuilds it in the same
 * six-field order. equals and hashCode cover all six fields.
 */
package com.lornevo.android.data.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornevo.android.data.request.WithdrawalRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawConfirmModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new WithdrawConfirmModelCreator();

    private final WithdrawalRequest request;

    private final int roundTo;

    private final String account;

    /**
     * Kept as a string rather than a number, and it may be null, unlike account and
     * totalWithdrawAmount.
     */
    private String transactionFee;

    private String discountAmount;

    private String totalWithdrawAmount;

    public final WithdrawalRequest getRequest() {
        return this.request;
    }

    public final int getRoundTo() {
        return this.roundTo;
    }

    public final String getAccount() {
        return this.account;
    }

    public final String getTransactionFee() {
        return this.transactionFee;
    }

    public final void setTransactionFee(String transactionFee) {
        this.transactionFee = transactionFee;
    }

    public final String getDiscountAmount() {
        return this.discountAmount;
    }

    public final void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public final String getTotalWithdrawAmount() {
        return this.totalWithdrawAmount;
    }

    public WithdrawConfirmModel(WithdrawalRequest request, int roundTo, String account, String transactionFee, String discountAmount, String totalWithdrawAmount) {
        // request, account and totalWithdrawAmount must not be null, and the Kotlin checks throw
        // before any field is assigned; transactionFee and discountAmount may be null.
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(account, "account");
        Intrinsics.checkParameterIsNotNull(totalWithdrawAmount, "totalWithdrawAmount");
        this.request = request;
        this.roundTo = roundTo;
        this.account = account;
        this.transactionFee = transactionFee;
        this.discountAmount = discountAmount;
        this.totalWithdrawAmount = totalWithdrawAmount;
    }

    // Bits 8 and 16 of defaultsMask replace transactionFee and discountAmount with null.
    public WithdrawConfirmModel(WithdrawalRequest request, int roundTo, String account, String transactionFee, String discountAmount, String totalWithdrawAmount, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 24 sets both bits and gives a model with a null fee and a null
        // discount, while a mask of 8 nulls only the fee. Other bits have no effect here, and the
        // null checks of the main constructor still apply.
        this(request, roundTo, account, (defaultsMask & 8) != 0 ? null : transactionFee, (defaultsMask & 16) != 0 ? null : discountAmount, totalWithdrawAmount);
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The request goes through writeParcelable, so WithdrawalRequest's own Parcelable code
        // decides its layout inside this parcel.
        parcel.writeParcelable(this.request, flags);
        parcel.writeInt(this.roundTo);
        parcel.writeString(this.account);
        // writeString accepts null, so a fee or discount that was never set round-trips as null.
        parcel.writeString(this.transactionFee);
        parcel.writeString(this.discountAmount);
        parcel.writeString(this.totalWithdrawAmount);
    }

    @Override
    public String toString() {
        return "WithdrawConfirmModel(request=" + this.request + ", roundTo=" + this.roundTo + ", account=" + this.account + ", transactionFee=" + this.transactionFee + ", discountAmount=" + this.discountAmount + ", totalWithdrawAmount=" + this.totalWithdrawAmount + ")";
    }

    @Override
    public int hashCode() {
        WithdrawalRequest request = this.request;
        // A 31-multiplier chain in field order, where roundTo adds its raw int value. Example:
        // with a request hash h and roundTo 2, this step gives (h * 31 + 2) * 31 before the
        // account hash is added.
        int result = request != null ? request.hashCode() : 0;
        int roundToResult = ((result * 31) + this.roundTo) * 31;
        String account = this.account;
        int result2 = 0;
        int result3 = (roundToResult + (account != null ? account.hashCode() : 0)) * 31;
        String transactionFee = this.transactionFee;
        int result4 = (result3 + (transactionFee != null ? transactionFee.hashCode() : 0)) * 31;
        String discountAmount = this.discountAmount;
        int result5 = (result4 + (discountAmount != null ? discountAmount.hashCode() : 0)) * 31;
        String totalWithdrawAmount = this.totalWithdrawAmount;
        if (totalWithdrawAmount != null) {
            result2 = totalWithdrawAmount.hashCode();
        }
        return result5 + result2;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WithdrawConfirmModel)) {
            return false;
        }
        WithdrawConfirmModel withdrawConfirmModel = (WithdrawConfirmModel) other;
        // Compares the same six fields that hashCode uses, with roundTo compared by value and the
        // rest through null-safe Intrinsics.areEqual.
        return Intrinsics.areEqual(this.request, withdrawConfirmModel.request) && this.roundTo == withdrawConfirmModel.roundTo && Intrinsics.areEqual((Object) this.account, (Object) withdrawConfirmModel.account) && Intrinsics.areEqual((Object) this.transactionFee, (Object) withdrawConfirmModel.transactionFee) && Intrinsics.areEqual((Object) this.discountAmount, (Object) withdrawConfirmModel.discountAmount) && Intrinsics.areEqual((Object) this.totalWithdrawAmount, (Object) withdrawConfirmModel.totalWithdrawAmount);
    }

    public static final class WithdrawConfirmModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel
            // used: request, roundTo, account, fee, discount, total. A null request, account or
            // total in the parcel makes the constructor throw.
            return new WithdrawConfirmModel((WithdrawalRequest) in.readParcelable(WithdrawConfirmModel.class.getClassLoader()), in.readInt(),
                    in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the given length with every slot null, for the framework to
            // fill.
            return new WithdrawConfirmModel[size];
        }
    }
}
