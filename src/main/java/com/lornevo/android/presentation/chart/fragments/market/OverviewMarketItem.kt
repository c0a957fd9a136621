/*
 * Renders one row of the market trade list: price, amount and time, each formatted into a
 * PriceDefaultBinding. The values are read from the item the adapter holds at the bound position,
 * not from the receiver. Numbers are truncated with RoundingMode.DOWN and a missing value shows
 * "-".
 */
package com.lornevo.android.presentation.chart.fragments.market

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.PriceDefaultBinding
import com.lornevo.android.common.resource.DateTimeUtils
import com.lornevo.android.common.resource.NumberUtils
import java.math.RoundingMode
import com.lornevo.android.presentation.base.BindingAdapter

class OverviewMarketItem(
        private val price: Double? = null,
        private val amount: Double? = null,
        val time: Long? = null,
        private val selected: Boolean = false,
        private val priceDecimals: Int = 8,
        private val amountDecimals: Int = 8): BindingAdapter<PriceDefaultBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_overview_market_trade

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: PriceDefaultBinding, position: Int, payloads: List<Any>?) {
        // Assumes a non-null adapter whose item at this position is an OverviewMarketItem;
        // otherwise the cast throws.
        val item = adapter?.getItem(position) as OverviewMarketItem

        // Without a price the buy/sell labels are shown instead
        if (item.price == null) {
            // INVISIBLE keeps the price's layout space, so the row does not shift when the labels
            // replace it.
            binding.priceText.visibility = View.INVISIBLE
            binding.buySellGroup.visibility = View.VISIBLE
        } else {
            binding.priceText.visibility = View.VISIBLE
            binding.buySellGroup.visibility = View.GONE
            // The selected state is set only when a price exists, so any styling keyed to it
            // applies only to the price text.
            binding.priceText.isSelected = item.selected
            // DOWN truncates toward zero, so with two decimals 1.239 becomes 1.23 and is never
            // rounded up.
            binding.priceText.text = NumberUtils.formatDecimal(item.price, item.priceDecimals, false, RoundingMode.DOWN)
        }

        binding.amountText.text = if (item.amount == null) "-" else NumberUtils.formatDecimal(item.amount, amountDecimals, false, RoundingMode.DOWN)
        // Time is rendered as a 24-hour HH:mm:ss string; a null time shows "-".
        item.time.let { binding.timeText.text = if (it == null) "-" else DateTimeUtils.formatDateTime(it, binding.root.context, "HH:mm:ss") }
    }
}
