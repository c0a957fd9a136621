/*
 * Binds one payment method to a list row in a flexible adapter. The row shows an icon and a name,
 * plus bank-card, WeChat-style or other detail fields chosen by the model's type. The row also
 * holds a selection circle, shown only to sellers, and a QR image. Both controls record which one
 * was tapped in isPrimaryChecked or isSecondaryChecked and then pass the row position to the
 * adapter's item click listener. Every detail value view sends its clicks to onClick, which copies
 * that view's text to the clipboard.
 */
package com.lornevo.android.presentation.transaction.fragments.paymentmethod

import android.view.View
import android.widget.TextView
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.copyToClipboard
import com.lornevo.android.data.response.PaymentMethodItemResponse
import com.lornevo.android.binding.PaymentDetailsBinding
import com.lornevo.android.presentation.base.BindingAdapter
import com.utilities.lib.glide.ImageUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * After either tap, exactly one of isPrimaryChecked and isSecondaryChecked is true, so the click
 * listener can tell the circle from the QR image. isSelected only picks the circle's icon; this
 * class never changes it itself.
 */
class PaymentMethodDetailItem(
    val paymentMethod: PaymentMethodItemResponse,
    var isSelected: Boolean = false,
    private val editable: Boolean = false,
    private val showInfo: Boolean = false,
    private val userRole: String?,
    var isPrimaryChecked: Boolean = false,
    var isSecondaryChecked: Boolean = false,
): BindingAdapter<PaymentDetailsBinding>(), View.OnClickListener{
    override fun getLayoutRes(): Int = R.layout.item_seller_payment_method_detail

    override fun bindItem(
        adapter: FlexibleAdapter<out IFlexible<*>>?,
        binding: PaymentDetailsBinding,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        binding.run {
            root.context.let { context ->
                paymentMethod.paymentMethod.let { bankModel ->
                    ImageUtils.loadImage(context, bankModel?.linkIcon, binding.ivPaymentMethod)
                    tvPaymentMethod.text = bankModel?.name
                    // 1: bank card, 2: WeChat, 3: other payment method
                    when (bankModel?.type) {
                        // The detail groups are switched only when showInfo and editable are both
                        // true; otherwise each keeps the visibility it already had, from the
                        // layout or an earlier bind. tvNoInfo shows only when showInfo is false
                        // and editable is true. Any other type, or a null model, sets none of
                        // these views.
                        1 -> {
                            if (showInfo) {
                                tvNoInfo.visibility = View.GONE
                                if (editable) {
                                    groupWechat.visibility = View.GONE
                                    groupOtherPaymentMethod.visibility = View.GONE
                                    groupBankCard.visibility = View.VISIBLE
                                }
                            } else {
                                tvNoInfo.visibility = if (editable) View.VISIBLE else View.GONE
                            }
                            tvBeneficiaryNameValueBank.text = paymentMethod.beneficiaryName
                            // bankModel cannot be null here, because its type matched 1.
                            tvBankNameValue.text = bankModel.name
                            tvBankBranchValue.text = paymentMethod.branch
                            tvBankAccountNumberValue.text = paymentMethod.accountNumber
                        }
                        2 -> {
                            if (showInfo) {
                                tvNoInfo.visibility = View.GONE
                                if (editable) {
                                    groupBankCard.visibility = View.GONE
                                    groupOtherPaymentMethod.visibility = View.GONE
                                    groupWechat.visibility = View.VISIBLE
                                }
                            } else {
                                tvNoInfo.visibility = if (editable) View.VISIBLE else View.GONE
                            }
                            tvBeneficiaryNameValue.text = paymentMethod.beneficiaryName
                            tvAccountIdValue.text = paymentMethod.accountId
                        }
                        3 -> {
                            if (showInfo) {
                                tvNoInfo.visibility = View.GONE
                                if (editable) {
                                    groupBankCard.visibility = View.GONE
                                    groupWechat.visibility = View.GONE
                                    groupOtherPaymentMethod.visibility = View.VISIBLE
                                }
                            } else {
                                tvNoInfo.visibility = if (editable) View.VISIBLE else View.GONE
                            }
                            tvBeneficiaryNameValueOther.text = paymentMethod.beneficiaryName
                            tvPaymentInformationValue.text = paymentMethod.getDisplayText()
                        }
                    }

                    // Selected and editable gives ic_circle_checked; selected but not editable
                    // gives ic_checked_disable; not selected always gives ic_circle_unchecked,
                    // whatever editable is.
                    val selectedIcon = if (isSelected)
                        if (editable) R.drawable.ic_circle_checked else R.drawable.ic_checked_disable
                    else
                        R.drawable.ic_circle_unchecked

                    ivCircleButton.setImageDrawable(context.getDrawable(selectedIcon))
                    ivCircleButton.setOnClickListener {
                        if (editable) {
                            // The flags are set before the listener is called, so the listener
                            // reads the new values. When the row is not editable, the tap is
                            // ignored.
                            isPrimaryChecked = true
                            isSecondaryChecked = false
                            adapter?.mItemClickListener?.onItemClick(position)
                        }
                    }

                    // Unlike the circle, the QR image responds whether or not the row is editable.
                    paymentQrCodeImage.setOnClickListener {
                        isSecondaryChecked = true
                        isPrimaryChecked = false
                        adapter?.mItemClickListener?.onItemClick(position)
                    }

                    // Only the exact role "Seller" shows the circle; a null role or any other
                    // value hides it.
                    ivCircleButton.visibility = if (userRole == "Seller") View.VISIBLE else View.GONE
                    tvBeneficiaryNameValueBank.setOnClickListener(this@PaymentMethodDetailItem)
                    tvBankNameValue.setOnClickListener(this@PaymentMethodDetailItem)
                    tvBankBranchValue.setOnClickListener(this@PaymentMethodDetailItem)
                    tvBankAccountNumberValue.setOnClickListener(this@PaymentMethodDetailItem)
                    tvBeneficiaryNameValue.setOnClickListener(this@PaymentMethodDetailItem)
                    tvAccountIdValue.setOnClickListener(this@PaymentMethodDetailItem)
                    tvBeneficiaryNameValueOther.setOnClickListener(this@PaymentMethodDetailItem)
                    tvPaymentInformationValue.setOnClickListener(this@PaymentMethodDetailItem)
                }
            }
        }
    }

    /**
     * Casts the clicked view to TextView and copies its text using the bound root's context; if
     * there is no binding, nothing is copied.
     */
    override fun onClick(view: View?) {
        binding?.root?.context?.let { context ->
            context.copyToClipboard((view as TextView).text.toString())
        }
    }
}
