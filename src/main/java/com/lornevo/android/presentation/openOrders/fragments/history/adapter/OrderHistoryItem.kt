package com.lornevo.android.presentation.openOrders.fragments.history.adapter

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.formatDecimal
import com.lornevo.android.common.resource.toRoundedDouble
import com.lornevo.android.data.model.Order
import com.lornevo.android.binding.OrderItemBinding
import com.lornevo.android.presentation.base.BindingAdapter
import java.text.SimpleDateFormat
import java.util.Locale

class OrderHistoryItem(val order: Order) : BindingAdapter<OrderItemBinding>() {

    override val layoutId: Int = R.layout.item_order_history

    override fun bind(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: OrderItemBinding,
                      position: Int, payloads: MutableList<Any>) {

        // The order is read from the adapter's item at this position, not from this instance's own
        // order field.
        val item = adapter?.getItem(position) as OrderHistoryItem
        val order = item.order

        // Selected only for BID orders; any other action, or a null one, leaves it unselected.
        binding.tvCoin.isSelected = (order.orderAction == "BID")
        // symbolName is split on "-": "BTC-USDT" shows coin "BTC" and pair "/ USDT".
        binding.tvCoin.text = order.symbolName?.split("-")?.get(0)
        binding.tvPair.text = "/ ${order.symbolName?.split("-")?.get(1)}"

        // Highlights only cancelled orders that filled nothing; a null filledSize counts as 0.
        binding.viewItem.isSelected = (order.orderStatus == "CANCELLED") && ((order.filledSize ?: 0L) == 0L)

        binding.tvAverage.text = order.avgPrice?.run {
            toRoundedDouble().formatDecimal(withGrouping = true)
        } ?: "--"

        val price = order.price
        // MARKET orders show the market label in place of a price; other types show "--" when
        // price is null.
        if (order.orderType == "MARKET") {
            binding.tvPrice.text = "/ ${binding.root.context.getString(R.string.label_market)}"
        } else {
            binding.tvPrice.text = price?.run {
                "/ ${toRoundedDouble().formatDecimal(withGrouping = true)}"
            } ?: "--"
        }

        binding.tvFilled.text = order.filledSize?.run {
            toRoundedDouble().formatDecimal(withGrouping = true)
        } ?: "--"

        binding.tvAmount.text = order.volume?.run {
            val decimalVolume = toRoundedDouble().formatDecimal(withGrouping = true)
            "/ $decimalVolume"
        } ?: "--"


        binding.tvTime.text = order.createdAt?.let { dateFormat.format(it) } ?: "--"

        // The last item gets no divider below it
        if (position < adapter.getItemCount() - 1) {
            binding.viewDivider.visibility = View.VISIBLE
        } else {
            binding.viewDivider.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Locale.US keeps the output in ASCII digits on any device, e.g. "03-07 | 14:05:09". One
         * SimpleDateFormat is shared by every item, and that class is not thread-safe.
         */
        private val dateFormat = SimpleDateFormat("MM-dd | HH:mm:ss", Locale.US)
    }
}
