/*
 * Holds one payment method read from JSON, with ten nullable fields and no accessors in this
 * class. The no-argument constructor goes through the mask constructor with every bit set, so it
 * yields an all-null instance. equals, hashCode and toString all walk the same ten fields in
 * declaration order, so two instances are equal exactly when each field pair is equal or both
 * null, and equal instances hash alike.
 */
package com.lornevo.android.data.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodResponse {
    @Expose
    @SerializedName("payment_code")
    private String paymentCode;
    /**
     * The JSON key is gactive, not active; renaming the field leaves the key unchanged, but
     * editing the annotation changes what is parsed.
     */
    @Expose
    @SerializedName("gactive")
    private Boolean active;
    @Expose
    @SerializedName("beneficiary_name")
    private String beneficiaryName;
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
    @SerializedName("bank_name")
    private String bankName;
    @Expose
    @SerializedName("branch")
    private String branch;
    @Expose
    @SerializedName("payment_info")
    private String paymentInfo;
    @Expose
    @SerializedName("qr_code")
    private String qrCode;

    public PaymentMethodResponse() {
        // 0x3ff is 1023, binary ten ones, one bit per parameter from bit 0 to bit 9, so the mask
        // constructor replaces all ten of these nulls with null again.
        this(null, null, null, null, null, null, null, null, null, null, 0x3ff, null);
    }

    /**
     * Stores every argument exactly as given, with no null checks.
     */
    public PaymentMethodResponse(String paymentCode, Boolean active, String beneficiaryName, String cardNumber, String accountNumber,
                                 String accountId, String bankName, String branch, String paymentInfo, String qrCode) {
        super();
        this.paymentCode = paymentCode;
        this.active = active;
        this.beneficiaryName = beneficiaryName;
        this.cardNumber = cardNumber;
        this.accountNumber = accountNumber;
        this.accountId = accountId;
        this.bankName = bankName;
        this.branch = branch;
        this.paymentInfo = paymentInfo;
        this.qrCode = qrCode;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching parameter with null.
    public PaymentMethodResponse(String paymentCode, Boolean active, String beneficiaryName, String cardNumber, String accountNumber,
                                 String accountId, String bankName, String branch, String paymentInfo, String qrCode, int mask,
                                 DefaultConstructorMarker marker) {
        // For example, mask 0x5 sets bits 0 and 2, so paymentCode and beneficiaryName become null
        // and the other eight arguments pass through. The marker is not read; it only gives this
        // constructor its own signature.
        this((mask & 0x1) != 0 ? null : paymentCode,
                (mask & 0x2) != 0 ? null : active,
                (mask & 0x4) != 0 ? null : beneficiaryName,
                (mask & 0x8) != 0 ? null : cardNumber,
                (mask & 0x10) != 0 ? null : accountNumber,
                (mask & 0x20) != 0 ? null : accountId,
                (mask & 0x40) != 0 ? null : bankName,
                (mask & 0x80) != 0 ? null : branch,
                (mask & 0x100) != 0 ? null : paymentInfo,
                (mask & 0x200) != 0 ? null : qrCode);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits to true before any field is compared; a null obj fails
        // instanceof and returns false.
        if (this != obj) {
            if (obj instanceof PaymentMethodResponse) {
                PaymentMethodResponse paymentMethodResponse = (PaymentMethodResponse) obj;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so one
                // differing field makes the whole result false.
                if (Intrinsics.areEqual(this.paymentCode, paymentMethodResponse.paymentCode) && Intrinsics.areEqual(this.active, paymentMethodResponse.active) && Intrinsics.areEqual(this.beneficiaryName, paymentMethodResponse.beneficiaryName) && Intrinsics.areEqual(this.cardNumber, paymentMethodResponse.cardNumber) && Intrinsics.areEqual(this.accountNumber, paymentMethodResponse.accountNumber) && Intrinsics.areEqual(this.accountId, paymentMethodResponse.accountId) && Intrinsics.areEqual(this.bankName, paymentMethodResponse.bankName) && Intrinsics.areEqual(this.branch, paymentMethodResponse.branch) && Intrinsics.areEqual(this.paymentInfo, paymentMethodResponse.paymentInfo) && Intrinsics.areEqual(this.qrCode, paymentMethodResponse.qrCode)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String text = this.paymentCode;
        int lastHash = 0;
        // Folds the fields as ((h0*31 + h1)*31 + ...)*31 + h9, with 0 for each null field and int
        // overflow wrapping. With only paymentCode set the result is paymentCode.hashCode() times
        // 31 to the ninth power; with only qrCode set it is qrCode.hashCode().
        int hashCode = (text != null ? text.hashCode() : 0) * 31;
        Boolean flag = this.active;
        hashCode = (hashCode + (flag != null ? flag.hashCode() : 0)) * 31;
        text = this.beneficiaryName;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.cardNumber;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.accountNumber;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.accountId;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.bankName;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.branch;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.paymentInfo;
        hashCode = (hashCode + (text != null ? text.hashCode() : 0)) * 31;
        text = this.qrCode;
        // qrCode is the last term, so it is added after the ninth multiply instead of being
        // multiplied itself.
        if (text != null) {
            lastHash = text.hashCode();
        }
        return hashCode + lastHash;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with null fields printed as null.
        return "PaymentMethodResponse(paymentCode=" + this.paymentCode + ", active=" + this.active + ", beneficiaryName=" + this.beneficiaryName + ", cardNumber=" + this.cardNumber + ", accountNumber=" + this.accountNumber + ", accountId=" + this.accountId + ", bankName=" + this.bankName + ", branch=" + this.branch + ", paymentInfo=" + this.paymentInfo + ", qrCode=" + this.qrCode + ")";
    }
}
