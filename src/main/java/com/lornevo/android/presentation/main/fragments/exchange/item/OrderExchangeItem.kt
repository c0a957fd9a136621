/*
 * Binds one order-book row: its price, its amount, and a volume bar tinted by buy or sell side.
 * bindItem reads every value from the item the adapter holds at the given position, not from this
 * instance. setBuy changes the side that the next bind of that item reads.
 */
package com.lornevo.android.presentation.main.fragments.exchange.item

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.support.v4.content.ContextCompat
import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.PriceVolumeBinding
import com.lornevo.android.common.resource.NumberUtils
import com.lornevo.android.presentation.base.BindingAdapter

class OrderExchangeItem(
    var price: Double? = null,
    var amount: Double? = null,
    private var buy: Boolean = false,
    private var priceDecimals: Int? = null,
    private var amountDecimals: Int? = null
) : BindingAdapter<PriceVolumeBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_order_exchange

    override fun bindItem(adapter: FlexibleAdapter<out IFlexible<*>>?, binding: PriceVolumeBinding, position: Int, payloads: MutableList<Any>) {
        // A null adapter, or an item at this position that is not an OrderExchangeItem, makes this
        // cast throw.
        val item = adapter?.getItem(position) as OrderExchangeItem
        val price = item.price

        // With no price, the placeholder view shows instead, and tvPrice turns INVISIBLE rather
        // than GONE, so it keeps its space; the shown view is selected only on the sell side.
        if (price == null) {
            binding.tvPrice.visibility = View.INVISIBLE
            binding.tvPriceDefault.visibility = View.VISIBLE
            binding.tvPriceDefault.isSelected = !item.buy
        } else {
            binding.tvPrice.visibility = View.VISIBLE
            binding.tvPriceDefault.visibility = View.GONE
            // Falls back to 8 decimals when none were given, so 0.5 is passed to formatFixed as
            // (0.5, 8); the amount below uses the same fallback.
            binding.tvPrice.text = NumberUtils.formatFixed(price, item.priceDecimals ?: 8)
            binding.tvPrice.isSelected = !item.buy
        }

        binding.tvAmount.text = item.amount?.let { NumberUtils.formatFixed(it, item.amountDecimals ?: 8) } ?: "-"

        // The raw amount goes in as the percent, not a ratio of any total; a null amount passes
        // 0f.
        binding.volumeView.setPercent(item.amount?.toFloat() ?: 0f)
        binding.volumeView.setForegroundColor(ContextCompat.getColor(binding.root.context, if (item.buy) R.color.colorBuy_opacity else R.color.colorSell_opacity))
    }

    fun setBuy(buy: Boolean) {
        this.buy = buy
    }
}
