/*
 * Binds one compact row of the recent-transactions list, showing asset name, relative time, amount
 * and a type icon. When the FlexibleAdapter binds a row, it reads the item stored at that position
 * and copies its fields into the card views.
 */
package com.lornevo.android.presentation.main.fragments.walletNew.adapter

import com.intercoinx.android.cn.R
import com.lornevo.android.common.ViewHelper
import com.lornevo.android.common.resource.DateTimeUtils.formatRelativeTime
import com.lornevo.android.binding.CoinAssetCardBinding
import com.lornevo.android.presentation.base.BindingAdapter

class RecentTransactionItem(
  private val asset: String? = null,
  private val timestamp: Long? = null,
  private val amount: String? = null,
  private val type: String? = null
) : BindingAdapter<CoinAssetCardBinding>() {
  override fun getLayoutRes() = R.layout.item_recent_transactions

  override fun bindItem(
    adapter: eu.davidea.flexibleadapter.FlexibleAdapter<out eu.davidea.flexibleadapter.items.IFlexible<*>>?,
    binding: CoinAssetCardBinding,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    // Values come from the adapter's item at this position, not from the receiver.
    val asset = adapter?.getItem(position) as RecentTransactionItem
    with(binding) {
      coinAssetText.text = asset.asset
      // A missing timestamp leaves the time text empty; otherwise it is shown relative to now.
      timeAgoText.text = asset.timestamp?.let { formatRelativeTime(it, root.context) }
      amountText.text = asset.amount
      actionIcon.setImageResource(ViewHelper.getTypeIconRes(asset.type))
    }
  }
}
