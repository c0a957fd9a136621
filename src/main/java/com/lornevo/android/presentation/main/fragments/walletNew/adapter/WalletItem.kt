/*
 * Binds one coin row of a wallet list, showing short name, full name, volume and an icon. The icon
 * comes from a URL through ImageUtils, or a fixed drawable when there is none. Each row also gets
 * a divider background except the last one, so the list ends without a trailing line.
 */
package com.lornevo.android.presentation.main.fragments.walletNew.adapter

import com.intercoinx.android.cn.R
import com.lornevo.android.binding.CoinItemBinding
import com.lornevo.android.presentation.base.BindingAdapter
import com.utilities.lib.glide.ImageUtils

class WalletItem(
  val shortName: String? = null,
  private val name: String? = null,
  private val volume: String? = null,
  private val iconUrl: String? = null
) : BindingAdapter<CoinItemBinding>() {
  override fun getLayoutRes() = R.layout.item_otc_wallet

  override fun bindItem(
    adapter: eu.davidea.flexibleadapter.FlexibleAdapter<out eu.davidea.flexibleadapter.items.IFlexible<*>>?,
    binding: CoinItemBinding,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    val coin = adapter?.getItem(position) as WalletItem
    with(binding) {
      coinShortNameText.text = coin.shortName
      // Name follows a slash after the short name, e.g. "/ Bitcoin".
      coinNameText.text = "/ ${coin.name}"
      volumeText.text = coin.volume
      // No icon URL on this instance shows the fixed welcome image instead of a remote load.
      if (iconUrl == null) {
        coinImage.setImageResource(R.drawable.img_welcome)
      } else {
        ImageUtils.loadImage(root.context, coin.iconUrl, coinImage)
      }
      rootLayout.background = root.context?.run {
        // Only the last position gets a transparent background; with 5 items, position 4 has no
        // divider and positions 0 to 3 do.
        if (position == adapter!!.itemCount - 1)
          getDrawable(R.color.transparent)
        else
          getDrawable(R.drawable.divider_horizontal)
      }
    }
  }
}
