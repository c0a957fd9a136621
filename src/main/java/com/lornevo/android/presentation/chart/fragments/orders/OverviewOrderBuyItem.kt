/*
 * Renders one buy-side order row with a price, an amount and a volume bar scaled against the other
 * buy rows. Binding reads the item the adapter holds at the given position. The bar reads every
 * current adapter item, so it stays correct only when rows are rebound after amounts change.
 */
package com.lornevo.android.presentation.chart.fragments.orders

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.VolumeAmountBinding
import com.lornevo.android.common.resource.NumberUtils
import java.math.RoundingMode
import com.lornevo.android.presentation.base.BindingAdapter

class OverviewOrderBuyItem(var price: Double? = null,
                      var amount: Double? = null,
                      var priceDecimals: Int = 8,
                      var amountDecimals: Int = 8) : BindingAdapter<VolumeAmountBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_overview_order_buy

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: VolumeAmountBinding, position: Int, payloads: List<Any>?) {
        // Assumes a non-null adapter holding an OverviewOrderBuyItem at this position; otherwise
        // the cast throws.
        val item = adapter?.getItem(position) as OverviewOrderBuyItem

        if (item.price == null) {
            // Clearing the text stops a recycled view from showing a previous row's price while
            // the placeholder is visible.
            binding.priceText.text = ""
            binding.priceText.visibility = View.INVISIBLE
            binding.defaultPriceText.visibility = View.VISIBLE
        } else {
            binding.priceText.visibility = View.VISIBLE
            binding.defaultPriceText.visibility = View.GONE
            // Truncated toward zero with RoundingMode.DOWN, so a price is never shown higher than
            // it is.
            binding.priceText.text = item.price?.let { NumberUtils.formatDecimal(it, item.priceDecimals, false, RoundingMode.DOWN) }
        }

        binding.amountText.text = if (item.amount == null) "-" else item.amount?.let { NumberUtils.formatDecimal(it, amountDecimals, false, RoundingMode.DOWN) }
        // The bar shows the amount as a share of the largest amount in the list; a missing
        // amount gives an empty bar.
        val largest = adapter?.currentItems?.mapNotNull { (it as? OverviewOrderBuyItem)?.amount }?.maxOrNull() ?: 0.0
        // With amounts 2, 5 and 10, largest is 10 and the row holding 5 gets 0.5; a largest of
        // zero avoids dividing by zero.
        binding.volumeView.setPercent(if (largest > 0) ((item.amount ?: 0.0) / largest).toFloat() else 0F)
    }
}
