/*
 * Fills one order-history row from an Order. A FlexibleAdapter calls bindItem with the row's
 * binding and position, and bindItem reads the order back from the adapter at that position. It
 * then writes the coin pair, prices, sizes and creation time into the binding's views, and shows a
 * divider under each row except the last.
 */
package com.lornevo.android.presentation.openOrders.fragments.history.adapter

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.DateTimeUtils
import com.lornevo.android.common.resource.NumberUtils
import com.lornevo.android.data.model.Order
import com.lornevo.android.binding.OrderItemBinding
import com.lornevo.android.presentation.base.BindingAdapter
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale

class OrderHistoryItem(val order: Order) : BindingAdapter<OrderItemBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_order_history

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: OrderItemBinding,
                      position: Int, payloads: MutableList<Any>) {

        // The order comes from the adapter's item at this position, not from this instance's own
        // order property.
        val item = adapter?.getItem(position) as OrderHistoryItem
        val order = item.order

        binding.coinText.isSelected = (order.orderAction == "BID")
        // The part before the first "-" becomes the coin and the part after it the pair, so
        // "ETH-BTC" shows "ETH" and "/ BTC".
        binding.coinText.text = order.symbolName?.split("-")?.get(0)
        binding.pairText.text = "/ ${order.symbolName?.split("-")?.get(1)}"

        // The row is marked selected only for a cancelled order with nothing filled; a null
        // filledSize counts as 0.
        binding.itemView.isSelected = (order.orderStatus == "CANCELLED") && ((order.filledSize ?: 0L) == 0L)

        // Each number is formatted with 8 and RoundingMode.DOWN, and "--" stands in for a null
        // value.
        binding.averageText.text = order.avgPrice?.run {
            NumberUtils.formatDecimal(DateTimeUtils.toRoundedDouble(this, null), 8, true, RoundingMode.DOWN)
        } ?: "--"

        val price = order.price
        if (order.orderType == "MARKET") {
            binding.priceText.text = "/ ${binding.root.context.getString(R.string.label_market)}"
        } else {
            binding.priceText.text = price?.run {
                "/ ${NumberUtils.formatDecimal(DateTimeUtils.toRoundedDouble(this, null), 8, true, RoundingMode.DOWN)}"
            } ?: "--"
        }

        binding.filledText.text = order.filledSize?.run {
            NumberUtils.formatDecimal(DateTimeUtils.toRoundedDouble(this, null), 8, true, RoundingMode.DOWN)
        } ?: "--"

        binding.amountText.text = order.volume?.run {
            val decimalVolume = NumberUtils.formatDecimal(DateTimeUtils.toRoundedDouble(this, null), 8, true, RoundingMode.DOWN)
            "/ $decimalVolume"
        } ?: "--"


        binding.timeText.text = order.createdAt?.let { dateFormat.format(it) } ?: "--"

        // The last item gets no divider below it
        if (position < adapter.getItemCount() - 1) {
            binding.dividerView.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the divider's space in the layout.
            binding.dividerView.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * One formatter is shared by all rows, and the fixed US locale makes the time format
         * independent of the device locale.
         */
        private val dateFormat = SimpleDateFormat("MM-dd | HH:mm:ss", Locale.US)
    }
}
