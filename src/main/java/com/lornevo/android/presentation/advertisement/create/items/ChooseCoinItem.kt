/*
 * Binds one Coin into a selection-list row with its name, code, icon, a check mark and a divider.
 * The coin's isSelectable flag sets the selected state of both text views and whether the check
 * mark shows.
 */
package com.lornevo.android.presentation.advertisement.create.items

import android.view.View
import com.intercoinx.android.cn.R
import com.lornevo.android.binding.CoinSelectItemBinding
import com.lornevo.android.data.model2.Coin
import com.lornevo.android.presentation.base.BindingAdapter
import com.utilities.lib.glide.ImageUtils

class ChooseCoinItem(val data: Coin) : BindingAdapter<CoinSelectItemBinding>() {
    override fun getLayoutRes() = R.layout.item_coin_selection

    override fun bindItem(adapter: eu.davidea.flexibleadapter.FlexibleAdapter<out eu.davidea.flexibleadapter.items.IFlexible<*>>?,
                          binding: CoinSelectItemBinding,
                          position: Int,
                          payloads: MutableList<Any>) {
        // The coin is read from the adapter's item at this position, not from this instance, so
        // the adapter must be non-null and hold a ChooseCoinItem there, or the cast throws.
        val coinItem: ChooseCoinItem = (adapter?.getItem(position) as ChooseCoinItem)
        val coin: Coin = coinItem.data

        binding.tvName.text = coin.name
        binding.tvName.isSelected = coin.isSelectable

        binding.tvSymbol.text = coin.code
        binding.tvSymbol.isSelected = coin.isSelectable

        ImageUtils.loadImage(binding.root.context, coin.linkIcon, binding.ivIcon)
        // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked rows
        // line up.
        binding.ivChecked.visibility = when {
            coin.isSelectable -> View.VISIBLE
            else -> View.INVISIBLE
        }

        // The last item has no divider below it
        binding.divider.visibility = when {
            // With 5 items, position 4 gives 4 + 1 == 5, so that row's divider is GONE.
            position + 1 == adapter.itemCount -> View.GONE
            else -> View.VISIBLE
        }


    }

}
