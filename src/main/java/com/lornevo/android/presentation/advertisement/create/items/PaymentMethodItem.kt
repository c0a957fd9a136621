/*
 * Binds one selectable payment-method row with an icon, a name, an optional info line and a check
 * box. The check state and the info text are mutable fields on the item, so changes to them show
 * on the row's next bind.
 */
package com.lornevo.android.presentation.advertisement.create.items

import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.PaymentMethodCheckBinding
import com.lornevo.android.data.model2.PaymentMethod
import com.lornevo.android.presentation.base.BindingAdapter
import com.utilities.lib.glide.ImageUtils

class PaymentMethodItem(val paymentMethod: PaymentMethod,
                        var paymentInfo: String? = null,
                        var isSelected: Boolean = false) : BindingAdapter<PaymentMethodCheckBinding>() {
    override fun getLayoutRes() = R.layout.item_check_payment_method

    override fun bindItem(adapter: eu.davidea.flexibleadapter.FlexibleAdapter<out eu.davidea.flexibleadapter.items.IFlexible<*>>?,
                          binding: PaymentMethodCheckBinding, position: Int, payloads: MutableList<Any>) {

        binding.ivCheckBox.isSelected = isSelected

        // Name and icon come from the adapter's item at this position, while the check state and
        // info text come from this instance. A null adapter or another item type there makes the
        // cast throw.
        val method: PaymentMethod = (adapter?.getItem(position) as PaymentMethodItem).paymentMethod

        ImageUtils.loadImage(binding.root.context, method.linkIcon, binding.ivPaymentMethod)

        binding.tvPaymentMethod.text = method.name
        // A null paymentInfo leaves the info line empty.
        binding.tvPaymentMethodInfo.text = paymentInfo

        // The last item has no divider below it
        binding.divider.visibility = when {
            position + 1 == adapter.itemCount -> View.GONE
            else -> View.VISIBLE
        }

    }

}
