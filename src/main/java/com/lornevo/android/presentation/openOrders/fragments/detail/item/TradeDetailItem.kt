/*
 * Binds one trade row of an order's detail list, showing its date, price and filled quantity, and
 * hides the divider under the last row.
 */
package com.lornevo.android.presentation.openOrders.fragments.detail.item

import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.common.resource.DateTimeUtils
import com.lornevo.android.common.resource.NumberUtils
import com.lornevo.android.data.model2.TradeOrderModel
import com.lornevo.android.binding.TradeRowBinding
import com.lornevo.android.presentation.base.BindingAdapter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.math.RoundingMode

class TradeDetailItem(val trade: TradeOrderModel): BindingAdapter<TradeRowBinding>() {



    override fun getLayoutRes(): Int = R.layout.item_trade_detail

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: TradeRowBinding, position: Int, payloads: MutableList<Any>?) {
        // Reads the row's item from the adapter at this position rather than using this. A null
        // adapter or an item of another type throws here.
        val item = adapter?.getItem(position) as TradeDetailItem
        val tradeModel = item.trade
        // A null time leaves the text empty. The pattern shows day and month but no year.
        binding.tvDate.text =
        tradeModel.time?.let { time ->  DateTimeUtils.formatDate(time , "dd-MM HH:mm:ss" ) }

        // The price is converted by DateTimeUtils.toRoundedDouble, then formatted by
        // NumberUtils.formatDecimal with RoundingMode.DOWN, so extra digits round toward zero.
        binding.tvTradingPrice.text =
        tradeModel.price?.let { price-> NumberUtils.formatDecimal(DateTimeUtils.toRoundedDouble(price, null), 8, true, RoundingMode.DOWN) }

        binding.tvFilled.text =
        tradeModel.qty?.let { total -> NumberUtils.formatDecimal(DateTimeUtils.toRoundedDouble(total, null), 8, true, RoundingMode.DOWN) }


        // With 3 rows, position 2 gives 3 == 3, so the divider is hidden. Positions 0 and 1 keep
        // it.
        binding.divider.visibility = if(position + 1 == adapter.itemCount) View.GONE else View.VISIBLE
    }

}
