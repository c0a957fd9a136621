/*
 * Binds one payment method row in a FlexibleAdapter list. The method is read back from the adapter
 * at the bound position rather than from this instance. Methods already added are greyed out with
 * an "added" label. Selection drives the name's selected state and the check mark.
 */
package com.lornevo.android.presentation.payment.item

import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.CheckableItemBinding
import com.lornevo.android.common.resource.getColorCompat
import com.lornevo.android.data.model.PaymentMethod
import com.lornevo.android.presentation.base.BindingAdapter
import com.utilities.lib.glide.ImageUtils
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

class PaymentSelectionItem(val payment: PaymentMethod) : BindingAdapter<CheckableItemBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_payment_selection
    }

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: CheckableItemBinding, position: Int, payloads: List<Any>?) {
        // Throws if there is no adapter or no item at this position.
        val item = adapter?.getItem(position)
                ?: throw TypeCastException("null cannot be cast to non-null type com.lornevo.android.presentation.payment.item.PaymentItemSelection")
        val payment = (item as PaymentSelectionItem).payment

        ImageUtils.loadImage(binding.root.context, payment.iconUrl, binding.icon)
        // An added method gets the plain grey color, while others get a selector color that
        // follows the selected state set below.
        if (payment.isAdded) {
            binding.nameText.setTextColor(binding.root.context.getColorCompat(R.color.light_blue_grey))
            binding.addedText.setVisibility(View.VISIBLE)
        } else {
            binding.nameText.setTextColor(binding.root.context.getColorCompat(R.color.color_grey_blue_selector))
            binding.addedText.setVisibility(View.GONE)
        }

        binding.nameText.setText(payment.name)
        binding.nameText.setSelected(payment.isSelected)
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not it is checked.
        binding.checkedIcon.setVisibility(if (payment.isSelected) View.VISIBLE else View.INVISIBLE)
        // No divider under the last item
        binding.divider.setVisibility(if (position + 1 == adapter!!.getItemCount()) View.GONE else View.VISIBLE)
    }

}
