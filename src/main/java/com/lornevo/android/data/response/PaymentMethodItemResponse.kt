/*
 * Holds one payment method record that Gson fills from JSON, carries it between Android components
 * as a Parcelable, and builds a one-line label for it. writeToParcel and PaymentMethodItemCreator
 * must use the same field order. The two nullable non-string fields, paymentMethod and active, are
 * each written with a leading 1/0 presence int so the reader knows whether a value follows.
 * getDisplayText picks a label format from paymentMethod's type.
 */
package com.lornevo.android.data.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lornevo.android.data.model2.PaymentModel

data class PaymentMethodItemResponse(
  @Expose
  @SerializedName("id")
  val id: String? = null,
  @Expose @SerializedName("payment_method") val paymentMethod: PaymentModel? = null,
  @Expose @SerializedName("active") val active: Boolean? = null,
  @Expose @SerializedName("beneficiary_name") val beneficiaryName: String? = null,
  @Expose @SerializedName("card_number") val cardNumber: String? = null,
  @Expose @SerializedName("account_number") val accountNumber: String? = null,
  @Expose @SerializedName("account_id") val accountId: String? = null,
  @Expose @SerializedName("branch") val branch: String? = null,
  @Expose @SerializedName("payment_info") val paymentInfo: String? = null,
  @Expose @SerializedName("qr_code") val qrCode: String? = null

) : Parcelable {

  /**
   * Builds an item that has only its payment method; every other field stays null.
   */
  constructor(paymentModel: PaymentModel) : this(paymentMethod = paymentModel)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    // Writes the presence flag 1 followed by PaymentModel's own fields, or the flag 0 alone;
    // createFromParcel reads the flag first to know whether to read a PaymentModel.
    if (paymentMethod != null) {
      parcel.writeInt(1)
      paymentMethod.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
    // A set value takes two ints (flag, then value), so false is written as 1,0 and null as a
    // single 0.
    if (active != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (active) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    // These strings must stay in the same order as the reads in createFromParcel.
    parcel.writeString(beneficiaryName)
    parcel.writeString(cardNumber)
    parcel.writeString(accountNumber)
    parcel.writeString(accountId)
    parcel.writeString(branch)
    parcel.writeString(paymentInfo)
    parcel.writeString(qrCode)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PaymentMethodItemResponse> = PaymentMethodItemCreator()
  }

  /* CREATOR is used to generate the Object from Parcel */
  class PaymentMethodItemCreator : Parcelable.Creator<PaymentMethodItemResponse> {

    override fun createFromParcel(parcel: Parcel): PaymentMethodItemResponse {
      val id = parcel.readString()
      // Reads a PaymentModel only when the flag is non-zero, consuming exactly what writeToParcel
      // wrote for it.
      val paymentMethod: PaymentModel? =
        if (parcel.readInt() != 0) PaymentModel.CREATOR.createFromParcel(parcel) as PaymentModel else null
      val boolean = parcel.readInt()
      // The value int is read only when the presence flag was non-zero, matching the one or two
      // ints that were written.
      val active: Boolean? = if (boolean != 0) parcel.readInt() != 0 else null
      val beneficiaryName = parcel.readString()
      val cardNumber = parcel.readString()
      val accountNumber = parcel.readString()
      val accountId = parcel.readString()
      val branch = parcel.readString()
      val paymentInfo = parcel.readString()
      val qrCode = parcel.readString()
      return PaymentMethodItemResponse(
        id = id, paymentMethod = paymentMethod, active = active,
        beneficiaryName = beneficiaryName, cardNumber = cardNumber, accountNumber = accountNumber,
        accountId = accountId, branch = branch, paymentInfo = paymentInfo,
        qrCode = qrCode
      )
    }

    override fun newArray(size: Int): Array<PaymentMethodItemResponse?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Null parts print as "null", since Kotlin's nullable string concatenation turns null into that
   * text.
   */
  fun getDisplayText(): String {
    var result = ""
    when(paymentMethod?.type) {
      1 -> {
        // Masks all but the last four digits: "12345678" becomes "*5678" after replaceRange(0, 4,
        // "*"), giving "Ann | Bank | Main | *5678". A null branch leaves a double space before " |
        // ". A null or short number is shown unmasked.
        if (accountNumber?.length ?: 0 > 4)  {
          result = beneficiaryName + " | " +
              paymentMethod?.name + " " + (branch?.let { "| $it" } ?: "") +
              " | " + accountNumber?.replaceRange(0, accountNumber?.length!! - 4, "*")
        } else {
          result = beneficiaryName + " | " + paymentMethod?.name + " " +
              (branch?.let { "| $it" } ?: "") + " | " + accountNumber
        }
      }
      2 -> {
        // Type 2 shows only the beneficiary and the account id.
        result = beneficiaryName + " | " + accountId
      }
      else -> {
        // The elvis binds before ">", so a null paymentInfo counts as length 0 and takes the short
        // branch.
        if (paymentInfo?.length ?: 0 > 4) {
          // Keeps the first four characters and appends "*": "ABCDEFGH" becomes "Ann | ABCD*".
          result = beneficiaryName + " | " + paymentInfo?.replaceRange(4, paymentInfo?.length!!, "") + "*"
        } else {
          result = "$beneficiaryName | $paymentInfo*"
        }
      }
    }
    return result
  }
}
