/*
 * Describes one payment method for Gson to write as JSON. It covers the payment code, an active
 * flag, an advance password, bank or card details, free-form payment info, a QR code and a user
 * payment method reference. Setters and a few getters reach most fields, while cardNumber is
 * assigned only through the full constructor. equals, hashCode and toString are built over all
 * eleven fields in declaration order.
 */
package com.lornevo.android.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodRequest {

    @Expose
    @SerializedName("payment_code")
    private String paymentCode;
    /**
     * A primitive boolean, so Gson always writes it. The no-argument constructor starts it at
     * true, not false.
     */
    @Expose
    @SerializedName("active")
    private boolean active;
    @Expose
    @SerializedName("advance_password")
    private String advancePassword;
    @Expose
    @SerializedName("beneficiary_name")
    private String beneficiaryName;
    /**
     * No setter exists for this field; it is assigned only by the eleven-argument constructor and
     * otherwise stays null.
     */
    @Expose
    @SerializedName("card_number")
    private String cardNumber;
    @Expose
    @SerializedName("account_number")
    private String accountNumber;
    @Expose
    @SerializedName("account_id")
    private String accountId;
    @Expose
    @SerializedName("branch")
    private String branch;
    @Expose
    @SerializedName("payment_info")
    private String paymentInfo;
    @Expose
    @SerializedName("qr_code")
    private String qrCode;
    /**
     * toString prints this value under the label id rather than userPaymentMethod.
     */
    @Expose
    @SerializedName("user_payment_method")
    private String userPaymentMethod;


    public final String getPaymentCode() {
        return paymentCode;
    }

    public final void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final String getAdvancePassword() {
        return advancePassword;
    }

    public final void setAdvancePassword(String advancePassword) {
        this.advancePassword = advancePassword;
    }

    public final String getBeneficiaryName() {
        return beneficiaryName;
    }

    public final void setBeneficiaryName(String beneficiaryName) {
        this.beneficiaryName = beneficiaryName;
    }

    public final String getAccountNumber() {
        return accountNumber;
    }

    public final void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public final String getAccountId() {
        return accountId;
    }

    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }


    public final String getPaymentInfo() {
        return paymentInfo;
    }

    public final void setBranch(String branch) {
        this.branch = branch;
    }

    public final void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public final void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public final void setUserPaymentMethod(String userPaymentMethod) {
        this.userPaymentMethod = userPaymentMethod;
    }

    public PaymentMethodRequest() {
        // Passes true for active and null for every other field, so a new request counts as active
        // until setActive(false) is called.
        this(null, true, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Takes the fields in declaration order, which is also the order used by equals, hashCode and
     * toString.
     */
    public PaymentMethodRequest(String paymentCode,
                                boolean active,
                                String advancePassword,
                                String beneficiaryName,
                                String cardNumber,
                                String accountNumber,
                                String accountId,
                                String branch,
                                String paymentInfo,
                                String qrCode,
                                String userPaymentMethod) {
        this.paymentCode = paymentCode;
        this.active = active;
        this.advancePassword = advancePassword;
        this.beneficiaryName = beneficiaryName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.accountId = accountId;
        this.branch = branch;
        this.paymentInfo = paymentInfo;
        this.qrCode = qrCode;
        this.userPaymentMethod = userPaymentMethod;
    }

    @Override
    public boolean equals(Object obj) {
        PaymentMethodRequest that;

        if (this == obj) {
            return true;
        }
        if (obj instanceof PaymentMethodRequest) {
            that = (PaymentMethodRequest) obj;
            // Compares active with == and every object field with Intrinsics.areEqual, so two
            // nulls count as equal. A difference in any one of the eleven fields makes the
            // requests unequal.
            if (Intrinsics.areEqual(this.paymentCode, that.paymentCode) &&
                    this.active == that.active &&
                    Intrinsics.areEqual(this.advancePassword, that.advancePassword) &&
                    Intrinsics.areEqual(this.beneficiaryName, that.beneficiaryName) &&
                    Intrinsics.areEqual(this.cardNumber, that.cardNumber) &&
                    Intrinsics.areEqual(this.accountNumber, that.accountNumber) &&
                    Intrinsics.areEqual(this.accountId, that.accountId) &&
                    Intrinsics.areEqual(this.branch, that.branch) &&
                    Intrinsics.areEqual(this.paymentInfo, that.paymentInfo) &&
                    Intrinsics.areEqual(this.qrCode, that.qrCode) &&
                    Intrinsics.areEqual(this.userPaymentMethod, that.userPaymentMethod)
            ) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, with nulls
        // as 0 and active as 1 or 0. paymentCode is therefore multiplied ten times and
        // userPaymentMethod is added as is. With all strings null and active true, the result is
        // 31^9 wrapped to int.
        return (((((((
                (((((((((((this.paymentCode != null ? this.paymentCode.hashCode() : 0) * 31)
                        + (this.active ? 1 : 0)) * 31
                        + (this.advancePassword != null ? this.advancePassword.hashCode() : 0)) * 31)
                        + (this.beneficiaryName != null ? this.beneficiaryName.hashCode() : 0)) * 31)
                        + (this.cardNumber != null ? this.cardNumber.hashCode() : 0)) * 31)
                        + (this.accountNumber != null ? this.accountNumber.hashCode() : 0)) * 31
                        + (this.accountId != null ? this.accountId.hashCode() : 0)) * 31)
                        + (this.branch != null ? this.branch.hashCode() : 0)) * 31)
                        + (this.paymentInfo != null ? this.paymentInfo.hashCode() : 0)) * 31)
                        + (this.qrCode != null ? this.qrCode.hashCode() : 0)) * 31)
                        + (this.userPaymentMethod != null ? this.userPaymentMethod.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Concatenates all eleven fields, and a null field prints as the text null.
        return "PaymentMethodRequest(paymentCode=" + paymentCode + ", active=" + active + ", advancePassword=" + advancePassword + ", beneficiaryName=" + beneficiaryName + ", cardNumber=" + cardNumber + ", accountNumber=" + accountNumber + ", accountId=" + accountId + ", branch=" + branch + ", paymentInfo=" + paymentInfo + ", qrCode=" + qrCode + ", id=" + userPaymentMethod + ")";
    }


}
